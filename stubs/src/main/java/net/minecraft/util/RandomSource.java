// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

public interface RandomSource {
	int nextInt(int bound);
	double nextDouble();
	float nextFloat();
	static RandomSource create() {
		class Source extends java.util.Random implements RandomSource {}
		return new Source();
	}
}
