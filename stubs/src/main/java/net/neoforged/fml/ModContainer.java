// Stand-in for NeoForge's ModContainer.
package net.neoforged.fml;

import java.util.*;
import net.neoforged.neoforge.common.*;

public record ModContainer(String getModId, Map<String, ModConfigSpec> configs) {
	public ModContainer(String id) { this(id, new LinkedHashMap<>()); }
	/**
	 * Ignores the type and just stores the spec by file name.
	 */
	public void registerConfig(net.neoforged.fml.config.ModConfig.Type t, ModConfigSpec s, String file) { configs.put(file, s); }
}
