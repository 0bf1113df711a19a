/*
 * Closes the ConfirmDialog without calling its listener, so a cancel tap reports nothing back.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final ConfirmDialog dialog;
	CancelClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}
	
	public final void onClick(View v) {
        dialog.dismiss();
	}
}
