// Stand-in for NeoForge's FMLPaths.
package net.neoforged.fml.loading;

public enum FMLPaths {
	CONFIGDIR;
	/**
	 * Base is the fml.gameDir property, else the working directory.
	 */
	public java.nio.file.Path get() { return java.nio.file.Path.of(System.getProperty("fml.gameDir", "."), "config").toAbsolutePath(); }
}
