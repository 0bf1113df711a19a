// Stand-in for the game engine (tween library): easing.
package aurelienribon.tweenengine.a;

import aurelienribon.tweenengine.TweenEquation;

public class i extends TweenEquation {
	public static final i a = new i();

	public float compute(float t) {
		return 1 - (1 - t) * (1 - t);
	}
}
