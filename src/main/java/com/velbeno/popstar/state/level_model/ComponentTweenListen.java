package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.hlge.lib.b.e;

/**
 * Tween callback that reports completion as end(component). The tween does not expose its
 * target, so null is passed; GameLevelOver's listeners ignore the argument.
 */
public abstract class ComponentTweenListen implements TweenCallback {

	public abstract void end(e component);

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		end(null);
	}
}
