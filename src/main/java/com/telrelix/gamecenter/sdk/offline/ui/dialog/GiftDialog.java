package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.view.View;

import com.telrelix.gamecenter.sdk.offline.callback.DialogCallback;

/**
 * Gift offer (SdkAPI.checkIcon). Taking it reports true after a short pause (DismissTimer);
 * closing reports false.
 */
public final class GiftDialog extends PanelDialog implements View.OnClickListener {

	public GiftDialog(Context context, DialogCallback callback) {
		super(context);
		this.callback = callback;
	}

	@Override
	public void show() {
		super.show();
		build("礼  包");
		addText("恭喜获得礼包！").setId(ID_TEXT);
		addButton(ID_OK, "领取", this);
	}

	@Override
	public void onClick(View v) {
		if (!result) {
			result = true;
			v.setEnabled(false);
			new DismissTimer(this).start();
		}
	}

	void close() {
		dismiss();
	}
}
