package com.telrelix.gamecenter.sdk.offline.biz;

import com.telrelix.gamecenter.sdk.offline.core.NewYearManager;

/**
 * Unity's answer to the red packet's "checkExchange" message, handed to the open red-packet dialog.
 */
public final class ExchangeManager {
	private static ExchangeManager instance;

	public static ExchangeManager getInstance() {
		if (instance == null) {
			instance = new ExchangeManager();
		}
		return instance;
	}

	public static void checkExchange(String json, boolean isCanExchange) {
		NewYearManager.updateDialogState(json, isCanExchange);
	}
}
