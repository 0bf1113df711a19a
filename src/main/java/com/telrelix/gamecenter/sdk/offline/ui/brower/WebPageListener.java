package com.telrelix.gamecenter.sdk.offline.ui.brower;

import com.telrelix.gamecenter.sdk.offline.ui.widgets.CloseListener;

/** Page events of the full-screen browser. */
public final class WebPageListener implements CloseListener {
	final BrowserActivity activity;

	WebPageListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		activity.finish();
	}

	/** A loaded page decides whether the title bar shows (weibo pages get the hot-weibo bar). */
	public void onPageFinished(String url) {
		activity.setHotWeiboTitle(url);
	}

	public void onTitle(String title) {
		activity.updateTitleAndButtons(title, null);
	}
}
