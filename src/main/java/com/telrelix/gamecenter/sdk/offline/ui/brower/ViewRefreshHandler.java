/*
 * Redraws the browser's title and bottom buttons from the values
 * BrowserActivity.updateTitleAndButtons stores, on the looper the handler was created on; only
 * message code 4 is acted on.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.os.Handler;
import android.os.Message;

final class ViewRefreshHandler extends Handler {
	final BrowserActivity activity;

	ViewRefreshHandler(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 4:
			// Clearing first and re-adding only buttons with a non-empty link keeps their order 1
			// to 4 and leaves out slots whose link is null or empty.
			activity.buttonBar.removeAllViews();
			activity.titleView.setText(activity.homePageTitle);
			activity.firstButton.setText(activity.buttonTitle1);
			activity.secondButton.setText(activity.buttonTitle2);
			activity.thirdButton.setText(activity.buttonTitle3);
			activity.fourthButton.setText(activity.buttonTitle4);

			if (BrowserActivity.isNotEmpty(activity.buttonUrl1)) {
				activity.buttonBar.addView(activity.firstButton);
			}

			if (BrowserActivity.isNotEmpty(activity.buttonUrl2)) {
				activity.buttonBar.addView(activity.secondButton);
			}

			if (BrowserActivity.isNotEmpty(activity.buttonUrl3)) {
				activity.buttonBar.addView(activity.thirdButton);
			}

			if (BrowserActivity.isNotEmpty(activity.buttonUrl4)) {
				activity.buttonBar.addView(activity.fourthButton);
			}
			break;
		}
	}
}
