package com.telrelix.gamecenter.sdk.offline.ui.widgets;

import android.content.Context;

/**
 * Shows a short message from code that has no dialog of its own; the window is
 * ui.dialog.MessageDialog.
 */
public final class MessageDialog {
	private static MessageDialog instance = null;
	private Context context;

	private MessageDialog(Context context) {
		this.context = context;
	}

	public static MessageDialog getInstance(Context context) {
		if (instance == null) {
			instance = new MessageDialog(context);
		}
		instance.context = context;
		return instance;
	}

	public void show(String message) {
		new com.telrelix.gamecenter.sdk.offline.ui.dialog.MessageDialog(context, message).show();
	}
}
