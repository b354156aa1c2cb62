/*
 * Registers three block entity types in the cre namespace, each bound to the blocks allowed to
 * carry it. The block lookups sit inside the suppliers, so ModBlocks entries are read only when
 * these types are created, after the blocks exist.
 */
package com.drarezo.chromaticredstone.registry;

import com.drarezo.chromaticredstone.block.entity.ChromaticDustBlockEntity;
import com.drarezo.chromaticredstone.block.entity.MountedComparatorBlockEntity;
import com.drarezo.chromaticredstone.block.entity.MountedRepeaterBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlockEntities {
    /**
     * Declared first because the holders below register into it during static initialisation,
     * which runs in textual order.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "cre");

    /**
     * One shared type serves fourteen blocks: the six dusts, the vertical wire and the seven
     * sands. A block entity of this type is only valid on a block in this array, so any new block
     * using ChromaticDustBlockEntity must be added here. build(null) passes no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ChromaticDustBlockEntity>> CHROMATIC_DUST =
            BLOCK_ENTITY_TYPES.register("chromatic_dust", () -> BlockEntityType.Builder.of(ChromaticDustBlockEntity::new,
                    new Block[]{ModBlocks.LAZURITE_DUST.get(), ModBlocks.LUMITE_DUST.get(), ModBlocks.VIOLETTE_DUST.get(), ModBlocks.EMBERITE_DUST.get(), ModBlocks.VIRIDITE_DUST.get(), ModBlocks.PRISMITE_DUST.get(), ModBlocks.VERTICAL_REDSTONE_WIRE.get(), ModBlocks.REDSTONE_SAND.get(), ModBlocks.LAZURITE_SAND.get(), ModBlocks.LUMITE_SAND.get(), ModBlocks.VIOLETTE_SAND.get(), ModBlocks.EMBERITE_SAND.get(), ModBlocks.VIRIDITE_SAND.get(), ModBlocks.PRISMITE_SAND.get()}
            ).build(null));

    /**
     * Both repeater variants share this type, and the comparator pair below follows the same
     * pattern.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MountedRepeaterBlockEntity>> MOUNTED_REPEATER =
            BLOCK_ENTITY_TYPES.register("mounted_repeater", () -> BlockEntityType.Builder.of(MountedRepeaterBlockEntity::new,
                    new Block[]{ModBlocks.SEALED_REPEATER.get(), ModBlocks.VERTICAL_REPEATER.get()}).build(null));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MountedComparatorBlockEntity>> MOUNTED_COMPARATOR =
            BLOCK_ENTITY_TYPES.register("mounted_comparator", () -> BlockEntityType.Builder.of(MountedComparatorBlockEntity::new,
                    new Block[]{ModBlocks.SEALED_COMPARATOR.get(), ModBlocks.VERTICAL_COMPARATOR.get()}).build(null));

    private ModBlockEntities() {
    }
}
