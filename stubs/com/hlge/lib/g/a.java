// Stand-in for the game engine: eased move (short name); starts at once.
package com.hlge.lib.g;

import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.g;
import com.hlge.lib.Tweens;
import com.hlge.lib.b.e;

public class a {
	public static g a(e c, float x, float y, float duration, TweenEquation ease) {
		return Tweens.to(c, 0, duration, x, y, ease);
	}
}
