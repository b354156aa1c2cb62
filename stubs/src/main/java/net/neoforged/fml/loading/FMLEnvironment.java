// Stand-in for NeoForge's FMLEnvironment.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.*;

/**
 * Taken from the fml.dist system property, CLIENT by default.
 */
public class FMLEnvironment { public static final Dist dist = Dist.valueOf(System.getProperty("fml.dist", "CLIENT")); }
