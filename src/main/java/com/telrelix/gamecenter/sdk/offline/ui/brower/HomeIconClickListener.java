package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.view.View;

/** Returns to the first page of the history (the home page). */
final class HomeIconClickListener implements View.OnClickListener {
	final BrowserActivity activity;

	HomeIconClickListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		JsMessageHandler.backToHome(activity.webPageView.getWebView());
	}
}
