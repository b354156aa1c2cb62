/*
 * Registers the mod's block items in the cre namespace, each wrapping a block from ModBlocks.
 * Three helpers choose the item class: plain block items, HydrophobicBlockItem for the seven
 * sands, and standing-and-wall items that pair each torch with its wall block. Each helper wraps
 * construction in a supplier, so the block holder is read only when the item registry is
 * populated, after blocks are registered. The registered paths are what ModCreativeTabs lists and
 * what LegacyNamespaceAliases maps the legacy namespaces onto.
 */
package com.drarezo.chromaticredstone.registry;

import com.drarezo.chromaticredstone.item.HydrophobicBlockItem;

import java.util.function.Supplier;

import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    /**
     * Declared before all item fields because static initialisation runs top to bottom and every
     * helper registers into it. Placed below them, it would still be null when the helpers run.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("cre");

    /**
     * The string sets the item ID. LegacyNamespaceAliases builds its aliases from this path, so
     * renaming it also changes which old IDs resolve.
     */
    public static final DeferredItem<BlockItem> LAZURITE_DUST = blockItem("lazurite_dust", ModBlocks.LAZURITE_DUST);
    public static final DeferredItem<BlockItem> LUMITE_DUST = blockItem("lumite_dust", ModBlocks.LUMITE_DUST);
    public static final DeferredItem<BlockItem> VIOLETTE_DUST = blockItem("violette_dust", ModBlocks.VIOLETTE_DUST);
    public static final DeferredItem<BlockItem> EMBERITE_DUST = blockItem("emberite_dust", ModBlocks.EMBERITE_DUST);
    public static final DeferredItem<BlockItem> VIRIDITE_DUST = blockItem("viridite_dust", ModBlocks.VIRIDITE_DUST);
    public static final DeferredItem<BlockItem> PRISMITE_DUST = blockItem("prismite_dust", ModBlocks.PRISMITE_DUST);
    /**
     * All seven sands, including the redstone one, use the hydrophobic item class rather than a
     * plain BlockItem.
     */
    public static final DeferredItem<BlockItem> REDSTONE_SAND = hydrophobicItem("redstone_sand", ModBlocks.REDSTONE_SAND);
    public static final DeferredItem<BlockItem> LAZURITE_SAND = hydrophobicItem("lazurite_sand", ModBlocks.LAZURITE_SAND);
    public static final DeferredItem<BlockItem> LUMITE_SAND = hydrophobicItem("lumite_sand", ModBlocks.LUMITE_SAND);
    public static final DeferredItem<BlockItem> VIOLETTE_SAND = hydrophobicItem("violette_sand", ModBlocks.VIOLETTE_SAND);
    public static final DeferredItem<BlockItem> EMBERITE_SAND = hydrophobicItem("emberite_sand", ModBlocks.EMBERITE_SAND);
    public static final DeferredItem<BlockItem> VIRIDITE_SAND = hydrophobicItem("viridite_sand", ModBlocks.VIRIDITE_SAND);
    public static final DeferredItem<BlockItem> PRISMITE_SAND = hydrophobicItem("prismite_sand", ModBlocks.PRISMITE_SAND);
    /**
     * The lamp is a single block with one plain item, unlike the coloured families above.
     */
    public static final DeferredItem<BlockItem> CHROMATIC_LAMP = blockItem("chromatic_lamp", ModBlocks.CHROMATIC_LAMP);

    /**
     * Each torch item is registered under the given name and places either the standing or the
     * wall block. No separate item is registered for the wall block.
     */
    public static final DeferredItem<StandingAndWallBlockItem> LAZURITE_TORCH = torchItem("lazurite_torch", ModBlocks.LAZURITE_TORCH, ModBlocks.LAZURITE_WALL_TORCH);
    public static final DeferredItem<StandingAndWallBlockItem> LUMITE_TORCH = torchItem("lumite_torch", ModBlocks.LUMITE_TORCH, ModBlocks.LUMITE_WALL_TORCH);
    public static final DeferredItem<StandingAndWallBlockItem> VIOLETTE_TORCH = torchItem("violette_torch", ModBlocks.VIOLETTE_TORCH, ModBlocks.VIOLETTE_WALL_TORCH);
    public static final DeferredItem<StandingAndWallBlockItem> EMBERITE_TORCH = torchItem("emberite_torch", ModBlocks.EMBERITE_TORCH, ModBlocks.EMBERITE_WALL_TORCH);
    public static final DeferredItem<StandingAndWallBlockItem> VIRIDITE_TORCH = torchItem("viridite_torch", ModBlocks.VIRIDITE_TORCH, ModBlocks.VIRIDITE_WALL_TORCH);
    public static final DeferredItem<StandingAndWallBlockItem> PRISMITE_TORCH = torchItem("prismite_torch", ModBlocks.PRISMITE_TORCH, ModBlocks.PRISMITE_WALL_TORCH);
    /**
     * The sealed torches follow the same pairing, with a redstone variant added, giving seven
     * instead of six.
     */
    public static final DeferredItem<StandingAndWallBlockItem> SEALED_REDSTONE_TORCH = torchItem("sealed_redstone_torch", ModBlocks.SEALED_REDSTONE_TORCH, ModBlocks.SEALED_REDSTONE_WALL_TORCH);
    public static final DeferredItem<StandingAndWallBlockItem> SEALED_LAZURITE_TORCH = torchItem("sealed_lazurite_torch", ModBlocks.SEALED_LAZURITE_TORCH, ModBlocks.SEALED_LAZURITE_WALL_TORCH);
    public static final DeferredItem<StandingAndWallBlockItem> SEALED_LUMITE_TORCH = torchItem("sealed_lumite_torch", ModBlocks.SEALED_LUMITE_TORCH, ModBlocks.SEALED_LUMITE_WALL_TORCH);
    public static final DeferredItem<StandingAndWallBlockItem> SEALED_VIOLETTE_TORCH = torchItem("sealed_violette_torch", ModBlocks.SEALED_VIOLETTE_TORCH, ModBlocks.SEALED_VIOLETTE_WALL_TORCH);
    public static final DeferredItem<StandingAndWallBlockItem> SEALED_EMBERITE_TORCH = torchItem("sealed_emberite_torch", ModBlocks.SEALED_EMBERITE_TORCH, ModBlocks.SEALED_EMBERITE_WALL_TORCH);
    public static final DeferredItem<StandingAndWallBlockItem> SEALED_VIRIDITE_TORCH = torchItem("sealed_viridite_torch", ModBlocks.SEALED_VIRIDITE_TORCH, ModBlocks.SEALED_VIRIDITE_WALL_TORCH);
    public static final DeferredItem<StandingAndWallBlockItem> SEALED_PRISMITE_TORCH = torchItem("sealed_prismite_torch", ModBlocks.SEALED_PRISMITE_TORCH, ModBlocks.SEALED_PRISMITE_WALL_TORCH);
    /**
     * The sealed repeater, comparator, lever and button are plain block items. The repeater and
     * comparator blocks also carry the mounted block entity types from ModBlockEntities.
     */
    public static final DeferredItem<BlockItem> SEALED_REPEATER = blockItem("sealed_repeater", ModBlocks.SEALED_REPEATER);
    public static final DeferredItem<BlockItem> SEALED_COMPARATOR =
            blockItem("sealed_comparator", ModBlocks.SEALED_COMPARATOR);
    public static final DeferredItem<BlockItem> SEALED_LEVER =
            blockItem("sealed_lever", ModBlocks.SEALED_LEVER);
    public static final DeferredItem<BlockItem> SEALED_BUTTON =
            blockItem("sealed_button", ModBlocks.SEALED_BUTTON);
    /**
     * The coloured targets and storage blocks, six of each, use plain block items.
     */
    public static final DeferredItem<BlockItem> LAZURITE_TARGET = blockItem("lazurite_target", ModBlocks.LAZURITE_TARGET);
    public static final DeferredItem<BlockItem> LUMITE_TARGET = blockItem("lumite_target", ModBlocks.LUMITE_TARGET);
    public static final DeferredItem<BlockItem> VIOLETTE_TARGET = blockItem("violette_target", ModBlocks.VIOLETTE_TARGET);
    public static final DeferredItem<BlockItem> EMBERITE_TARGET = blockItem("emberite_target", ModBlocks.EMBERITE_TARGET);
    public static final DeferredItem<BlockItem> VIRIDITE_TARGET = blockItem("viridite_target", ModBlocks.VIRIDITE_TARGET);
    public static final DeferredItem<BlockItem> PRISMITE_TARGET = blockItem("prismite_target", ModBlocks.PRISMITE_TARGET);
    public static final DeferredItem<BlockItem> LAZURITE_BLOCK = blockItem("lazurite_block", ModBlocks.LAZURITE_BLOCK);
    public static final DeferredItem<BlockItem> LUMITE_BLOCK = blockItem("lumite_block", ModBlocks.LUMITE_BLOCK);
    public static final DeferredItem<BlockItem> VIOLETTE_BLOCK = blockItem("violette_block", ModBlocks.VIOLETTE_BLOCK);
    public static final DeferredItem<BlockItem> EMBERITE_BLOCK = blockItem("emberite_block", ModBlocks.EMBERITE_BLOCK);
    public static final DeferredItem<BlockItem> VIRIDITE_BLOCK = blockItem("viridite_block", ModBlocks.VIRIDITE_BLOCK);
    public static final DeferredItem<BlockItem> PRISMITE_BLOCK = blockItem("prismite_block", ModBlocks.PRISMITE_BLOCK);

    /**
     * Uses default Item.Properties, so stack size and other item settings are the vanilla
     * defaults.
     */
    private static DeferredItem<BlockItem> blockItem(String name, Supplier<? extends Block> block) {
        return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * Works like blockItem but builds a HydrophobicBlockItem; the returned holder is still typed
     * as BlockItem.
     */
    private static DeferredItem<BlockItem> hydrophobicItem(String name, Supplier<? extends Block> block) {
        return ITEMS.register(name, () -> new HydrophobicBlockItem(block.get(), new Item.Properties()));
    }

    /**
     * Direction.DOWN is the attachment direction vanilla torch items use, so the standing block is
     * chosen when placement faces down and the wall block otherwise.
     */
    private static DeferredItem<StandingAndWallBlockItem> torchItem(String name, Supplier<? extends Block> standing, Supplier<? extends Block> wall) {
        return ITEMS.register(name, () -> new StandingAndWallBlockItem(standing.get(), wall.get(), new Item.Properties(), Direction.DOWN));
    }

    /**
     * The class holds only static registrations, so it is never instantiated.
     */
    private ModItems() {
    }
}
