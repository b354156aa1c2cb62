// Stand-in for NeoForge's RegisterPayloadHandlersEvent; registrar() is the event itself, IPayloadHandler/IPayloadContext are nested.
package net.neoforged.neoforge.network.event;

import net.minecraft.network.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;

/**
 * Handlers run in the same process right after an encode and decode through a buffer, not over a
 * network as in NeoForge.
 */
public class RegisterPayloadHandlersEvent extends net.neoforged.bus.api.Event {
	public RegisterPayloadHandlersEvent registrar(String v) { return this; }
	@SuppressWarnings("unchecked")
	public <T extends CustomPacketPayload> RegisterPayloadHandlersEvent playToClient(CustomPacketPayload.Type<T> t, StreamCodec<? super RegistryFriendlyByteBuf, T> c, IPayloadHandler<T> h) {
		net.neoforged.neoforge.network.PacketDistributor.TO_CLIENT.put(t, (p, pl) -> {
			var b = new RegistryFriendlyByteBuf(io.netty.buffer.Unpooled.buffer(), pl.level().registryAccess());
			c.encode(b, (T) p);
			h.handle(c.decode(b), () -> pl);
		});
		return this;
	}
	public interface IPayloadHandler<T> { void handle(T p, IPayloadContext c); }
	public interface IPayloadContext { net.minecraft.world.entity.player.Player player(); }
}
