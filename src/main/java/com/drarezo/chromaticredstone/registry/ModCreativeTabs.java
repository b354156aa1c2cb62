/*
 * Registers one creative tab in the cre namespace whose contents are fixed by the displayItems
 * callback. The callback adds entries in the order they appear in the tab, mixing two vanilla
 * items with the mod's items. Each mod entry is resolved through its DeferredItem only when the
 * tab contents are built. Every item registered in ModItems is listed here exactly once, and an
 * item left out of this callback is placed in no tab by this code.
 */
package com.drarezo.chromaticredstone.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {
    /**
     * Must come before MAIN, since static fields initialise top to bottom and MAIN registers into
     * it.
     */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "cre");

    /**
     * The title is a translation key, so its text comes from the language files. The icon supplier
     * defers the item lookup until the icon is needed.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = TABS.register("main", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.cre"))
            .icon(() -> ModItems.PRISMITE_DUST.get().getDefaultInstance())
            .displayItems((parameters, output) -> {
                // The vanilla target heads its six coloured counterparts, keeping the group
                // together in the tab.
                output.accept(Items.TARGET);
                output.accept(ModItems.LAZURITE_TARGET.get());
                output.accept(ModItems.LUMITE_TARGET.get());
                output.accept(ModItems.VIOLETTE_TARGET.get());
                output.accept(ModItems.EMBERITE_TARGET.get());
                output.accept(ModItems.VIRIDITE_TARGET.get());
                output.accept(ModItems.PRISMITE_TARGET.get());
                // The vanilla redstone block likewise heads the six coloured storage blocks.
                output.accept(Items.REDSTONE_BLOCK);
                output.accept(ModItems.LAZURITE_BLOCK.get());
                output.accept(ModItems.LUMITE_BLOCK.get());
                output.accept(ModItems.VIOLETTE_BLOCK.get());
                output.accept(ModItems.EMBERITE_BLOCK.get());
                output.accept(ModItems.VIRIDITE_BLOCK.get());
                output.accept(ModItems.PRISMITE_BLOCK.get());
                // The six dusts follow, then the sands. The sand group has seven entries because
                // it starts with a redstone variant.
                output.accept(ModItems.LAZURITE_DUST.get());
                output.accept(ModItems.LUMITE_DUST.get());
                output.accept(ModItems.VIOLETTE_DUST.get());
                output.accept(ModItems.EMBERITE_DUST.get());
                output.accept(ModItems.VIRIDITE_DUST.get());
                output.accept(ModItems.PRISMITE_DUST.get());
                output.accept(ModItems.REDSTONE_SAND.get());
                output.accept(ModItems.LAZURITE_SAND.get());
                output.accept(ModItems.LUMITE_SAND.get());
                output.accept(ModItems.VIOLETTE_SAND.get());
                output.accept(ModItems.EMBERITE_SAND.get());
                output.accept(ModItems.VIRIDITE_SAND.get());
                output.accept(ModItems.PRISMITE_SAND.get());
                // The lamp comes next, then the six plain coloured torches and the seven sealed
                // torches. The remaining sealed components close the list.
                output.accept(ModItems.CHROMATIC_LAMP.get());
                output.accept(ModItems.LAZURITE_TORCH.get());
                output.accept(ModItems.LUMITE_TORCH.get());
                output.accept(ModItems.VIOLETTE_TORCH.get());
                output.accept(ModItems.EMBERITE_TORCH.get());
                output.accept(ModItems.VIRIDITE_TORCH.get());
                output.accept(ModItems.PRISMITE_TORCH.get());
                output.accept(ModItems.SEALED_REDSTONE_TORCH.get());
                output.accept(ModItems.SEALED_LAZURITE_TORCH.get());
                output.accept(ModItems.SEALED_LUMITE_TORCH.get());
                output.accept(ModItems.SEALED_VIOLETTE_TORCH.get());
                output.accept(ModItems.SEALED_EMBERITE_TORCH.get());
                output.accept(ModItems.SEALED_VIRIDITE_TORCH.get());
                output.accept(ModItems.SEALED_PRISMITE_TORCH.get());
                output.accept(ModItems.SEALED_REPEATER.get());
                output.accept(ModItems.SEALED_COMPARATOR.get());
                output.accept(ModItems.SEALED_LEVER.get());
                output.accept(ModItems.SEALED_BUTTON.get());
            })
            .build());

    private ModCreativeTabs() {
    }
}
