// Stand-in for the game engine: drawing and math helpers.
package com.hlge.lib.h;

import java.util.Random;

import com.badlogic.gdx.math.g;

public class j {
	static final Random random = new Random();

	/** Screen mask; nothing is drawn. */
	public static void a(float alpha) {
	}

	public static void a(float w, float h) {
	}

	public static boolean a(float x, float y, g rect) {
		return rect.contains(x, y);
	}

	/** Random int in [lo, hi]. */
	public static int a(int lo, int hi) {
		return lo + random.nextInt(hi - lo + 1);
	}
}
