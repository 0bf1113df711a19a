package com.velbeno.popstar.state.level_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.hlge.lib.b.e;

/**
 * Move-tween callback of ActorShowInfoLabel: completion calls onActionExecCommand. The tween does
 * not expose its target, so comp is null (the callers ignore it).
 */
public abstract class ActionExecCommand implements TweenCallback {

	public abstract void onActionExecCommand(e comp, ActionEvent event);

	@Override
	public void onEvent(int type, BaseTween<?> source) {
		onActionExecCommand(null, new ActionEvent(type));
	}
}
