/*
 * Block item whose placement fails outright while the waterproof-redstone setting is off and
 * otherwise places as usual.
 */
package com.drarezo.chromaticredstone.item;

import com.drarezo.chromaticredstone.config.ChromaticConfig;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;

public class HydrophobicBlockItem extends BlockItem {
    public HydrophobicBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public InteractionResult place(BlockPlaceContext context) {
        // FAIL is returned before any placement logic runs, so nothing is placed or used up.
        return ChromaticConfig.WATERPROOF_REDSTONE.get() ? super.place(context) : InteractionResult.FAIL;
    }
}
