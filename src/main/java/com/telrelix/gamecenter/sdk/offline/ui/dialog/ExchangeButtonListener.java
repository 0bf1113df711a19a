/*
 * Handles the detail dialog's action tap. It reports "btn" to the optional listener, dismisses the
 * dialog, and then asks Unity to show the red envelope guide with an empty payload.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;

final class ExchangeButtonListener implements View.OnClickListener {
	final ExchangeDetailDialog dialog;
	
	ExchangeButtonListener(ExchangeDetailDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
    public final void onClick(View v) {
		if(this.dialog.listener != null) {
			this.dialog.listener.onAction("btn");
		}
        this.dialog.dismiss();
        SingleAPI.sendMessageToUnity("showRedEnvelopeGuide", "");
	}

}
