// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;
import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
public class Player extends net.minecraft.world.entity.Entity {
	public static class Abilities { public boolean instabuild, mayBuild = true; }
	Abilities a = new Abilities();
	ItemStack[] h = {ItemStack.EMPTY, ItemStack.EMPTY};
	public List<Component> messages = new ArrayList<>();
	/**
	 * The name is ignored.
	 */
	public Player(net.minecraft.world.level.Level l, UUID i, String n) { super(l); uuid = i; }
	public Abilities getAbilities() { return a; }
	public boolean isCreative() { return a.instabuild; }
	public ItemStack getItemInHand(InteractionHand i) { return h[i.ordinal()]; }
	public void setItemInHand(InteractionHand i, ItemStack s) { h[i.ordinal()] = s; }
	/**
	 * Only stores the message; the overlay flag is ignored.
	 */
	public void displayClientMessage(Component m, boolean b) { messages.add(m); }
}
