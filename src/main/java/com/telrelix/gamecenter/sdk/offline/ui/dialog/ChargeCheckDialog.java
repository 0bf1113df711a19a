/*
 * A yes/no confirmation panel: show builds the title, one prompt and two buttons on the
 * PanelDialog frame, and the click handler stores the choice before dismissing.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.view.View;

import com.telrelix.gamecenter.sdk.offline.callback.DialogCallback;

/** Charge check (SdkAPI.checkcharge): OK reports true, cancel or close false. */
public final class ChargeCheckDialog extends PanelDialog implements View.OnClickListener {

	public ChargeCheckDialog(Context context, DialogCallback callback) {
		super(context);
		this.callback = callback;
	}

	@Override
	public void show() {
		super.show();
		build("提  示");
		addText("是否确认充值？").setId(ID_TEXT);
		addButton(ID_OK, "确定", this);
		addButton(ID_CANCEL, "取消", this);
	}

	@Override
	public void onClick(View v) {
		// Any id but ID_OK gives false; result must be set before dismiss, because
		// PanelDialog.dismiss reads it to answer the callback.
		result = v.getId() == ID_OK;
		dismiss();
	}
}
