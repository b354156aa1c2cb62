// Stand-in for Jade's IBlockComponentProvider.
package snownee.jade.api;

import snownee.jade.api.config.*;

public interface IBlockComponentProvider extends IJadeProvider { void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config); }
