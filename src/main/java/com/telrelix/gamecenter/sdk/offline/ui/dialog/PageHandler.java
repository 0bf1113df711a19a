package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

/** Puts a downloaded activity image (what = index) into its row; counts it as loaded either way. */
final class PageHandler extends Handler {
	final ActivityListDialog dialog;

	PageHandler(ActivityListDialog dialog) {
		super(Looper.getMainLooper());
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null && msg.what < dialog.itemViews.size()) {
			((ImageView) dialog.itemViews.get(msg.what)).setImageBitmap((Bitmap) msg.obj);
		}
		ActivityListDialog.imageLoaded(dialog);
	}
}
