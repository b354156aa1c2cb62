// Stand-in for Jade's ITooltip.
package snownee.jade.api;

import net.minecraft.network.chat.*;
import net.minecraft.resources.*;

public interface ITooltip {
	default void add(Component c) { add(c, null); }
	void add(Component c, ResourceLocation tag);
	void remove(ResourceLocation tag);
}
