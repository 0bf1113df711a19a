// Stand-in for the game engine: component tweens (short names); they start at once.
package com.hlge.lib.b;

import aurelienribon.tweenengine.g;
import com.hlge.lib.Tweens;

public class aa {
	/** Fade to alpha; on a bare component it serves as a timer. */
	public static g a(Object target, float alpha, float duration) {
		return Tweens.to(target, 3, duration, alpha, 0, null);
	}

	public static g a(e c, float x, float y, float duration) {
		return Tweens.to(c, 0, duration, x, y, null);
	}

	public static g b(e c, float sx, float sy, float duration) {
		return Tweens.to(c, 1, duration, sx, sy, null);
	}
}
