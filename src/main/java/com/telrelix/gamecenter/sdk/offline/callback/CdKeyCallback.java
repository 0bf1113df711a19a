package com.telrelix.gamecenter.sdk.offline.callback;

/**
 * Passed by the game to showCDKey; gets the server's reply to the exchange code (MessageHandler 18).
 */
public interface CdKeyCallback {
	void onResult(String result);
}
