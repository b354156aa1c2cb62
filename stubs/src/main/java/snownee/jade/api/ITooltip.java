// Stand-in for Jade's ITooltip.
package snownee.jade.api;

import net.minecraft.network.chat.*;
import net.minecraft.resources.*;

public interface ITooltip {
	default void add(Component component) { add(component, null); }
	void add(Component component, ResourceLocation tag);
	void remove(ResourceLocation tag);
}
