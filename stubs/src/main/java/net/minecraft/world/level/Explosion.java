// Stand-in for Minecraft's Explosion.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;

public class Explosion {
	private final List<BlockPos> toBlow;

	public Explosion(List<BlockPos> toBlow) { this.toBlow = new ArrayList<>(toBlow); }
	public List<BlockPos> getToBlow() { return toBlow; }
}
