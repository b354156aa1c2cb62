/*
 * Lets IDs saved under four older namespaces resolve to the current cre entries, either as
 * registry aliases or, through migrateId, as rewritten strings. register walks every entry of the
 * five mod deferred registers and adds one alias per legacy namespace, so it must run after those
 * registers hold their entries.
 */
package com.drarezo.chromaticredstone.registry;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Registers compatibility aliases that map legacy namespaces onto the current one. */
public final class LegacyNamespaceAliases {
    public static final String LEGACY_NAMESPACE = "chromatic_redstone";

    public static void register() {
        // Reading each register field runs its class's static initializers, so all entries exist
        // before getEntries is called.
        for (final String source : new String[]{
                LEGACY_NAMESPACE, "waterproof_redstone", "aquatic_redstone", "sticky_redstone"
        }) {
            addAliases(ModBlocks.BLOCKS, source);
            addAliases(ModItems.ITEMS, source);
            addAliases(ModBlockEntities.BLOCK_ENTITY_TYPES, source);
            addAliases(ModCreativeTabs.TABS, source);
            addAliases(ModRecipeSerializers.SERIALIZERS, source);
        }
    }

    /**
     * Rewrites an ID in one of the legacy namespaces to the {@code cre} namespace;
     * other IDs are returned unchanged.
     */
    public static String migrateId(final String id) {
        // Checks the same four namespaces as register and replaces only the prefix. For example,
        // "sticky_redstone:lumite_dust" becomes "cre:lumite_dust", while "minecraft:stone" comes
        // back unchanged.
        for (final String source : new String[]{
                LEGACY_NAMESPACE, "waterproof_redstone", "aquatic_redstone", "sticky_redstone"
        }) {
            final String prefix = source + ":";
            if (id.startsWith(prefix)) return "cre:" + id.substring(prefix.length());
        }
        return id;
    }

    private static <T> void addAliases(final DeferredRegister<T> register, final String source) {
        for (final DeferredHolder<T, ? extends T> holder : register.getEntries()) {
            final ResourceLocation current = holder.getId();
            // Maps a legacy namespace plus the current path onto the current ID, e.g.
            // waterproof_redstone:prismite_sand to cre:prismite_sand.
            register.addAlias(ResourceLocation.fromNamespaceAndPath(source, current.getPath()), current);
        }
    }

    private LegacyNamespaceAliases() {
    }
}
