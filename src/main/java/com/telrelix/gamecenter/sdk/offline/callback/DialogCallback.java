package com.telrelix.gamecenter.sdk.offline.callback;

/**
 * Yes/no result of the SDK dialogs.
 */
public interface DialogCallback {
	void onResult(boolean result);
}
