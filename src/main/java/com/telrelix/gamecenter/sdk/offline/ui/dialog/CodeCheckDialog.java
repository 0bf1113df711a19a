/*
 * Asks for a code, checks it off the main thread and closes only on a positive server answer. A
 * tap on OK with a non-empty trimmed code starts one worker thread that calls SdkAPI.getCDKey. The
 * reply, or null after an exception, is posted through the main-looper handler to onChecked, which
 * parses it and then either sets result and dismisses or shows a toast. The checking flag is read
 * and written only on the main thread, so a second tap cannot start another request while one
 * runs.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.callback.DialogCallback;

import org.json.JSONObject;

/**
 * Code check (SdkAPI.checkCode): the entered code is checked with the server (getCDKey); status 1
 * closes with true, any other answer shows the server's msg; cancel or close reports false.
 */
public final class CodeCheckDialog extends PanelDialog implements View.OnClickListener {
	private EditText input;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean checking = false;

	public CodeCheckDialog(Context context, DialogCallback callback) {
		super(context);
		this.callback = callback;
	}

	@Override
	public void show() {
		super.show();
		build("验证码");
		addText("请输入验证码").setId(ID_TEXT);
		input = addInput(ID_INPUT, "验证码");
		addButton(ID_OK, "确定", this);
		addButton(ID_CANCEL, "取消", this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != ID_OK) {
			dismiss();
			return;
		}
		final String code = input.getText().toString().trim();
		if (code.length() == 0) {
			toast("请输入验证码");
		} else if (!checking) {
			checking = true;
			new Thread() {
				@Override
				public void run() {
					String reply = null;
					try {
						reply = SdkAPI.getCDKey(code);
					} catch (Exception e) {
						e.printStackTrace();
					}
					final String answer = reply;
					handler.post(new Runnable() {
						@Override
						public void run() {
							onChecked(answer);
						}
					});
				}
			}.start();
		}
	}

	void onChecked(String reply) {
		checking = false;
		try {
			JSONObject json = new JSONObject(reply);
			if (json.optInt("status") == 1) {
				result = true;
				dismiss();
				return;
			}
			toast(json.optString("msg", "验证失败"));
		} catch (Exception e) {
			// A null reply from a failed call cannot be parsed either, so network failures and
			// malformed bodies both end with the network toast, and checking is already cleared
			// for a retry.
			toast("网络异常");
		}
	}
}
