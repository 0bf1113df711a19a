package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import android.content.Context;

/**
 * Shows a short message from code that has no dialog of its own; the window is
 * ui.dialog.MessageDialog.
 */
public final class MessageDialogHelper {
	private static MessageDialogHelper instance = null;
	private Context context;

	private MessageDialogHelper(Context context) {
		this.context = context;
	}

	public static MessageDialogHelper getInstance(Context context) {
		if (instance == null) {
			instance = new MessageDialogHelper(context);
		}
		instance.context = context;
		return instance;
	}

	public void show(String message) {
		new com.telrelix.gamecenter.sdk.offline.ui.dialog.MessageDialog(context, message).show();
	}
}
