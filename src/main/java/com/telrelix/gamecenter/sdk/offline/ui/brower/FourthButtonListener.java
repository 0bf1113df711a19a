/*
 * Click handler that loads the activity's fourth button URL into the browser's web view, reading
 * the URL at click time.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.view.View;

final class FourthButtonListener implements View.OnClickListener {
	final BrowserActivity activity;

	FourthButtonListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.webPageView.getWebView()
		.loadUrl(activity.buttonUrl4);
	}
}
