package com.telrelix.gamecenter.sdk.offline.ui.dialog;

/** Action of a ConfirmDialog's confirm button. */
public interface ConfirmDialogListener {
	void onConfirm();
}
