// Stand-in for NeoForge's RegisterColorHandlersEvent, with Minecraft's BlockColor and ItemColor nested.
package net.neoforged.neoforge.client.event;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public abstract class RegisterColorHandlersEvent extends net.neoforged.bus.api.Event {
	/**
	 * One static map replaces the game's separate block and item color registries.
	 */
	public static final Map<Object, Object> COLORS = new HashMap<>();
	public static class Block extends RegisterColorHandlersEvent {
		public void register(BlockColor c, net.minecraft.world.level.block.Block... b) { for (var x : b) COLORS.put(x, c); }
	}
	public static class Item extends RegisterColorHandlersEvent {
		public void register(ItemColor c, ItemLike... i) { for (var x : i) COLORS.put(x.asItem(), c); }
	}
	public interface BlockColor { int getColor(BlockState s, BlockAndTintGetter l, BlockPos p, int i); }
	public interface ItemColor { int getColor(ItemStack s, int i); }
}
