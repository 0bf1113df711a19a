package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final NewYearDownloadDialog dialog;
	
	CloseClickListener(NewYearDownloadDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
    public final void onClick(View v) {
		// Goes through the overridden dismiss, so showing is cleared and Unity gets unlockBtn.
		this.dialog.dismiss();
	}

}
