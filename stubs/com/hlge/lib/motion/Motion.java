// Stand-in for the game engine: eased move; starts at once.
package com.hlge.lib.motion;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquation;
import com.hlge.lib.Tweens;
import com.hlge.lib.display.Component;

public class Motion {
	public static Tween moveTo(Component c, float x, float y, float duration, TweenEquation ease) {
		return Tweens.to(c, 0, duration, x, y, ease);
	}
}
