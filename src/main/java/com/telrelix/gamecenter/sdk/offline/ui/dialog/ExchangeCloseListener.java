/*
 * Reports "close" to the optional ExchangeListener before dismissing. Unlike the action button, it
 * sends no message to Unity.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class ExchangeCloseListener implements View.OnClickListener {
	final ExchangeDetailDialog dialog;
	
	ExchangeCloseListener(ExchangeDetailDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
    public final void onClick(View v) {
		if (this.dialog.listener != null)
			this.dialog.listener.onAction("close");
		this.dialog.dismiss();
	}

}
