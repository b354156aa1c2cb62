// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;
import net.minecraft.world.*;
import net.neoforged.neoforge.common.*;
public class ServerPlayer extends net.minecraft.world.entity.player.Player {
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
	public ServerPlayer(ServerLevel l, java.util.UUID i, String n) { super(l, i, n); l.players.add(this); }
	public class ServerPlayerGameMode {
		public InteractionResult useItemOn(ServerPlayer p, net.minecraft.world.level.Level l, net.minecraft.world.item.ItemStack s, InteractionHand h, net.minecraft.world.phys.BlockHitResult hit) {
			var e = NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickBlock(p, h, hit.getBlockPos(), hit));
			if (e.isCanceled()) return e.getCancellationResult();
			// Sneaking with items in hand does not skip the block's own use here, as it does in
			// Minecraft.
			var r = h == InteractionHand.MAIN_HAND ? l.getBlockState(hit.getBlockPos()).useWithoutItem(l, p, hit) : InteractionResult.PASS;
			return r.consumesAction() || s.isEmpty() || !p.getAbilities().mayBuild ? r : s.getItem().useOn(new net.minecraft.world.item.context.BlockPlaceContext(p, h, p.getItemInHand(h), hit));
		}
		public boolean destroyBlock(net.minecraft.core.BlockPos pos) {
			var l = level();
			var s = l.getBlockState(pos);
			// Unlike Minecraft, nothing follows the removal hook here: no playerDestroy call and
			// so no harvest drops.
			return !NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.level.BlockEvent.BreakEvent(l, pos, s, ServerPlayer.this)).isCanceled() && s.getBlock().onDestroyedByPlayer(s, l, pos, ServerPlayer.this, !isCreative(), l.getFluidState(pos));
		}
	}
}
