// Stand-in for the game engine (tween library): tween.
package aurelienribon.tweenengine;

public class Tween extends g {
	public static Tween a(Object target, int type, float duration) {
		Tween t = new Tween();
		t.set(target, type, duration);
		return t;
	}

	public Tween a(float v1, float v2) {
		super.a(v1, v2);
		return this;
	}

	public Tween c(float v) {
		super.c(v);
		return this;
	}

	public Tween b(float v1, float v2) {
		super.b(v1, v2);
		return this;
	}

	public Tween a(int count) {
		super.a(count);
		return this;
	}

	public Tween a(TweenEquation eq) {
		super.a(eq);
		return this;
	}

	public Tween a(TweenManager m) {
		super.a(m);
		return this;
	}

	public Tween a(TweenCallback cb) {
		super.a(cb);
		return this;
	}

	public void setCallback(TweenCallback cb) {
		a(cb);
	}
}
