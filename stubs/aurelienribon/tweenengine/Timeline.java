// Stand-in for the game engine (tween library): timeline.
package aurelienribon.tweenengine;

import java.util.ArrayList;

/** Sequence of steps; a step is one tween or a parallel group (p() ... q()). */
public class Timeline extends BaseTween<Timeline> {
	private final ArrayList<ArrayList<BaseTween<?>>> steps = new ArrayList<ArrayList<BaseTween<?>>>();
	private ArrayList<BaseTween<?>> group;
	private int at;

	public static Timeline o() {
		return new Timeline();
	}

	/**
	 * A group opened while another is still open does not nest here but becomes the next top-level
	 * step, unlike the library, whose parallel groups nest.
	 */
	public Timeline p() {
		group = new ArrayList<BaseTween<?>>();
		steps.add(group);
		return this;
	}

	public Timeline q() {
		group = null;
		return this;
	}

	public Timeline a(BaseTween<?> t) {
		if (group != null) {
			group.add(t);
		} else {
			ArrayList<BaseTween<?>> s = new ArrayList<BaseTween<?>>();
			s.add(t);
			steps.add(s);
		}
		return this;
	}

	void begin() {
		at = 0;
		beginStep();
	}

	private void beginStep() {
		if (at < steps.size()) {
			for (BaseTween<?> t : steps.get(at)) {
				t.running = true;
				t.begin();
			}
		}
	}

	boolean step(float dt) {
		if (at >= steps.size()) return true;
		boolean busy = false;
		for (BaseTween<?> t : steps.get(at)) {
			if (t.running) {
				if (t.step(dt)) t.finish();
				else busy = true;
			}
		}
		if (busy) return false;
		at++;
		beginStep();
		return at >= steps.size();
	}
}
