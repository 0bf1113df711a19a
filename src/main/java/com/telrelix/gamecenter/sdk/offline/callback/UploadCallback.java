package com.telrelix.gamecenter.sdk.offline.callback;

/**
 * Result of the avatar upload (server reply, "" on failure).
 */
public interface UploadCallback {
	void onResult(String result);
}
