/*
 * Shows the pressed confirm image while a touch is in progress and the normal one once it ends.
 * Both images are loaded through the owning dialog's drawableLoader.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

final class ButtonTouchListener implements View.OnTouchListener {
	private ConfirmDialog dialog;
	
	ButtonTouchListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
    public final boolean onTouch(View v, MotionEvent event) {
		// Up, cancel, outside and hover-exit end the press. Any other action, such as down or
		// move, counts as pressed.
		if (event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_OUTSIDE
                || event.getAction() == MotionEvent.ACTION_HOVER_EXIT) {
            v.setBackgroundDrawable(dialog.drawableLoader
                    .getDrawable("assets/pic/draw_confirm_info_confirm_btn.png"));
        } else {
            v.setBackgroundDrawable(dialog.drawableLoader
                    .getDrawable("assets/pic/draw_confirm_info_confirm_btn_ck.png"));
        }
        // Returning false leaves the touch to the view, so its click listener still fires.
        return false;
	}
}
