package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final BaseDialog dialog;
	
	CloseClickListener(BaseDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
    public final void onClick(View v) {
		// Goes through the dialog's own dismiss; for the download dialog, showing is cleared and
		// Unity gets unlockBtn.
		this.dialog.dismiss();
	}

}
