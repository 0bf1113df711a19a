package com.velbeno.popstar.state;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Tween callback that runs run() when the tween completes.
 */
public abstract class OnCompleteCallback implements TweenCallback {

	public abstract void run();

	public void onEvent(int type, BaseTween<?> source) {
		run();
	}
}
