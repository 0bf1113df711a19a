// Stand-in for the game engine (tween library): tween manager.
package aurelienribon.tweenengine;

import java.util.ArrayList;

public class TweenManager {
	final ArrayList<BaseTween<?>> list = new ArrayList<BaseTween<?>>();

	void add(BaseTween<?> t) {
		if (!list.contains(t)) list.add(t);
	}

	void remove(BaseTween<?> t) {
		list.remove(t);
	}

	public int size() {
		return list.size();
	}

	/** Advances every running tween; finished ones are removed, then their callback gets COMPLETE. */
	public void update(float dt) {
		for (BaseTween<?> t : new ArrayList<BaseTween<?>>(list)) {
			if (t.running && list.contains(t) && t.step(dt)) {
				list.remove(t);
				t.finish();
			}
		}
	}
}
