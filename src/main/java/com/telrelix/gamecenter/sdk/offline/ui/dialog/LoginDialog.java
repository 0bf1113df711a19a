/*
 * Collects a user name and password and runs the login on a background thread. OK with both fields
 * filled starts one thread that calls SessionHelper.login; success means a non-null Account, and
 * any exception counts as failure. The outcome is posted to the main-looper handler, which clears
 * busy, shows a toast and dismisses only on success.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.telrelix.gamecenter.sdk.offline.api.SessionHelper;
import com.telrelix.gamecenter.sdk.offline.model.Account;

/**
 * Account login asked for by the store (SdkAPI.showStoreT): user name and password go to
 * SessionHelper.login, which loads the stores of the new session.
 */
public final class LoginDialog extends PanelDialog implements View.OnClickListener {
	private EditText user;
	private EditText password;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean busy = false;

	public LoginDialog(Context context) {
		super(context);
	}

	@Override
	public void show() {
		super.show();
		build("登  录");
		user = addInput(ID_INPUT, "账号");
		password = addInput(ID_INPUT2, "密码");
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		addButton(ID_OK, "登录", this);
		addButton(ID_CANCEL, "取消", this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() != ID_OK) {
			dismiss();
			return;
		}
		// The name is trimmed but the password is taken as typed, so leading or trailing spaces
		// stay part of it.
		final String name = user.getText().toString().trim();
		final String pwd = password.getText().toString();
		if (name.length() == 0 || pwd.length() == 0) {
			toast("请输入账号和密码");
		} else if (!busy) {
			busy = true;
			new Thread() {
				@Override
				public void run() {
					Account account = null;
					try {
						account = SessionHelper.login(name, pwd);
					} catch (Exception e) {
						e.printStackTrace();
					}
					final boolean ok = account != null;
					handler.post(new Runnable() {
						@Override
						public void run() {
							busy = false;
							if (ok) {
								toast("登录成功");
								dismiss();
							} else {
								toast("登录失败");
							}
						}
					});
				}
			}.start();
		}
	}
}
