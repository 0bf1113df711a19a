package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

/**
 * Logs in in the background when a web page was opened without a current account, so the next
 * page gets a token.
 */
final class SyncAccountThread extends Thread {
	final Context context;

	SyncAccountThread(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		try {
			SdkAPI.fastLogin();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
