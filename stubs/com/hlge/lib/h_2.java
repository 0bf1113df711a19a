// Stand-in for the game engine: globals: touch scale, tween manager, clipping.
package com.hlge.lib;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.q;

public class h_2 {
	public static float f = 1, g = 1;
	public static TweenManager m;

	public static void a(q batch, float x, float y, float w, float h) {
	}

	public static void a(q batch) {
	}
}
