package com.drarezo.chromaticredstone;

import static com.drarezo.chromaticredstone.registry.ModBlocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.drarezo.chromaticredstone.config.ChromaticConfig;
import net.minecraft.core.*;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.Test;

class TorchTest extends ModTestBase {
    static final BlockPos T = LAMP.offset(1, 0, 0);

    /** The torch beside the lamp lights it until a lumite torch under its support powers the support. */
    void inverts(BlockState torch, BlockPos support, int bits) {
        set(support, Blocks.STONE);
        level.setBlock(T, torch, Block.UPDATE_ALL);
        assertEquals(bits, lamp());
        set(support.offset(0, -2, 0), Blocks.STONE);
        set(support.below(), LUMITE_TORCH.get());
        tick(3);
        assertEquals(0, lamp());
    }

    @Test
    void torchInvertsItsFloor() {
        inverts(LUMITE_TORCH.get().defaultBlockState(), T.below(), 4);
    }

    @Test
    void wallTorchInvertsItsWall() {
        inverts(VIRIDITE_WALL_TORCH.get().defaultBlockState().setValue(RedstoneWallTorchBlock.FACING, Direction.NORTH), T.offset(0, 0, 1), 6);
    }

    void inWater(Block block) {
        lamp();
        set(T.below(), Blocks.STONE);
        set(T, Blocks.WATER);
        use(player("p"), new ItemStack(block), T.below(), Direction.UP);
        tick(6);
        assertSame(block, level.getBlockState(T).getBlock());
        assertTrue(level.getFluidState(T).isSource());
    }

    void click() {
        use(player("p"), ItemStack.EMPTY, T, Direction.UP);
    }

    @Test
    void sealedTorchHoldsWater() {
        inWater(SEALED_LAZURITE_TORCH.get());
        assertEquals(2, lamp());
    }

    @Test
    void sealedLeverTogglesUnderWater() {
        inWater(SEALED_LEVER.get());
        click();
        assertEquals(1, lamp());
        click();
        assertEquals(0, lamp());
    }

    @Test
    void sealedButtonReleasesAfterItsDelay() {
        inWater(SEALED_BUTTON.get());
        click();
        tick(19);
        assertEquals(1, lamp());
        tick(2);
        assertEquals(0, lamp());
    }

    int hit(Block target) {
        set(T, target);
        BlockState state = level.getBlockState(T);
        state.onProjectileHit(level, state, new BlockHitResult(Vec3.atCenterOf(T), Direction.UP, T, false), new Projectile(level));
        return lamp();
    }

    @Test
    void targetHitLightsItsChannels() {
        assertEquals(7, hit(PRISMITE_TARGET.get()));
        assertEquals(2, hit(LAZURITE_TARGET.get()));
    }

    @Test
    void chromaticRedstoneOffSilencesColouredTorches() {
        set(T.below(), Blocks.STONE);
        set(T, PRISMITE_TORCH.get());
        set(LAMP.offset(-1, 0, 0).below(), Blocks.STONE);
        set(LAMP.offset(-1, 0, 0), SEALED_REDSTONE_TORCH.get());
        BlockPos vanilla = T.offset(1, 0, 0);
        assertEquals(7, lamp());
        assertTrue(level.hasNeighborSignal(vanilla));
        with(ChromaticConfig.CHROMATIC_REDSTONE, false, () -> {
            assertEquals(1, lamp());
            assertFalse(level.hasNeighborSignal(vanilla));
        });
    }
}
