package com.telrelix.gamecenter.sdk.offline.callback;

/**
 * Events of the mail dialog.
 */
public interface MailDialogListener {
	void onClose();
}
