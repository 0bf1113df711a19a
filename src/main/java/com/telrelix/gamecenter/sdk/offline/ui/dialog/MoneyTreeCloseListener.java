package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class MoneyTreeCloseListener implements View.OnClickListener {
	final MoneyTreeDialog dialog;

	MoneyTreeCloseListener(MoneyTreeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// dismiss reports the used draws and may re-download the tree config.
		dialog.dismiss();
	}
}
