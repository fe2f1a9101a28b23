package util;

import java.util.List;

/**
 * Step of the counting loops that fill a list of numbers: each call adds one value to the end of
 * the list and gives back the next index, so {@code for (i = 0; i < n; i = advanceIndex(i, list, i, 1));}
 * fills the list with 0 .. n-1.
 */
public final class IndexListUtil {

	private IndexListUtil() {
	}

	/** Adds {@code value} to the end of {@code list} and returns {@code index + step}. */
	public static int advanceIndex(int value, List<Integer> list, int index, int step) {
		list.add(value);
		return index + step;
	}
}
