// Stand-in for the game engine (tween library): tween callback.
package aurelienribon.tweenengine;

public interface TweenCallback {
	int COMPLETE = 8;

	void onEvent(int type, BaseTween<?> source);
}
