// Stand-in for the game engine (tween library): easing.
package aurelienribon.tweenengine.a;

import aurelienribon.tweenengine.TweenEquation;

public class a extends TweenEquation {
	public static final a c = new a();

	public float compute(float t) {
		return t * t * (3 - 2 * t);
	}
}
