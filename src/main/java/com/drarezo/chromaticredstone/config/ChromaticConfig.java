/*
 * Declares the mod's common configuration and copies an older config file to the current name. A
 * static initializer builds one ModConfigSpec with nine boolean options under a "features"
 * section. It keeps each option handle in a public constant, then builds SPEC from the same
 * builder, so every handle belongs to SPEC. migrateLegacyFile does not use the spec: it copies the
 * legacy file to FILE_NAME in the config directory only when no current file exists yet.
 */
package com.drarezo.chromaticredstone.config;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.slf4j.Logger;

public final class ChromaticConfig {
    public static final String FILE_NAME = "cre-common.toml";
    private static final String LEGACY_FILE_NAME = "chromatic_redstone-common.toml";
    private static final Logger LOGGER = LogUtils.getLogger();
    public static final ModConfigSpec SPEC;
    public static final ModConfigSpec.BooleanValue COMPONENT_FILTERS;
    public static final ModConfigSpec.BooleanValue POWERED_DUST_PARTICLES;
    public static final ModConfigSpec.BooleanValue PERSISTENT_FILTER_PARTICLES;
    public static final ModConfigSpec.BooleanValue FILTER_OWNER_ONLY;
    public static final ModConfigSpec.BooleanValue PLACED_BLOCK_FILTER_PROTECTION;
    public static final ModConfigSpec.BooleanValue CHROMATIC_REDSTONE;
    public static final ModConfigSpec.BooleanValue VERTICAL_REDSTONE;
    public static final ModConfigSpec.BooleanValue CEILING_REDSTONE;
    public static final ModConfigSpec.BooleanValue WATERPROOF_REDSTONE;

    /**
     * Copies rather than moves, so the legacy file stays on disk. Does nothing when the current
     * file already exists or the legacy path is not a regular file, so existing settings are never
     * overwritten. A failed copy is logged as a warning and not rethrown. This includes the
     * FileAlreadyExistsException Files.copy throws if the current file appears between the check
     * and the copy.
     */
    public static void migrateLegacyFile() {
        Path configDirectory = FMLPaths.CONFIGDIR.get();
        Path current = configDirectory.resolve(FILE_NAME);
        Path legacy = configDirectory.resolve(LEGACY_FILE_NAME);
        if (Files.exists(current) || !Files.isRegularFile(legacy)) return;
        try {
            Files.copy(legacy, current);
            LOGGER.info("Copied the existing Chromatic Redstone configuration to {}", FILE_NAME);
        } catch (IOException exception) {
            LOGGER.warn("Could not copy {} to {}", LEGACY_FILE_NAME, FILE_NAME, exception);
        }
    }

    /**
     * Holds only static state, so it is never instantiated.
     */
    private ChromaticConfig() {
    }

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        // Each define between push and pop becomes a key in the "features" table of the file.
        builder.push("features");
        CHROMATIC_REDSTONE = builder.comment("Enable colored redstone channels and their components.").define("chromaticRedstone", true);
        VERTICAL_REDSTONE = builder.comment("Allow dust, repeaters, comparators, and torches to be placed on walls.").define("verticalRedstone", true);
        CEILING_REDSTONE = builder.comment("Allow dust, repeaters, comparators, and torches to be placed on ceilings.").define("ceilingRedstone", true);
        WATERPROOF_REDSTONE = builder.comment("Enable hydrophobic sand dust and sealed redstone components.").define("waterproofRedstone", true);
        COMPONENT_FILTERS = builder.comment("Allow dust items to add channel filters to redstone-compatible components.").define("componentFilters", true);
        POWERED_DUST_PARTICLES = builder.comment("Show sparse particles above powered chromatic dust.").define("poweredDustParticles", true);
        PERSISTENT_FILTER_PARTICLES = builder.comment("Repeatedly show particles that identify component filter channels. Disabled by default to avoid a periodic server scan.").define("persistentFilterParticles", false);
        FILTER_OWNER_ONLY = builder.comment("Only the player who created a filter may change or remove it.").define("onlyFilterOwnerCanChange", true);
        PLACED_BLOCK_FILTER_PROTECTION = builder.comment("Only the player who placed a filterable block may add or change its filters.").define("protectPlacedBlocksFromOtherPlayers", false);
        builder.pop();
        SPEC = builder.build();
    }
}
