// Stand-in for Minecraft's Explosion.
package net.minecraft.world.level;
import java.util.*;
import net.minecraft.core.*;
public class Explosion {
	List<BlockPos> b;
	public Explosion(List<BlockPos> b) { this.b = new ArrayList<>(b); }
	public List<BlockPos> getToBlow() { return b; }
}
