// Stand-in for Minecraft's InteractionResult.
package net.minecraft.world;
public enum InteractionResult {
	/**
	 * Minecraft's enum also has partial and no-item success values.
	 */
	SUCCESS, CONSUME, PASS, FAIL;
	public boolean consumesAction() { return ordinal() < 2; }
	public static InteractionResult sidedSuccess(boolean c) { return c ? SUCCESS : CONSUME; }
}
