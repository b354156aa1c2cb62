// Stand-in for Minecraft's FluidState.
package net.minecraft.world.level.material;

import net.minecraft.core.*;
import net.minecraft.tags.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public final class FluidState {
	private final Fluid type;
	private final int amount;
	private final boolean falling;

	public FluidState(Fluid type, int amount, boolean falling) { this.type = type; this.amount = amount; this.falling = falling; }
	public Fluid getType() { return type; }
	public int getAmount() { return amount; }
	public boolean isFalling() { return falling; }
	public boolean isEmpty() { return type == Fluids.EMPTY; }
	public boolean isSource() { return type.isSource(this); }
	public boolean is(Fluid fluid) { return type == fluid; }
	public boolean is(TagKey<Fluid> tag) { return type.is(tag); }
	public BlockState createLegacyBlock() { return type.createLegacyBlock(this); }
	public void tick(Level level, BlockPos pos) { type.tick(level, pos, this); }
	@Override public boolean equals(Object o) { return o instanceof FluidState f && f.type == type && f.amount == amount && f.falling == falling; }
	@Override public int hashCode() { return (type.hashCode() * 31 + amount) * 2 + (falling ? 1 : 0); }
	@Override public String toString() { return "FluidState{" + type + ", " + amount + (falling ? ", falling}" : "}"); }
}
