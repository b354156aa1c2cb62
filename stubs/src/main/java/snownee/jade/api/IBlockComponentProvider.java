// Stand-in for Jade's IBlockComponentProvider (IJadeProvider's members inlined).
package snownee.jade.api;

public interface IBlockComponentProvider {
	void appendTooltip(ITooltip t, BlockAccessor a, snownee.jade.api.config.IPluginConfig c);
	net.minecraft.resources.ResourceLocation getUid();
	default int getDefaultPriority() { return 0; }
}
