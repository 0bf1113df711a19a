// Stand-in for the game engine: random ints.
package com.hlge.lib.util;

import com.hlge.lib.h.j;

public class RandomUtil {
	public static int between(int lo, int hi) {
		return j.a(lo, hi);
	}

	public static int nextInt(int lo, int hi) {
		return j.a(lo, hi);
	}
}
