// Stand-in for Jade's IJadeProvider.
package snownee.jade.api;

import net.minecraft.resources.*;

public interface IJadeProvider {
	ResourceLocation getUid();
	default int getDefaultPriority() { return 0; }
}
