// Stand-in for Jade's IWailaClientRegistration.
package snownee.jade.api;

/**
 * Only block components can be registered here.
 */
public interface IWailaClientRegistration {
	void registerBlockComponent(IBlockComponentProvider p, Class<? extends net.minecraft.world.level.block.Block> b);
}
