/*
 * Mixin accessor that gives BlockEntityType a setter for its validBlocks field; @Mutable removes
 * the final modifier so the set of blocks accepted for a type can be replaced.
 */
package com.drarezo.chromaticredstone.mixin;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BlockEntityType.class)
public interface BlockEntityTypeAccessor {
    @Accessor("validBlocks")
    @Mutable
    void chromaticRedstone$setValidBlocks(Set<Block> validBlocks);
}
