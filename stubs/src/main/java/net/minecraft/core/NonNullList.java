// Stand-in for Minecraft's NonNullList.
package net.minecraft.core;

import java.util.*;

/**
 * Unlike Minecraft's, this list accepts null elements.
 */
public class NonNullList<E> extends ArrayList<E> {
	public static <E> NonNullList<E> create() { return new NonNullList<>(); }
	public static <E> NonNullList<E> withSize(int n, E d) {
		NonNullList<E> l = create();
		l.addAll(Collections.nCopies(n, d));
		return l;
	}
}
