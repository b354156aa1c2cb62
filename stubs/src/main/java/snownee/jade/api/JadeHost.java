// Stand-in for Jade itself: calls a plugin's registration and collects its tooltip lines.
package snownee.jade.api;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;

/**
 * Acts as Jade in one process: the constructor registers the plugin, and tooltip() fills server
 * data before running matching components.
 */
public class JadeHost implements IWailaCommonRegistration, IWailaClientRegistration, ITooltip {
	final List<Consumer<BlockAccessor>> data = new ArrayList<>(), parts = new ArrayList<>();
	final Map<Component, ResourceLocation> lines = new LinkedHashMap<>();
	public JadeHost(IWailaPlugin p) { p.register(this); p.registerClient(this); }
	public void registerBlockDataProvider(IServerDataProvider<BlockAccessor> p, Class<? extends Block> b) {
		data.add(a -> { if (b.isInstance(a.getBlock())) p.appendServerData(a.getServerData(), a); });
	}
	public void registerBlockComponent(IBlockComponentProvider p, Class<? extends Block> b) {
		// Every config key reads as enabled.
		parts.add(a -> { if (b.isInstance(a.getBlock())) p.appendTooltip(this, a, k -> true); });
	}
	// server data come from the server level; components read the client level if given
	public JadeHost tooltip(Level server, Level client, BlockPos pos, net.minecraft.world.entity.player.Player player) {
		lines.clear();
		var a = new BlockAccessor(server, pos, new net.minecraft.nbt.CompoundTag());
		data.forEach(c -> c.accept(a));
		var v = client == null ? a : new BlockAccessor(client, pos, a.getServerData());
		parts.forEach(c -> c.accept(v));
		return this;
	}
	/**
	 * Lines are keyed by component, so an equal component replaces the tag and keeps its first
	 * place.
	 */
	public void add(Component c, ResourceLocation tag) { lines.put(c, tag); }
	public void remove(ResourceLocation tag) { lines.values().removeIf(tag::equals); }
	public List<String> strings() { return lines.keySet().stream().map(Component::getString).toList(); }
}
