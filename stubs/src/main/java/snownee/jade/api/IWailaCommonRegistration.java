// Stand-in for Jade's IWailaCommonRegistration.
package snownee.jade.api;

/**
 * Only block data providers can be registered here.
 */
public interface IWailaCommonRegistration {
	void registerBlockDataProvider(IServerDataProvider<BlockAccessor> p, Class<? extends net.minecraft.world.level.block.Block> b);
}
