package com.drarezo.chromaticredstone;

import static org.junit.jupiter.api.Assertions.*;

import com.drarezo.chromaticredstone.compat.*;
import com.drarezo.chromaticredstone.compat.jade.ChromaticJadePlugin;
import com.drarezo.chromaticredstone.config.ChromaticConfig;
import com.drarezo.chromaticredstone.filter.*;
import com.drarezo.chromaticredstone.registry.*;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import io.netty.buffer.Unpooled;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLPaths;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;
import snownee.jade.api.JadeHost;

class FirstCommitJobsTest extends ModTestBase {
    static void prop(String key, String value, Executable body) throws Throwable {
        String before = System.setProperty(key, value);
        try {
            body.execute();
        } finally {
            System.getProperties().compute(key, (k, v) -> before);
        }
    }

    void crafts(CraftingRecipe r) {
        ItemStack d = new ItemStack(ModItems.VIOLETTE_DUST.get()), e = ItemStack.EMPTY;
        var one = CraftingInput.of(2, 1, List.of(e, d));
        assertEquals(CraftingBookCategory.REDSTONE, r.category());
        assertTrue(r.matches(one, level));
        for (var g : List.of(List.of(d, d), List.of(e, e)))
            assertFalse(r.matches(CraftingInput.of(2, 1, g), level));
        r.assemble(one, null).shrink(2);
        ItemStack out = r.assemble(one, null);
        var left = r.getRemainingItems(one);
        assertTrue(out.is(ModItems.LAZURITE_DUST.get()) && out.getCount() == 2 && left.get(0).isEmpty() && left.get(1).is(Items.REDSTONE));
    }

    @Test
    void dustRecipe() {
        var s = ModRecipeSerializers.DUST_DECOMPOSITION.get();
        var codec = s.codec().codec();
        String json = "{'ingredient':%s,'result':{'id':'cre:lazurite_dust','count':2},'remainder':{'id':'redstone'}}";
        assertTrue(codec.parse(JsonOps.INSTANCE, JsonParser.parseString(json.formatted("[]"))).isError());
        var r = codec.parse(JsonOps.INSTANCE, JsonParser.parseString(json.formatted("{'item':'cre:violette_dust'}"))).getOrThrow();
        crafts(r);
        var buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), null);
        s.streamCodec().encode(buf, r);
        crafts(s.streamCodec().decode(buf));
    }

    @Test
    void jadeMultiChannelDustLine() {
        var dust = new BlockPos(2, 64, 0);
        set(new BlockPos(3, 64, 0), ModBlocks.LAZURITE_BLOCK.get());
        set(dust, ModBlocks.VIOLETTE_DUST.get());
        assertEquals(List.of("Channel power (R: 0, B: 15)"), new JadeHost(new ChromaticJadePlugin()).tooltip(level, null, dust, null).strings());
    }

    @Test
    void legacyConfigCopiedOnce(@TempDir Path dir) throws Throwable {
        prop("fml.gameDir", dir.toString(), () -> {
            Path c = Files.createDirectories(FMLPaths.CONFIGDIR.get()), legacy = c.resolve("chromatic_redstone-common.toml");
            Files.writeString(legacy, "a");
            ChromaticConfig.migrateLegacyFile();
            Files.writeString(legacy, "b");
            ChromaticConfig.migrateLegacyFile();
            assertEquals("a", Files.readString(c.resolve(ChromaticConfig.FILE_NAME)));
        });
    }

    @Test
    void legacyFilterIdsMigrateOnLoad() {
        lamp();
        FilterSavedData.get(level).put(LAMP, new ComponentFilter(2, 0, "chromatic_redstone:chromatic_lamp"));
        level.getDataStorage().save();
        assertEquals("cre:chromatic_lamp", FilterManager.get(level, LAMP).blockId());
    }

    boolean receiver(String path, Block block) {
        return CreateSignalReceiverCompat.isReceiver(Registry.register(BuiltInRegistries.BLOCK, "create:" + path, block).defaultBlockState());
    }

    @Test
    void createReceivers() {
        var p = Block.Properties.of();
        assertTrue(receiver("deployer", new Block(p)));
        assertTrue(receiver("t3_switch", new LeverBlock(p)));
        assertFalse(receiver("redstone_link", new LeverBlock(p)));
        assertFalse(receiver("t3_casing", new Block(p)));
        assertFalse(CreateSignalReceiverCompat.isReceiver(Blocks.LEVER.defaultBlockState()));
    }

    static <T> T proxy(Class<T> type, InvocationHandler h) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, h));
    }

    @Test
    void suppressedPackKeepsRootOnly() {
        IoSupplier<?> file = () -> null;
        var seen = new ArrayList<>();
        var pack = proxy(PackResources.class, (p, m, a) -> switch (m.getName()) {
            case "location" -> null;
            case "getNamespaces" -> Set.of("cre");
            case "close", "listResources" -> seen.add(m.getName());
            default -> file;
        });
        var s = InactiveEditionResources.suppress(proxy(Pack.ResourcesSupplier.class, (p, m, a) -> pack));
        for (var r : List.of(s.openPrimary(null), s.openFull(null, null))) {
            r.listResources(PackType.SERVER_DATA, "cre", "", (l, f) -> seen.add(f));
            assertSame(file, r.getRootResource("pack.mcmeta"));
            assertNull(r.getResource(PackType.SERVER_DATA, null));
            assertTrue(r.getNamespaces(PackType.SERVER_DATA).isEmpty());
            r.close();
        }
        assertEquals(List.of("close", "close"), seen);
    }

    @Test
    void gameTestSwitchNamesMissingClass() throws Throwable {
        prop("chromaticredstone.gametest.enabled", "true", () -> assertTrue(assertThrows(IllegalStateException.class,
                () -> new ChromaticRedstone(BusBuilder.builder().build(), new ModContainer("cre"))).getMessage()
                .startsWith("Missing development GameTest class")));
    }
}
