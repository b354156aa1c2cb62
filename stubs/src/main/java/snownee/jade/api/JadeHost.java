// Stand-in for Jade itself: calls a plugin's registration and collects its tooltip lines.
package snownee.jade.api;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;

public final class JadeHost implements IWailaCommonRegistration, IWailaClientRegistration {
	private final Map<IServerDataProvider<BlockAccessor>, Class<? extends Block>> data = new LinkedHashMap<>();
	private final Map<IBlockComponentProvider, Class<? extends Block>> components = new LinkedHashMap<>();

	public JadeHost(IWailaPlugin plugin) { plugin.register(this); plugin.registerClient(this); }
	public void registerBlockDataProvider(IServerDataProvider<BlockAccessor> provider, Class<? extends Block> block) { data.put(provider, block); }
	public void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> block) { components.put(provider, block); }

	/** Server data is computed in the server level; the components read the client's copy (or the server level when null). */
	public Tooltip tooltip(Level server, Level client, BlockPos pos, Player player) {
		CompoundTag tag = new CompoundTag();
		BlockAccessor accessor = new BlockAccessor(server, player, pos, tag);
		data.forEach((p, type) -> { if (type.isInstance(accessor.getBlock())) p.appendServerData(tag, accessor); });
		BlockAccessor view = new BlockAccessor(client == null ? server : client, player, pos, tag);
		Tooltip tooltip = new Tooltip();
		components.forEach((p, type) -> { if (type.isInstance(view.getBlock())) p.appendTooltip(tooltip, view, k -> true); });
		return tooltip;
	}

	public static final class Tooltip implements ITooltip {
		public final List<Component> lines = new ArrayList<>();
		private final List<ResourceLocation> tags = new ArrayList<>();

		public void add(Component component, ResourceLocation tag) { lines.add(component); tags.add(tag); }
		public void remove(ResourceLocation tag) {
			for (int i = tags.size() - 1; i >= 0; i--) if (tag.equals(tags.get(i))) { lines.remove(i); tags.remove(i); }
		}
		public List<String> strings() { return lines.stream().map(Component::getString).toList(); }
	}
}
