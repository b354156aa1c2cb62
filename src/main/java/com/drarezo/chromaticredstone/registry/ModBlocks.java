/*
 * Declares the mod's chromatic and sealed redstone blocks and registers them under the "cre"
 * namespace through one NeoForge DeferredRegister, keeping a DeferredBlock handle for each in a
 * static field. Private factory helpers build each family from a registry name and a ChannelMask,
 * sharing one torch property set, and wall and ceiling torches take their drops from a standing
 * torch. Static fields initialize top to bottom, so the register and any handle passed by value
 * must be declared before the fields that use them. The two public lookups, mountedDustFor and
 * ceilingTorchFor, map a channel or a held stack to a registered block, so they work only once
 * registration has run.
 */
package com.drarezo.chromaticredstone.registry;

import com.drarezo.chromaticredstone.block.ChromaticCeilingTorchBlock;
import com.drarezo.chromaticredstone.block.ChromaticDustBlock;
import com.drarezo.chromaticredstone.block.ChromaticLampBlock;
import com.drarezo.chromaticredstone.block.ChromaticSignalBlock;
import com.drarezo.chromaticredstone.block.ChromaticTargetBlock;
import com.drarezo.chromaticredstone.block.ChromaticTorchBlock;
import com.drarezo.chromaticredstone.block.ChromaticWallTorchBlock;
import com.drarezo.chromaticredstone.block.HydrophobicDustBlock;
import com.drarezo.chromaticredstone.block.SealedButtonBlock;
import com.drarezo.chromaticredstone.block.SealedComparatorBlock;
import com.drarezo.chromaticredstone.block.SealedLeverBlock;
import com.drarezo.chromaticredstone.block.SealedRepeaterBlock;
import com.drarezo.chromaticredstone.signal.ChannelMask;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The chromatic blocks: channel dusts and sand dusts, the lamp, chromatic,
 *  sealed, wall and ceiling torches, the sealed and vertical repeater and
 *  comparator, the sealed lever and button, channel targets and channel
 *  signal blocks. Each channel is read as a {@link ChannelMask}. */
public final class ModBlocks {

    /**
     * Must stay the first static field: the helpers below call BLOCKS.register while the class
     * initializes, and if it were declared later it would still be null when those calls run. The
     * string is the namespace, so each name registers as cre:<name>.
     */
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("cre");

    // One dust block per channel other than red.
    public static final DeferredBlock<ChromaticDustBlock> LAZURITE_DUST = dust("lazurite_dust", ChannelMask.BLUE);
    /**
     * Registry names and mask constants use different words: lumite pairs with YELLOW, as lazurite
     * pairs with BLUE. Keep these pairings the same in mountedDustFor, torchFor and
     * ceilingTorchFor.
     */
    public static final DeferredBlock<ChromaticDustBlock> LUMITE_DUST = dust("lumite_dust", ChannelMask.YELLOW);
    public static final DeferredBlock<ChromaticDustBlock> VIOLETTE_DUST = dust("violette_dust", ChannelMask.VIOLETTE);
    public static final DeferredBlock<ChromaticDustBlock> EMBERITE_DUST = dust("emberite_dust", ChannelMask.EMBERITE);
    public static final DeferredBlock<ChromaticDustBlock> VIRIDITE_DUST = dust("viridite_dust", ChannelMask.VIRIDITE);
    public static final DeferredBlock<ChromaticDustBlock> PRISMITE_DUST = dust("prismite_dust", ChannelMask.PRISMITE);

    // Red's mounted dust (see mountedDustFor).
    public static final DeferredBlock<ChromaticDustBlock> VERTICAL_REDSTONE_WIRE = BLOCKS.register(
            "vertical_redstone_wire", () -> new ChromaticDustBlock(ChannelMask.RED));

    // Hydrophobic sand dusts, one per channel including red.
    public static final DeferredBlock<ChromaticDustBlock> REDSTONE_SAND = sandDust("redstone_sand", ChannelMask.RED);
    /**
     * Each sand dust is built as a HydrophobicDustBlock but its handle is typed as
     * ChromaticDustBlock. That lets sand dusts and plain dusts share list and return types, and
     * mountedDustFor picks from these when waterproof is true.
     */
    public static final DeferredBlock<ChromaticDustBlock> LAZURITE_SAND = sandDust("lazurite_sand", ChannelMask.BLUE);
    public static final DeferredBlock<ChromaticDustBlock> LUMITE_SAND = sandDust("lumite_sand", ChannelMask.YELLOW);
    public static final DeferredBlock<ChromaticDustBlock> VIOLETTE_SAND = sandDust("violette_sand", ChannelMask.VIOLETTE);
    public static final DeferredBlock<ChromaticDustBlock> EMBERITE_SAND = sandDust("emberite_sand", ChannelMask.EMBERITE);
    public static final DeferredBlock<ChromaticDustBlock> VIRIDITE_SAND = sandDust("viridite_sand", ChannelMask.VIRIDITE);
    public static final DeferredBlock<ChromaticDustBlock> PRISMITE_SAND = sandDust("prismite_sand", ChannelMask.PRISMITE);

    /**
     * Uses registerBlock rather than register, which hands these Properties to
     * ChromaticLampBlock::new, so that constructor must accept Properties alone.
     */
    public static final DeferredBlock<ChromaticLampBlock> CHROMATIC_LAMP = BLOCKS.registerBlock(
            "chromatic_lamp", ChromaticLampBlock::new,
            BlockBehaviour.Properties.of()
                    .strength(0.3F)
                    .sound(SoundType.GLASS));

    // Chromatic torches: light level 7 while lit, no collision, instabreak.
    public static final DeferredBlock<ChromaticTorchBlock> LAZURITE_TORCH = torch("lazurite_torch", ChannelMask.BLUE);
    /**
     * Red has no standing torch in this group. Its standing form is the vanilla redstone torch,
     * which UPSIDE_DOWN_REDSTONE_TORCH uses as its drop.
     */
    public static final DeferredBlock<ChromaticTorchBlock> LUMITE_TORCH = torch("lumite_torch", ChannelMask.YELLOW);
    public static final DeferredBlock<ChromaticTorchBlock> VIOLETTE_TORCH = torch("violette_torch", ChannelMask.VIOLETTE);
    public static final DeferredBlock<ChromaticTorchBlock> EMBERITE_TORCH = torch("emberite_torch", ChannelMask.EMBERITE);
    public static final DeferredBlock<ChromaticTorchBlock> VIRIDITE_TORCH = torch("viridite_torch", ChannelMask.VIRIDITE);
    public static final DeferredBlock<ChromaticTorchBlock> PRISMITE_TORCH = torch("prismite_torch", ChannelMask.PRISMITE);

    // Their wall variants; each drops the matching standing torch.
    public static final DeferredBlock<ChromaticWallTorchBlock> LAZURITE_WALL_TORCH =
            wallTorch("lazurite_wall_torch", ChannelMask.BLUE);
    /**
     * The drop comes from torchFor, called lazily inside the loot supplier, so the mask chooses
     * the standing torch. For example, YELLOW resolves to LUMITE_TORCH.
     */
    public static final DeferredBlock<ChromaticWallTorchBlock> LUMITE_WALL_TORCH =
            wallTorch("lumite_wall_torch", ChannelMask.YELLOW);
    public static final DeferredBlock<ChromaticWallTorchBlock> VIOLETTE_WALL_TORCH =
            wallTorch("violette_wall_torch", ChannelMask.VIOLETTE);
    public static final DeferredBlock<ChromaticWallTorchBlock> EMBERITE_WALL_TORCH =
            wallTorch("emberite_wall_torch", ChannelMask.EMBERITE);
    public static final DeferredBlock<ChromaticWallTorchBlock> VIRIDITE_WALL_TORCH =
            wallTorch("viridite_wall_torch", ChannelMask.VIRIDITE);
    public static final DeferredBlock<ChromaticWallTorchBlock> PRISMITE_WALL_TORCH =
            wallTorch("prismite_wall_torch", ChannelMask.PRISMITE);

    // Sealed torches, one per channel including red, with a glass sound.
    public static final DeferredBlock<ChromaticTorchBlock> SEALED_REDSTONE_TORCH =
            sealedTorch("sealed_redstone_torch", ChannelMask.RED);
    /**
     * Sealed torches include red, so this group has seven entries, against six plain standing
     * torches.
     */
    public static final DeferredBlock<ChromaticTorchBlock> SEALED_LAZURITE_TORCH =
            sealedTorch("sealed_lazurite_torch", ChannelMask.BLUE);
    public static final DeferredBlock<ChromaticTorchBlock> SEALED_LUMITE_TORCH =
            sealedTorch("sealed_lumite_torch", ChannelMask.YELLOW);
    public static final DeferredBlock<ChromaticTorchBlock> SEALED_VIOLETTE_TORCH =
            sealedTorch("sealed_violette_torch", ChannelMask.VIOLETTE);
    public static final DeferredBlock<ChromaticTorchBlock> SEALED_EMBERITE_TORCH =
            sealedTorch("sealed_emberite_torch", ChannelMask.EMBERITE);
    public static final DeferredBlock<ChromaticTorchBlock> SEALED_VIRIDITE_TORCH =
            sealedTorch("sealed_viridite_torch", ChannelMask.VIRIDITE);
    public static final DeferredBlock<ChromaticTorchBlock> SEALED_PRISMITE_TORCH =
            sealedTorch("sealed_prismite_torch", ChannelMask.PRISMITE);

    // Their wall variants; each drops its standing sealed torch.
    public static final DeferredBlock<ChromaticWallTorchBlock> SEALED_REDSTONE_WALL_TORCH =
            sealedWallTorch("sealed_redstone_wall_torch", ChannelMask.RED, SEALED_REDSTONE_TORCH);
    /**
     * The standing handle is read when this field initializes, so the matching SEALED_*_TORCH
     * field must be declared above it. Declared below, it would still be null here, and the wall
     * torch would get a null loot source.
     */
    public static final DeferredBlock<ChromaticWallTorchBlock> SEALED_LAZURITE_WALL_TORCH =
            sealedWallTorch("sealed_lazurite_wall_torch", ChannelMask.BLUE, SEALED_LAZURITE_TORCH);
    public static final DeferredBlock<ChromaticWallTorchBlock> SEALED_LUMITE_WALL_TORCH =
            sealedWallTorch("sealed_lumite_wall_torch", ChannelMask.YELLOW, SEALED_LUMITE_TORCH);
    public static final DeferredBlock<ChromaticWallTorchBlock> SEALED_VIOLETTE_WALL_TORCH =
            sealedWallTorch("sealed_violette_wall_torch", ChannelMask.VIOLETTE, SEALED_VIOLETTE_TORCH);
    public static final DeferredBlock<ChromaticWallTorchBlock> SEALED_EMBERITE_WALL_TORCH =
            sealedWallTorch("sealed_emberite_wall_torch", ChannelMask.EMBERITE, SEALED_EMBERITE_TORCH);
    public static final DeferredBlock<ChromaticWallTorchBlock> SEALED_VIRIDITE_WALL_TORCH =
            sealedWallTorch("sealed_viridite_wall_torch", ChannelMask.VIRIDITE, SEALED_VIRIDITE_TORCH);
    public static final DeferredBlock<ChromaticWallTorchBlock> SEALED_PRISMITE_WALL_TORCH =
            sealedWallTorch("sealed_prismite_wall_torch", ChannelMask.PRISMITE, SEALED_PRISMITE_TORCH);

    // Ceiling-mounted torches, plain and sealed; each drops its standing torch.
    public static final DeferredBlock<ChromaticCeilingTorchBlock> UPSIDE_DOWN_REDSTONE_TORCH =
            ceilingTorch("upside_down_redstone_torch", ChannelMask.RED, false, () -> Blocks.REDSTONE_TORCH);
    /**
     * Unlike the plain wall torches, each ceiling torch drops the handle passed in rather than a
     * torchFor lookup, so that standing field must already be initialized. The red entry above has
     * no DeferredBlock for its standing torch and wraps the vanilla torch in a lambda instead. The
     * false flag selects the wood sound in ceilingTorch.
     */
    public static final DeferredBlock<ChromaticCeilingTorchBlock> UPSIDE_DOWN_LAZURITE_TORCH =
            ceilingTorch("upside_down_lazurite_torch", ChannelMask.BLUE, false, LAZURITE_TORCH);
    public static final DeferredBlock<ChromaticCeilingTorchBlock> UPSIDE_DOWN_LUMITE_TORCH =
            ceilingTorch("upside_down_lumite_torch", ChannelMask.YELLOW, false, LUMITE_TORCH);
    public static final DeferredBlock<ChromaticCeilingTorchBlock> UPSIDE_DOWN_VIOLETTE_TORCH =
            ceilingTorch("upside_down_violette_torch", ChannelMask.VIOLETTE, false, VIOLETTE_TORCH);
    public static final DeferredBlock<ChromaticCeilingTorchBlock> UPSIDE_DOWN_EMBERITE_TORCH =
            ceilingTorch("upside_down_emberite_torch", ChannelMask.EMBERITE, false, EMBERITE_TORCH);
    public static final DeferredBlock<ChromaticCeilingTorchBlock> UPSIDE_DOWN_VIRIDITE_TORCH =
            ceilingTorch("upside_down_viridite_torch", ChannelMask.VIRIDITE, false, VIRIDITE_TORCH);
    public static final DeferredBlock<ChromaticCeilingTorchBlock> UPSIDE_DOWN_PRISMITE_TORCH =
            ceilingTorch("upside_down_prismite_torch", ChannelMask.PRISMITE, false, PRISMITE_TORCH);
    /**
     * A true flag marks these as sealed: ceilingTorch gives them the glass sound and passes the
     * flag on to ChromaticCeilingTorchBlock.
     */
    public static final DeferredBlock<ChromaticCeilingTorchBlock> UPSIDE_DOWN_SEALED_REDSTONE_TORCH =
            ceilingTorch("upside_down_sealed_redstone_torch", ChannelMask.RED, true, SEALED_REDSTONE_TORCH);
    public static final DeferredBlock<ChromaticCeilingTorchBlock> UPSIDE_DOWN_SEALED_LAZURITE_TORCH =
            ceilingTorch("upside_down_sealed_lazurite_torch", ChannelMask.BLUE, true, SEALED_LAZURITE_TORCH);
    public static final DeferredBlock<ChromaticCeilingTorchBlock> UPSIDE_DOWN_SEALED_LUMITE_TORCH =
            ceilingTorch("upside_down_sealed_lumite_torch", ChannelMask.YELLOW, true, SEALED_LUMITE_TORCH);
    public static final DeferredBlock<ChromaticCeilingTorchBlock> UPSIDE_DOWN_SEALED_VIOLETTE_TORCH =
            ceilingTorch("upside_down_sealed_violette_torch", ChannelMask.VIOLETTE, true, SEALED_VIOLETTE_TORCH);
    public static final DeferredBlock<ChromaticCeilingTorchBlock> UPSIDE_DOWN_SEALED_EMBERITE_TORCH =
            ceilingTorch("upside_down_sealed_emberite_torch", ChannelMask.EMBERITE, true, SEALED_EMBERITE_TORCH);
    public static final DeferredBlock<ChromaticCeilingTorchBlock> UPSIDE_DOWN_SEALED_VIRIDITE_TORCH =
            ceilingTorch("upside_down_sealed_viridite_torch", ChannelMask.VIRIDITE, true, SEALED_VIRIDITE_TORCH);
    public static final DeferredBlock<ChromaticCeilingTorchBlock> UPSIDE_DOWN_SEALED_PRISMITE_TORCH =
            ceilingTorch("upside_down_sealed_prismite_torch", ChannelMask.PRISMITE, true, SEALED_PRISMITE_TORCH);

    // Sealed repeater and comparator, copying the vanilla properties.
    public static final DeferredBlock<SealedRepeaterBlock> SEALED_REPEATER = BLOCKS.register(
            "sealed_repeater", () -> new SealedRepeaterBlock(
                    BlockBehaviour.Properties.ofFullCopy(Blocks.REPEATER)));

    public static final DeferredBlock<SealedComparatorBlock> SEALED_COMPARATOR = BLOCKS.register(
            "sealed_comparator", () -> new SealedComparatorBlock(
                    BlockBehaviour.Properties.ofFullCopy(Blocks.COMPARATOR)));

    // The vertical variants.
    public static final DeferredBlock<SealedRepeaterBlock> VERTICAL_REPEATER = BLOCKS.register(
            "vertical_repeater", () -> new SealedRepeaterBlock(false, true,
                    BlockBehaviour.Properties.ofFullCopy(Blocks.REPEATER)));

    /**
     * Same class as the sealed comparator, but built through the constructor that takes two
     * boolean arguments before the copied properties. The sealed variants use the one-argument
     * constructor instead.
     */
    public static final DeferredBlock<SealedComparatorBlock> VERTICAL_COMPARATOR = BLOCKS.register(
            "vertical_comparator", () -> new SealedComparatorBlock(false, true,
                    BlockBehaviour.Properties.ofFullCopy(Blocks.COMPARATOR)));

    // Sealed lever and button, copying the vanilla lever and stone button.
    public static final DeferredBlock<SealedLeverBlock> SEALED_LEVER = BLOCKS.register(
            "sealed_lever", () -> new SealedLeverBlock(
                    BlockBehaviour.Properties.ofFullCopy(Blocks.LEVER)));

    /**
     * Copies the stone button, so the sealed button takes that button's properties rather than a
     * wooden one's.
     */
    public static final DeferredBlock<SealedButtonBlock> SEALED_BUTTON = BLOCKS.register(
            "sealed_button", () -> new SealedButtonBlock(
                    BlockBehaviour.Properties.ofFullCopy(Blocks.STONE_BUTTON)));

    // Channel targets, copying the vanilla target's properties.
    public static final DeferredBlock<ChromaticTargetBlock> LAZURITE_TARGET =
            target("lazurite_target", ChannelMask.BLUE);
    public static final DeferredBlock<ChromaticTargetBlock> LUMITE_TARGET =
            target("lumite_target", ChannelMask.YELLOW);
    public static final DeferredBlock<ChromaticTargetBlock> VIOLETTE_TARGET =
            target("violette_target", ChannelMask.VIOLETTE);
    public static final DeferredBlock<ChromaticTargetBlock> EMBERITE_TARGET =
            target("emberite_target", ChannelMask.EMBERITE);
    public static final DeferredBlock<ChromaticTargetBlock> VIRIDITE_TARGET =
            target("viridite_target", ChannelMask.VIRIDITE);
    public static final DeferredBlock<ChromaticTargetBlock> PRISMITE_TARGET =
            target("prismite_target", ChannelMask.PRISMITE);

    /**
     * The channel signal blocks copy the vanilla redstone block's properties and differ from one
     * another only by mask.
     */
    public static final DeferredBlock<ChromaticSignalBlock> LAZURITE_BLOCK =
            signalBlock("lazurite_block", ChannelMask.BLUE);
    public static final DeferredBlock<ChromaticSignalBlock> LUMITE_BLOCK =
            signalBlock("lumite_block", ChannelMask.YELLOW);
    public static final DeferredBlock<ChromaticSignalBlock> VIOLETTE_BLOCK =
            signalBlock("violette_block", ChannelMask.VIOLETTE);
    public static final DeferredBlock<ChromaticSignalBlock> EMBERITE_BLOCK =
            signalBlock("emberite_block", ChannelMask.EMBERITE);
    public static final DeferredBlock<ChromaticSignalBlock> VIRIDITE_BLOCK =
            signalBlock("viridite_block", ChannelMask.VIRIDITE);
    public static final DeferredBlock<ChromaticSignalBlock> PRISMITE_BLOCK =
            signalBlock("prismite_block", ChannelMask.PRISMITE);

    // The channel dusts, without red.
    public static final List<DeferredBlock<ChromaticDustBlock>> DUSTS = List.of(
            LAZURITE_DUST, LUMITE_DUST, VIOLETTE_DUST, EMBERITE_DUST, VIRIDITE_DUST,
            PRISMITE_DUST);

    // The sand dusts, red included.
    public static final List<DeferredBlock<ChromaticDustBlock>> SAND_DUSTS = List.of(
            REDSTONE_SAND, LAZURITE_SAND, LUMITE_SAND, VIOLETTE_SAND,
            EMBERITE_SAND, VIRIDITE_SAND, PRISMITE_SAND);

    /** The mounted dust for a mask: the sand dust when waterproof, otherwise
     *  the channel dust, with the vertical redstone wire for red. */
    public static ChromaticDustBlock mountedDustFor(ChannelMask mask, boolean waterproof) {
        // Both switches are switch expressions over ChannelMask with no default, so they compile
        // only while every constant has a case, and adding a channel forces a new case in each. A
        // null mask throws NullPointerException. Example: (YELLOW, true) gives LUMITE_SAND's
        // block, while (YELLOW, false) gives LUMITE_DUST's block.
        if (waterproof) return switch (mask) {
            // get() resolves the registered block, so call this method only after the register has
            // been processed.
            case RED -> REDSTONE_SAND.get();
            case BLUE -> LAZURITE_SAND.get();
            case YELLOW -> LUMITE_SAND.get();
            case VIOLETTE -> VIOLETTE_SAND.get();
            case EMBERITE -> EMBERITE_SAND.get();
            case VIRIDITE -> VIRIDITE_SAND.get();
            case PRISMITE -> PRISMITE_SAND.get();
        };
        return switch (mask) {
            // Red has no plain dust in DUSTS, so the non-waterproof red case uses the separately
            // registered vertical redstone wire.
            case RED -> VERTICAL_REDSTONE_WIRE.get();
            case BLUE -> LAZURITE_DUST.get();
            case YELLOW -> LUMITE_DUST.get();
            case VIOLETTE -> VIOLETTE_DUST.get();
            case EMBERITE -> EMBERITE_DUST.get();
            case VIRIDITE -> VIRIDITE_DUST.get();
            case PRISMITE -> PRISMITE_DUST.get();
        };
    }

    /**
     * Holds fourteen ceiling torches: the seven plain ones, then the seven sealed ones, each group
     * in order from red to prismite. It matches the branches of ceilingTorchFor, so a new ceiling
     * torch belongs in both.
     */
    public static final List<DeferredBlock<ChromaticCeilingTorchBlock>> CEILING_TORCHES = List.of(
            UPSIDE_DOWN_REDSTONE_TORCH, UPSIDE_DOWN_LAZURITE_TORCH,
            UPSIDE_DOWN_LUMITE_TORCH, UPSIDE_DOWN_VIOLETTE_TORCH,
            UPSIDE_DOWN_EMBERITE_TORCH, UPSIDE_DOWN_VIRIDITE_TORCH,
            UPSIDE_DOWN_PRISMITE_TORCH, UPSIDE_DOWN_SEALED_REDSTONE_TORCH,
            UPSIDE_DOWN_SEALED_LAZURITE_TORCH, UPSIDE_DOWN_SEALED_LUMITE_TORCH,
            UPSIDE_DOWN_SEALED_VIOLETTE_TORCH, UPSIDE_DOWN_SEALED_EMBERITE_TORCH,
            UPSIDE_DOWN_SEALED_VIRIDITE_TORCH, UPSIDE_DOWN_SEALED_PRISMITE_TORCH);

    /**
     * The lambda delays the constructor until the register creates its entries. The name is used
     * now, but the mask is captured and applied only then.
     */
    private static DeferredBlock<ChromaticDustBlock> dust(String name, ChannelMask mask) {
        return BLOCKS.register(name, () -> new ChromaticDustBlock(mask));
    }

    /**
     * Same as dust, except it constructs the hydrophobic subclass.
     */
    private static DeferredBlock<ChromaticDustBlock> sandDust(String name, ChannelMask mask) {
        return BLOCKS.register(name, () -> new HydrophobicDustBlock(mask));
    }

    /**
     * Beyond the traits noted above, these torches are destroyed when a piston pushes them. The
     * light function reads RedstoneTorchBlock.LIT from the state, so the block's state definition
     * must include that property or getValue throws.
     */
    private static DeferredBlock<ChromaticTorchBlock> torch(String name, ChannelMask mask) {
        return BLOCKS.register(name, () -> new ChromaticTorchBlock(mask,
                BlockBehaviour.Properties.of()
                        .noCollission()
                        .instabreak()
                        .lightLevel(state -> state.getValue(RedstoneTorchBlock.LIT) ? 7 : 0)
                        .sound(SoundType.WOOD)
                        .pushReaction(PushReaction.DESTROY)));
    }

    /**
     * Same properties as torch, plus a drop. torchFor runs inside the loot supplier rather than
     * during field initialization, so the order of the torch fields does not matter here.
     */
    private static DeferredBlock<ChromaticWallTorchBlock> wallTorch(
            String name, ChannelMask mask) {
        return BLOCKS.register(name, () -> new ChromaticWallTorchBlock(mask,
                BlockBehaviour.Properties.of()
                        .noCollission()
                        .instabreak()
                        .lightLevel(state -> state.getValue(RedstoneTorchBlock.LIT) ? 7 : 0)
                        .sound(SoundType.WOOD)
                        .pushReaction(PushReaction.DESTROY)
                        .lootFrom(() -> torchFor(mask).get())));
    }

    /**
     * Differs from torch only in its glass sound and the extra true argument to
     * ChromaticTorchBlock, which the plain torches leave out.
     */
    private static DeferredBlock<ChromaticTorchBlock> sealedTorch(String name, ChannelMask mask) {
        return BLOCKS.register(name, () -> new ChromaticTorchBlock(mask, true,
                BlockBehaviour.Properties.of()
                        .noCollission()
                        .instabreak()
                        .lightLevel(state -> state.getValue(RedstoneTorchBlock.LIT) ? 7 : 0)
                        .sound(SoundType.GLASS)
                        .pushReaction(PushReaction.DESTROY)));
    }

    /**
     * Takes the standing handle directly instead of going through torchFor. That matters for red,
     * because torchFor has no red case and would return the prismite torch.
     */
    private static DeferredBlock<ChromaticWallTorchBlock> sealedWallTorch(
            String name, ChannelMask mask, DeferredBlock<ChromaticTorchBlock> standing) {
        return BLOCKS.register(name, () -> new ChromaticWallTorchBlock(mask, true,
                BlockBehaviour.Properties.of()
                        .noCollission()
                        .instabreak()
                        .lightLevel(state -> state.getValue(RedstoneTorchBlock.LIT) ? 7 : 0)
                        .sound(SoundType.GLASS)
                        .pushReaction(PushReaction.DESTROY)
                        .lootFrom(standing)));
    }

    /** The standing torch DeferredBlock for a mask — the wall variant's break-drop.
     *  Any mask not matched falls back to the prismite torch. */
    private static DeferredBlock<ChromaticTorchBlock> torchFor(ChannelMask mask) {
        // Compares by identity. ChannelMask is an enum, so each constant is a single instance and
        // == matches exactly.
        if (mask == ChannelMask.BLUE) {
            return LAZURITE_TORCH;
        } else if (mask == ChannelMask.YELLOW) {
            return LUMITE_TORCH;
        } else if (mask == ChannelMask.VIOLETTE) {
            return VIOLETTE_TORCH;
        } else if (mask == ChannelMask.EMBERITE) {
            return EMBERITE_TORCH;
        } else if (mask == ChannelMask.VIRIDITE) {
            return VIRIDITE_TORCH;
        } else {
            // Reached for PRISMITE and for any other unmatched mask, red included: torchFor(RED)
            // returns PRISMITE_TORCH. Only wallTorch calls this, and wallTorch is never called
            // with RED.
            return PRISMITE_TORCH;
        }
    }

    /** A ceiling torch's break-drop is {@code standing} directly — wall torches
     *  instead read theirs through {@link #torchFor}. */
    private static DeferredBlock<ChromaticCeilingTorchBlock> ceilingTorch(
            String name,
            ChannelMask mask,
            boolean sealed,
            Supplier<? extends Block> standing) {
        // The sealed flag picks the sound, glass when true and wood when false, and is also passed
        // to the block. Because standing is any Supplier of a Block, both a vanilla block lambda
        // and a DeferredBlock fit.
        return BLOCKS.register(name, () -> new ChromaticCeilingTorchBlock(mask, sealed,
                BlockBehaviour.Properties.of()
                        .noCollission()
                        .instabreak()
                        .lightLevel(state -> state.getValue(RedstoneTorchBlock.LIT) ? 7 : 0)
                        .sound(sealed ? SoundType.GLASS : SoundType.WOOD)
                        .pushReaction(PushReaction.DESTROY)
                        .lootFrom(standing)));
    }

    /** The ceiling twin for a standing torch — the redstone torch or any
     *  chromatic or sealed torch — or null for a non-torch. */
    public static Block ceilingTorchFor(ItemStack stack) {
        // Tests run in order and the first match wins. Each get() resolves a registered item or
        // block, so this works only after registration. Example: a sealed lumite torch stack fails
        // the first nine tests, matches the tenth and returns UPSIDE_DOWN_SEALED_LUMITE_TORCH's
        // block.
        if (stack.is(Items.REDSTONE_TORCH)) return UPSIDE_DOWN_REDSTONE_TORCH.get();
        if (stack.is(ModItems.LAZURITE_TORCH.get())) return UPSIDE_DOWN_LAZURITE_TORCH.get();
        if (stack.is(ModItems.LUMITE_TORCH.get())) return UPSIDE_DOWN_LUMITE_TORCH.get();
        if (stack.is(ModItems.VIOLETTE_TORCH.get())) return UPSIDE_DOWN_VIOLETTE_TORCH.get();
        if (stack.is(ModItems.EMBERITE_TORCH.get())) return UPSIDE_DOWN_EMBERITE_TORCH.get();
        if (stack.is(ModItems.VIRIDITE_TORCH.get())) return UPSIDE_DOWN_VIRIDITE_TORCH.get();
        if (stack.is(ModItems.PRISMITE_TORCH.get())) return UPSIDE_DOWN_PRISMITE_TORCH.get();
        // The sealed torch items are tested only after all seven plain torch items.
        if (stack.is(ModItems.SEALED_REDSTONE_TORCH.get())) return UPSIDE_DOWN_SEALED_REDSTONE_TORCH.get();
        if (stack.is(ModItems.SEALED_LAZURITE_TORCH.get())) return UPSIDE_DOWN_SEALED_LAZURITE_TORCH.get();
        if (stack.is(ModItems.SEALED_LUMITE_TORCH.get())) return UPSIDE_DOWN_SEALED_LUMITE_TORCH.get();
        if (stack.is(ModItems.SEALED_VIOLETTE_TORCH.get())) return UPSIDE_DOWN_SEALED_VIOLETTE_TORCH.get();
        if (stack.is(ModItems.SEALED_EMBERITE_TORCH.get())) return UPSIDE_DOWN_SEALED_EMBERITE_TORCH.get();
        if (stack.is(ModItems.SEALED_VIRIDITE_TORCH.get())) return UPSIDE_DOWN_SEALED_VIRIDITE_TORCH.get();
        if (stack.is(ModItems.SEALED_PRISMITE_TORCH.get())) return UPSIDE_DOWN_SEALED_PRISMITE_TORCH.get();
        // Any stack not listed above ends here, including an empty stack, so callers must handle a
        // null result.
        return null;
    }

    private static DeferredBlock<ChromaticTargetBlock> target(
            String name, ChannelMask mask) {
        // Copies every property of the vanilla target block, so the channel targets differ from
        // one another only by mask.
        return BLOCKS.register(name, () -> new ChromaticTargetBlock(mask,
                BlockBehaviour.Properties.ofFullCopy(Blocks.TARGET)));
    }

    private static DeferredBlock<ChromaticSignalBlock> signalBlock(
            String name, ChannelMask mask) {
        return BLOCKS.register(name, () -> new ChromaticSignalBlock(mask,
                BlockBehaviour.Properties.ofFullCopy(Blocks.REDSTONE_BLOCK)));
    }

    /**
     * Private, so the class is never instantiated and serves only as a holder of static
     * registrations and lookups.
     */
    private ModBlocks() {
    }
}
