// Stand-in for Jade's IWailaCommonRegistration.
package snownee.jade.api;

import net.minecraft.world.level.block.*;

public interface IWailaCommonRegistration { void registerBlockDataProvider(IServerDataProvider<BlockAccessor> provider, Class<? extends Block> block); }
