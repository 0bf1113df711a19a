package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.view.MotionEvent;
import android.view.View;

/** Dims the image while pressed; the click listener still gets the tap. */
final class BackTouchListener implements View.OnTouchListener {
	final BrowserActivity activity;

	BackTouchListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		v.setAlpha(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE ? 0.5f : 1f);
		return false;
	}
}
