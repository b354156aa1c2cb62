// Stand-in for Minecraft's RegistryFriendlyByteBuf (FriendlyByteBuf folded in).
package net.minecraft.network;

@SuppressWarnings("deprecation")
public class RegistryFriendlyByteBuf extends io.netty.buffer.DuplicatedByteBuf {
	public RegistryFriendlyByteBuf(io.netty.buffer.ByteBuf b, net.minecraft.core.RegistryAccess r) { super(b); }
}
