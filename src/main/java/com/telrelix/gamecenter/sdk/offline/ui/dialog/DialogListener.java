package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.util.SdkLog;

/** Hears the dialog's ResourceLoader release its images when the dialog closes. */
public final class DialogListener {
	final BaseDialog dialog;

	DialogListener(BaseDialog dialog) {
		this.dialog = dialog;
	}

	public void onRelease() {
		SdkLog.debug("BaseDialog", dialog.getClass().getSimpleName() + " closed");
	}
}
