// Stand-in for the game engine: component tweens; they start at once.
package com.hlge.lib.display;

import aurelienribon.tweenengine.Tween;
import com.hlge.lib.Tweens;

public class ComponentTweens {
	public static Tween moveTo(Component c, float x, float y, float duration) {
		return Tweens.to(c, 0, duration, x, y, null);
	}

	public static Tween scaleTo(Component c, float sx, float sy, float duration) {
		return Tweens.to(c, 1, duration, sx, sy, null);
	}
}
