// Stand-in for the game engine (tween library): tween callback (short name).
package aurelienribon.tweenengine;

public interface k extends TweenCallback {
	void onEvent(int type, a_2 source);

	default void onEvent(int type, BaseTween<?> source) {
		onEvent(type, (a_2) source);
	}
}
