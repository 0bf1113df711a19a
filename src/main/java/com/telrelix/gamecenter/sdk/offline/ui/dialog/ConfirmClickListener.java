/*
 * Handles the confirm tap by calling the dialog's optional listener first and then dismissing, so
 * onConfirm runs while the dialog is still showing.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
	private ConfirmDialog dialog;
	
	ConfirmClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
    public final void onClick(View v) {
		if (dialog.listener != null)
			dialog.listener.onConfirm();
        dialog.dismiss();
    }

}
