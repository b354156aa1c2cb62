// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;
public interface RandomSource {
	int nextInt(int b);
	double nextDouble();
	static RandomSource create() { class S extends java.util.Random implements RandomSource {} return new S(); }
}
