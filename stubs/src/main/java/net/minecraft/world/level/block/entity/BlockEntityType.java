// Stand-in for Minecraft's BlockEntityType; it implements the mod's mixin accessor itself, as Mixin does in the game.
package net.minecraft.world.level.block.entity;

import com.drarezo.chromaticredstone.mixin.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class BlockEntityType<T extends BlockEntity> implements BlockEntityTypeAccessor {
	public static final BlockEntityType<ComparatorBlockEntity> COMPARATOR =
			Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, "comparator", Builder.of(ComparatorBlockEntity::new, Blocks.COMPARATOR).build(null));
	private final BlockEntitySupplier<? extends T> factory;
	private Set<Block> validBlocks;

	public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) { this.factory = factory; this.validBlocks = validBlocks; }
	public T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }
	public boolean isValid(BlockState state) { return validBlocks.contains(state.getBlock()); }
	public Set<Block> getValidBlocks() { return validBlocks; }
	@Override public void chromaticRedstone$setValidBlocks(Set<Block> blocks) { validBlocks = blocks; }

	public interface BlockEntitySupplier<T extends BlockEntity> { T create(BlockPos pos, BlockState state); }

	public record Builder<T extends BlockEntity>(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
		public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... blocks) { return new Builder<>(factory, Set.of(blocks)); }
		/** The real parameter is DataFixerUpper's Type; callers pass null. */
		public BlockEntityType<T> build(Object dataType) { return new BlockEntityType<>(factory, validBlocks); }
	}
}
