// Stand-in for the game engine: fade tween / timer; starts at once.
package com.hlge.lib.ui;

import aurelienribon.tweenengine.Tween;
import com.hlge.lib.Tweens;

public class TweenFactory {
	public static Tween create(Object target, float alpha, float duration) {
		return Tweens.to(target, 3, duration, alpha, 0, null);
	}
}
