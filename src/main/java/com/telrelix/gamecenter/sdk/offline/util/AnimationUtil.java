package com.telrelix.gamecenter.sdk.offline.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * View animations of the SDK dialogs: the spinning loading image and the moving guide hand.
 */
public final class AnimationUtil {
	private static AnimationUtil instance = null;

	public static void init() {
		getInstance();
	}

	public static AnimationUtil getInstance() {
		if (instance == null) {
			instance = new AnimationUtil();
		}
		return instance;
	}

	/** Spins the image around its centre, one turn per ms, until the view drops it. */
	public static void startLoading(ImageView view, int ms, int width, int height) {
		RotateAnimation rotate = new RotateAnimation(0f, 360f, width / 2f, height / 2f);
		rotate.setDuration(ms);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setInterpolator(new LinearInterpolator());
		view.startAnimation(rotate);
	}

	/** Moves the view by the given offsets and back, over and over. */
	public static void startTranslateAnimation(View view, float fromX, float toX, float fromY, float toY, int ms) {
		TranslateAnimation move = new TranslateAnimation(fromX, toX, fromY, toY);
		move.setDuration(ms);
		move.setRepeatCount(Animation.INFINITE);
		move.setRepeatMode(Animation.REVERSE);
		view.startAnimation(move);
	}
}
