package com.drarezo.chromaticredstone;

import static com.drarezo.chromaticredstone.registry.ModBlocks.*;
import static net.minecraft.core.registries.BuiltInRegistries.*;
import static org.junit.jupiter.api.Assertions.*;

import com.drarezo.chromaticredstone.registry.*;
import java.nio.file.Files;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.fml.loading.FMLPaths;
import org.junit.jupiter.api.Test;

class BootTest extends ModTestBase {
    static ResourceLocation id(String id) {
        return ResourceLocation.parse(id);
    }

    @Test
    void registersEntriesAndLegacyAliases() {
        List<Registry<?>> registries = List.of(BLOCK, ITEM, BLOCK_ENTITY_TYPE, CREATIVE_MODE_TAB, RECIPE_SERIALIZER);
        long[] counts = {73, 43, 3, 1, 1};
        for (int i = 0; i < 5; i++)
            assertEquals(counts[i], registries.get(i).keySet().stream().filter(k -> k.getNamespace().equals("cre")).count());
        assertSame(CHROMATIC_LAMP.get(), BLOCK.get(id("chromatic_redstone:chromatic_lamp")));
        assertSame(ModItems.LUMITE_TORCH.get(), ITEM.get(id("waterproof_redstone:lumite_torch")));
        assertSame(ModBlockEntities.MOUNTED_COMPARATOR.get(), BLOCK_ENTITY_TYPE.get(id("aquatic_redstone:mounted_comparator")));
        assertSame(ModRecipeSerializers.DUST_DECOMPOSITION.get(), RECIPE_SERIALIZER.get(id("sticky_redstone:dust_decomposition")));
    }

    @Test
    void tabHoldsFortyFiveEntries() {
        CreativeModeTab tab = CREATIVE_MODE_TAB.get(id("cre:main"));
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true, null));
        List<Item> items = tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
        assertEquals(45, new HashSet<>(items).size());
        assertEquals(List.of(Items.TARGET, ModItems.LAZURITE_TARGET.get()), items.subList(0, 2));
        assertEquals(List.of(Items.REDSTONE_BLOCK, ModItems.LAZURITE_BLOCK.get()), items.subList(7, 9));
        assertSame(ModItems.SEALED_BUTTON.get(), items.get(44));
    }

    @Test
    void setupWritesConfigAndWidensComparatorType() throws Exception {
        String toml = Files.readString(FMLPaths.CONFIGDIR.get().resolve("cre-common.toml"));
        assertTrue(toml.startsWith("[features]") && toml.lastIndexOf('[') == 0, toml);
        for (String key : ("chromaticRedstone verticalRedstone ceilingRedstone waterproofRedstone componentFilters"
                + " poweredDustParticles persistentFilterParticles onlyFilterOwnerCanChange protectPlacedBlocksFromOtherPlayers").split(" "))
            assertTrue(toml.matches("(?s).*\\s" + key + " = (true|false)\n.*"), key);
        assertEquals(10, toml.split(" = ").length);
        assertTrue(BlockEntityType.COMPARATOR.getValidBlocks().containsAll(List.of(Blocks.COMPARATOR, SEALED_COMPARATOR.get(), VERTICAL_COMPARATOR.get())));
    }
}
