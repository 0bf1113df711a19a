/*
 * Confirmation panel for leaving the game, built on PanelDialog but answering its own
 * ExitGameCallback instead of the inherited DialogCallback. Clicks store the choice in result and
 * dismiss, and the overridden dismiss delivers it.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.telrelix.gamecenter.sdk.offline.StringResources;
import com.telrelix.gamecenter.sdk.offline.callback.ExitGameCallback;

/**
 * Exit-game confirmation (SdkAPI.showExitGame). The callback hears true for exit, false
 * otherwise; with no callback, exit finishes the activity.
 */
public final class ExitGameDialog extends PanelDialog implements View.OnClickListener {
	private ExitGameCallback exitCallback;

	public ExitGameDialog(Context context, ExitGameCallback callback) {
		super(context);
		this.exitCallback = callback;
	}

	@Override
	public void show() {
		super.show();
		build("退出游戏");
		addText("确定要退出游戏吗？").setId(ID_TEXT);
		addButton(ID_OK, StringResources.getString(context, "lab_confirm"), this);
		addButton(ID_CANCEL, StringResources.getString(context, "exit_game_cancel"), this);
	}

	@Override
	public void onClick(View v) {
		result = v.getId() == ID_OK;
		dismiss();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The callback is cleared before it is called, so a repeated dismiss reports at most once;
		// the activity is finished only when no callback was given, the answer is exit, and the
		// context is an Activity.
		ExitGameCallback cb = exitCallback;
		exitCallback = null;
		if (cb != null) {
			cb.onResult(result);
		} else if (result && context instanceof Activity) {
			((Activity) context).finish();
		}
	}
}
