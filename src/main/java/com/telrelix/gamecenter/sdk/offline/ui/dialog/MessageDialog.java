/*
 * Shows the given message under the title "提  示" with one OK button; the panel is built inside
 * show, right after super.show, and clicking the button dismisses the dialog.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.view.View;

/** Plain message with an OK button. */
public final class MessageDialog extends PanelDialog implements View.OnClickListener {
	private final String message;

	public MessageDialog(Context context, String message) {
		super(context);
		this.message = message;
	}

	@Override
	public void show() {
		super.show();
		build("提  示");
		addText(message).setId(ID_TEXT);
		addButton(ID_OK, "确定", this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
