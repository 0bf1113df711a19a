package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.view.View;

/** Goes back in the page history, or closes the browser at its first page. */
final class BackClickListener implements View.OnClickListener {
	final BrowserActivity activity;

	BackClickListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.webPageView.getWebView().canGoBack()) {
			activity.webPageView.getWebView().goBack();
		} else {
			activity.finish();
		}
	}
}
