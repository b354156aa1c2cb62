// Stand-in for Jade's JadeIds.
package snownee.jade.api;

import net.minecraft.resources.*;

public final class JadeIds { public static final ResourceLocation MC_REDSTONE = ResourceLocation.fromNamespaceAndPath("minecraft", "redstone"); }
