package com.telrelix.gamecenter.sdk.offline.listener;

/**
 * Events of the red-packet exchange detail: "close" or "btn".
 */
public interface ExchangeListener {
	void onAction(String action);
}
