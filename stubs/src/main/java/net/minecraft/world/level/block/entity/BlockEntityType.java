// Stand-in for Minecraft's BlockEntityType; it implements the mod's mixin accessor itself, as Mixin does in the game.
package net.minecraft.world.level.block.entity;
import com.drarezo.chromaticredstone.mixin.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
public class BlockEntityType<T extends BlockEntity> implements BlockEntityTypeAccessor {
	public static final BlockEntityType<ComparatorBlockEntity> COMPARATOR = Registry.register(net.minecraft.core.registries.BuiltInRegistries.BLOCK_ENTITY_TYPE, "comparator", Builder.of(ComparatorBlockEntity::new, Blocks.COMPARATOR).build(null));
	BlockEntitySupplier<? extends T> f;
	Set<Block> validBlocks;
	BlockEntityType(BlockEntitySupplier<? extends T> f, Set<Block> v) { this.f = f; validBlocks = v; }
	public T create(BlockPos p, BlockState s) { return f.create(p, s); }
	public boolean isValid(BlockState s) { return validBlocks.contains(s.getBlock()); }
	public Set<Block> getValidBlocks() { return validBlocks; }
	public void chromaticRedstone$setValidBlocks(Set<Block> v) { validBlocks = v; }
	public interface BlockEntitySupplier<T extends BlockEntity> { T create(BlockPos p, BlockState s); }
	public record Builder<T extends BlockEntity>(BlockEntityType<T> build) {
		public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> f, Block... b) {
			return new Builder<>(new BlockEntityType<>(f, Set.of(b)));
		}
		/**
		 * Ignores its argument and returns the one type made in of, while the game's build creates
		 * a new type on each call.
		 */
		public BlockEntityType<T> build(Object d) { return build; }
	}
}
