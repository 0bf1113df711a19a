// Stand-in for the game engine (tween library): tween.
package aurelienribon.tweenengine;

import java.util.ArrayList;

import com.hlge.lib.b.z;
import com.hlge.lib.display.Component;

/** A "to" tween: type 0 = position, 1 = scale, 2 = rotation, 3 = alpha. */
public class g extends BaseTween<g> {
	Object target;
	int type;
	float duration, elapsed;
	TweenEquation ease;
	final float[] to = new float[2];
	float[] from;
	final ArrayList<float[]> path = new ArrayList<float[]>();
	int repeat, left;
	boolean back;

	public static g a(Object target, int type, float duration) {
		return new g().set(target, type, duration);
	}

	g set(Object target, int type, float duration) {
		this.target = target;
		this.type = type;
		this.duration = duration;
		to[0] = to[1] = 0;
		return this;
	}

	public g a(float v1, float v2) {
		to[0] = v1;
		to[1] = v2;
		return this;
	}

	public g c(float v) {
		to[0] = v;
		return this;
	}

	/** Waypoint. */
	public g b(float v1, float v2) {
		path.add(new float[] { v1, v2 });
		return this;
	}

	/** Yoyo repeat count, -1 = forever. */
	public g a(int count) {
		repeat = count;
		return this;
	}

	public g a(TweenEquation eq) {
		ease = eq;
		return this;
	}

	void begin() {
		from = read(target, type);
		elapsed = 0;
		left = repeat;
		back = false;
	}

	boolean step(float dt) {
		elapsed += dt;
		float t = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		// With no easing set, progress stays linear here, while the library's tweens default to a
		// quadratic in-out curve.
		if (ease != null) t = ease.compute(t);
		apply(back ? 1 - t : t);
		if (elapsed < duration) return false;
		if (left == 0) return true;
		if (left > 0) left--;
		back = !back;
		elapsed = 0;
		return false;
	}

	private void apply(float t) {
		float[] p = from, q = to;
		// Waypoints are joined here by straight segments, each given an equal share of the time,
		// unlike the library's default Catmull-Rom path.
		if (!path.isEmpty()) {
			ArrayList<float[]> pts = new ArrayList<float[]>();
			pts.add(from);
			pts.addAll(path);
			pts.add(to);
			int n = pts.size() - 1;
			int i = Math.min((int) (t * n), n - 1);
			t = t * n - i;
			p = pts.get(i);
			q = pts.get(i + 1);
		}
		write(target, type, p[0] + (q[0] - p[0]) * t, p[1] + (q[1] - p[1]) * t);
	}

	static float[] read(Object o, int type) {
		if (o instanceof Component) {
			Component c = (Component) o;
			switch (type) {
			case 0: return new float[] { c.getX(), c.y };
			case 1: return new float[] { c.scalex, c.scaley };
			case 2: return new float[] { c.rotate, 0 };
			default: return new float[] { c.alpha, 0 };
			}
		}
		if (o instanceof z) {
			z t = (z) o;
			return type == 0 ? new float[] { t.x, t.y } : new float[] { t.alpha, 0 };
		}
		return new float[2];
	}

	static void write(Object o, int type, float v1, float v2) {
		if (o instanceof Component) {
			Component c = (Component) o;
			switch (type) {
			case 0: c.setPosition(v1, v2); break;
			case 1: c.setScale(v1, v2); break;
			case 2: c.setRotate(v1); break;
			default: c.setAlpha(v1);
			}
		} else if (o instanceof z) {
			if (type == 0) ((z) o).setPostion(v1, v2);
			else ((z) o).alpha = v1;
		}
	}
}
