// Stand-in for the game engine (tween library): tween base.
package aurelienribon.tweenengine;

@SuppressWarnings("unchecked")
public abstract class BaseTween<T> {
	TweenCallback callback;
	TweenManager manager;
	boolean running;

	abstract void begin();

	/** Advances by dt seconds; true when finished. */
	abstract boolean step(float dt);

	public T a(TweenCallback cb) {
		callback = cb;
		return (T) this;
	}

	/** Starts on the manager; starting a running tween does nothing, a finished one starts again. */
	public T a(TweenManager m) {
		if (!running) {
			running = true;
			manager = m;
			begin();
			m.add(this);
		}
		return (T) this;
	}

	/** Kills without callback. */
	public void e() {
		running = false;
		if (manager != null) manager.remove(this);
	}

	void finish() {
		running = false;
		if (callback != null) callback.onEvent(TweenCallback.COMPLETE, this);
	}
}
