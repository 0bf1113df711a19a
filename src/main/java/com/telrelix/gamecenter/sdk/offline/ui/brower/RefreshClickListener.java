/*
 * Click handler that reloads the current page in the browser's web view.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	final BrowserActivity activity;

	RefreshClickListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.webPageView.getWebView().reload();
	}
}
