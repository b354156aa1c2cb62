/*
 * Boot-time checks against the mod after ModTestBase starts it. They cover registry contents and
 * old-namespace aliases, the creative tab, the written common config, and the dust decomposition
 * recipe through both its JSON and network codecs. They also cover one-time legacy config and
 * filter-id migration, Create receiver detection, resource suppression of inactive editions, and
 * the GameTest switch. prop and proxy are small helpers for a temporary system property and
 * single-interface dynamic proxies. crafts holds the recipe asserts shared by the JSON-decoded and
 * stream-decoded copies.
 */
package com.drarezo.chromaticredstone;

import static com.drarezo.chromaticredstone.registry.ModItems.*;
import static net.minecraft.core.registries.BuiltInRegistries.*;
import static net.minecraft.resources.ResourceLocation.parse;
import static org.junit.jupiter.api.Assertions.*;

import com.drarezo.chromaticredstone.compat.*;
import com.drarezo.chromaticredstone.config.ChromaticConfig;
import com.drarezo.chromaticredstone.filter.*;
import com.drarezo.chromaticredstone.registry.*;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import io.netty.buffer.Unpooled;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLPaths;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

class BootTest extends ModTestBase {
	@Test
	void registersEntriesAliasesAndTab() {
		String n = "";
		// Counts the cre-namespace keys of each registry into one string, in the order block,
		// item, block entity type, creative tab and recipe serializer. Each count is followed by a
		// space, so the expected text ends with one.
		for (Registry<?> r : List.of(BLOCK, ITEM, BLOCK_ENTITY_TYPE, CREATIVE_MODE_TAB, RECIPE_SERIALIZER))
			n += r.keySet().stream().filter(k -> k.getNamespace().equals("cre")).count() + " ";
		assertEquals("73 43 3 1 1 ", n);
		// Ids under the older chromatic_redstone, waterproof_redstone, aquatic_redstone and
		// sticky_redstone namespaces must resolve to the very same registered objects.
		assertSame(ModBlocks.CHROMATIC_LAMP.get(), BLOCK.get(parse("chromatic_redstone:chromatic_lamp")));
		assertSame(LUMITE_TORCH.get(), ITEM.get(parse("waterproof_redstone:lumite_torch")));
		assertSame(ModBlockEntities.MOUNTED_COMPARATOR.get(), BLOCK_ENTITY_TYPE.get(parse("aquatic_redstone:mounted_comparator")));
		assertSame(ModRecipeSerializers.DUST_DECOMPOSITION.get(), RECIPE_SERIALIZER.get(parse("sticky_redstone:dust_decomposition")));
		var tab = CREATIVE_MODE_TAB.get(parse("cre:main"));
		// The tab must be built before its items are read. The list may repeat items, so distinct
		// items are counted: 45 in all, with the vanilla target and redstone block among them.
		tab.buildContents(new CreativeModeTab.ItemDisplayParameters(true, null));
		var items = tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
		assertEquals(45, new HashSet<>(items).size());
		assertTrue(items.containsAll(List.of(Items.TARGET, Items.REDSTONE_BLOCK)));
	}

	@Test
	void setupWritesConfigAndWidensComparatorType() throws Exception {
		// Strips each comment (whitespace, then # to line end) and each " = true" or " = false"
		// value. Splitting on whitespace then leaves the section header followed by the option
		// keys in file order.
		String t = Files.readString(FMLPaths.CONFIGDIR.get().resolve("cre-common.toml")).replaceAll("\\s+#.*|\\s+= (true|false)", "");
		assertEquals("[features] chromaticRedstone verticalRedstone ceilingRedstone waterproofRedstone componentFilters poweredDustParticles"
				+ " persistentFilterParticles onlyFilterOwnerCanChange protectPlacedBlocksFromOtherPlayers", String.join(" ", t.split("\\s+")));
		// Setup must add the sealed and vertical comparators to the vanilla comparator block
		// entity type's valid blocks, beside the vanilla comparator.
		assertTrue(BlockEntityType.COMPARATOR.getValidBlocks().containsAll(List.of(Blocks.COMPARATOR, ModBlocks.SEALED_COMPARATOR.get(), ModBlocks.VERTICAL_COMPARATOR.get())));
	}

	/**
	 * Runs body with system property k set to v, then restores the previous value. When there was
	 * none, b is null, and compute with a null result removes the key instead of leaving v behind.
	 */
	static void prop(String k, String v, Executable body) throws Throwable {
		String b = System.setProperty(k, v);
		try {
			body.execute();
		} finally {
			System.getProperties().compute(k, (x, y) -> b);
		}
	}

	/**
	 * In a 2 by 1 grid, one violette dust in the second slot matches, while two dusts or an empty
	 * grid do not. The result is two lazurite dust, with redstone left in the dust's slot and
	 * nothing in the empty one.
	 */
	void crafts(CraftingRecipe r) {
		ItemStack d = new ItemStack(VIOLETTE_DUST.get()), e = ItemStack.EMPTY;
		var one = CraftingInput.of(2, 1, List.of(e, d));
		assertEquals(CraftingBookCategory.REDSTONE, r.category());
		assertTrue(r.matches(one, level));
		for (var g : List.of(List.of(d, d), List.of(e, e))) assertFalse(r.matches(CraftingInput.of(2, 1, g), level));
		// Shrinking the first assembled stack to zero must not change the next result, so assemble
		// must not return a stack shared between calls.
		r.assemble(one, null).shrink(2);
		ItemStack out = r.assemble(one, null);
		var left = r.getRemainingItems(one);
		assertTrue(out.is(LAZURITE_DUST.get()) && out.getCount() == 2 && left.get(0).isEmpty() && left.get(1).is(Items.REDSTONE));
	}

	@Test
	void dustRecipe() {
		var s = ModRecipeSerializers.DUST_DECOMPOSITION.get();
		var codec = s.codec().codec();
		// Gson's parser accepts the single quotes. The ingredient is filled in per case, and an
		// empty array as ingredient must make parsing fail.
		String json = "{'ingredient':%s,'result':{'id':'cre:lazurite_dust','count':2},'remainder':{'id':'redstone'}}";
		assertTrue(codec.parse(JsonOps.INSTANCE, JsonParser.parseString(json.formatted("[]"))).isError());
		var r = codec.parse(JsonOps.INSTANCE, JsonParser.parseString(json.formatted("{'item':'cre:violette_dust'}"))).getOrThrow();
		crafts(r);
		// Round-trips the parsed recipe through the stream codec with no registry access, and the
		// decoded copy must craft the same way.
		var buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), null);
		s.streamCodec().encode(buf, r);
		crafts(s.streamCodec().decode(buf));
	}

	@Test
	void legacyConfigCopiedOnce(@TempDir Path dir) throws Throwable {
		// The test expects the config directory to follow fml.gameDir, which keeps the written
		// files inside the temporary directory.
		prop("fml.gameDir", dir.toString(), () -> {
			Path c = Files.createDirectories(FMLPaths.CONFIGDIR.get()), legacy = c.resolve("chromatic_redstone-common.toml");
			Files.writeString(legacy, "a");
			ChromaticConfig.migrateLegacyFile();
			Files.writeString(legacy, "b");
			// The second run finds the new file already present and must not copy the legacy
			// file's changed content "b" over it.
			ChromaticConfig.migrateLegacyFile();
			assertEquals("a", Files.readString(c.resolve(ChromaticConfig.FILE_NAME)));
		});
	}

	@Test
	void legacyFilterIdsMigrateOnLoad() {
		// lamp() places the chromatic lamp, so the entry saved under the old chromatic_redstone id
		// belongs to a real block. After a save, lookup reports the id under the cre namespace.
		lamp();
		FilterSavedData.get(level).put(LAMP, new ComponentFilter(2, 0, "chromatic_redstone:chromatic_lamp"));
		level.getDataStorage().save();
		assertEquals("cre:chromatic_lamp", FilterManager.get(level, LAMP).blockId());
	}

	/**
	 * Registers b under the create namespace with the given path, then asks the compat class
	 * whether its default state is a signal receiver.
	 */
	static boolean receiver(String path, Block b) {
		return CreateSignalReceiverCompat.isReceiver(Registry.register(BLOCK, "create:" + path, b).defaultBlockState());
	}

	@Test
	void createReceivers() {
		var p = Block.Properties.of();
		// A plain block named deployer and a lever named t3_switch count as receivers. A lever
		// named redstone_link, a plain t3_casing and the vanilla lever do not.
		assertTrue(receiver("deployer", new Block(p)));
		assertTrue(receiver("t3_switch", new LeverBlock(p)));
		assertFalse(receiver("redstone_link", new LeverBlock(p)));
		assertFalse(receiver("t3_casing", new Block(p)));
		assertFalse(CreateSignalReceiverCompat.isReceiver(Blocks.LEVER.defaultBlockState()));
	}

	/**
	 * Builds a dynamic proxy that implements only type and routes every call to h.
	 */
	static <T> T proxy(Class<T> type, InvocationHandler h) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, h));
	}

	@Test
	void suppressedPackKeepsRootOnly() {
		// file is a distinct supplier whose identity shows when a call reached the wrapped pack.
		// seen records which wrapped methods ran and which listResources callbacks fired.
		IoSupplier<?> file = () -> null;
		var seen = new ArrayList<>();
		// Fake pack: location is null, the only namespace is cre, close and listResources calls
		// are logged, and every other method returns file.
		var pack = proxy(PackResources.class, (p, m, a) -> switch (m.getName()) {
			case "location" -> null;
			case "getNamespaces" -> Set.of("cre");
			case "close", "listResources" -> seen.add(m.getName());
			default -> file;
		});
		var s = InactiveEditionResources.suppress(proxy(Pack.ResourcesSupplier.class, (p, m, a) -> pack));
		// Both the primary and the full view must hide data: the root resource still comes from
		// the wrapped pack, getResource gives null and no namespaces are listed.
		for (var r : List.of(s.openPrimary(null), s.openFull(null, null))) {
			r.listResources(PackType.SERVER_DATA, "cre", "", (l, f) -> seen.add(f));
			assertSame(file, r.getRootResource("pack.mcmeta"));
			assertNull(r.getResource(PackType.SERVER_DATA, null));
			assertTrue(r.getNamespaces(PackType.SERVER_DATA).isEmpty());
			r.close();
		}
		// Only the two close calls may reach the wrapped pack; neither listResources call is
		// forwarded or produces a callback.
		assertEquals(List.of("close", "close"), seen);
	}

	@Test
	void gameTestSwitchNamesMissingClass() throws Throwable {
		// With the GameTest switch true, constructing the mod must throw an IllegalStateException
		// whose message starts with the missing-class text.
		prop("chromaticredstone.gametest.enabled", "true", () -> assertTrue(assertThrows(IllegalStateException.class,
				() -> new ChromaticRedstone(BusBuilder.builder().build(), new ModContainer("cre"))).getMessage()
				.startsWith("Missing development GameTest class")));
	}
}
