package com.velbeno.popstar.state;

import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.k;

/**
 * Tween callback that runs run() when the tween completes.
 */
public abstract class _Runnable implements k {

	public abstract void run();

	public void onEvent(int type, a_2 source) {
		run();
	}
}
