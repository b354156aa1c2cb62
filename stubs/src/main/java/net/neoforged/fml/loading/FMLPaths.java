// Stand-in for NeoForge's FMLPaths.
package net.neoforged.fml.loading;

import java.nio.file.*;

public enum FMLPaths {
	GAMEDIR, CONFIGDIR;

	public Path get() {
		Path game = Path.of(System.getProperty("fml.gameDir", ".")).toAbsolutePath().normalize();
		return this == GAMEDIR ? game : game.resolve("config");
	}
}
