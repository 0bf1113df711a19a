// Stand-in for the game engine: tween manager and the one helper behind every component tween.
package com.hlge.lib;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenManager;

public class Tweens {
	public static TweenManager manager;

	/** Builds and starts a tween of the given type (0 move, 1 scale, 2 rotate, 3 alpha). */
	public static Tween to(Object target, int type, float duration, float v1, float v2, TweenEquation ease) {
		return Tween.a(target, type, duration).a(v1, v2).a(ease).a(manager);
	}
}
