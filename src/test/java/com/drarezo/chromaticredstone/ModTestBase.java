package com.drarezo.chromaticredstone;

import com.drarezo.chromaticredstone.block.ChromaticLampBlock;
import com.drarezo.chromaticredstone.block.entity.ChromaticDustBlockEntity;
import com.drarezo.chromaticredstone.registry.ModBlocks;
import com.drarezo.chromaticredstone.signal.SignalChannel;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.Launcher;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** Boots the mod through the launcher once and gives each test a fresh stand-in server and level. */
abstract class ModTestBase {
    static final BlockPos LAMP = new BlockPos(0, 64, 0);
    MinecraftServer server;
    ServerLevel level;

    @BeforeAll
    static void boot() {
        Launcher.boot(ChromaticRedstone.class.getName());
    }

    @BeforeEach
    void world() {
        server = new MinecraftServer();
        level = server.overworld();
    }

    void set(BlockPos pos, Block block) {
        level.setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer(() -> true);
    }

    /** Lit channels of the lamp at LAMP, placed now if missing: red 1, blue 2, yellow 4. */
    int lamp() {
        if (!level.getBlockState(LAMP).is(ModBlocks.CHROMATIC_LAMP.get())) set(LAMP, ModBlocks.CHROMATIC_LAMP.get());
        ChromaticLampBlock.refreshNow(level, LAMP);
        return ChromaticLampBlock.activeBits(level.getBlockState(LAMP));
    }

    /** Power stored in the dust at pos on the channel. */
    int power(BlockPos pos, SignalChannel channel) {
        return ((ChromaticDustBlockEntity) level.getBlockEntity(pos)).power(channel);
    }

    ServerPlayer player(String name) {
        return new ServerPlayer(level, UUID.nameUUIDFromBytes(name.getBytes()), name);
    }

    InteractionResult use(ServerPlayer player, ItemStack stack, BlockPos pos, Direction face) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        Vec3 hit = Vec3.atCenterOf(pos).add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5);
        return player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND, new BlockHitResult(hit, face, pos, false));
    }

    /** Runs the body with an option set, then restores it. */
    static void with(ModConfigSpec.BooleanValue option, boolean value, Runnable body) {
        boolean before = option.get();
        option.set(value);
        try {
            body.run();
        } finally {
            option.set(before);
        }
    }
}
