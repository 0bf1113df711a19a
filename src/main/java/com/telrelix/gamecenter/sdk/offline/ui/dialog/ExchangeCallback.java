package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.listener.ExchangeListener;

/**
 * Answer of the "not enough red packets" detail: either way exchange taps are allowed again;
 * "btn" (go and get red packets) also closes the red packet dialog for the game's guide.
 */
final class ExchangeCallback implements ExchangeListener {
	final RedPacketDialog dialog;

	ExchangeCallback(RedPacketDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onAction(String action) {
		dialog.clickLocked = false;
		if ("btn".equals(action)) {
			dialog.dismiss();
		}
	}
}
