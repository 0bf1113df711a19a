// Stand-in for the game engine (tween library): easing base.
package aurelienribon.tweenengine;

public abstract class TweenEquation {
	public abstract float compute(float t);
}
