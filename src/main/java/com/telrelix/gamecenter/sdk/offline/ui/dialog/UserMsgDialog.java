/*
 * Shows a message count, first from the constructor value, then from the server. show builds the
 * panel and starts one thread that calls SdkAPI.getUserMsgList and posts the result to the
 * main-looper handler; a failed call leaves -1, which keeps the first text. The OK button ends in
 * dismiss, which clears the close listener before calling it, so it is heard once.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.listener.IOfflineCloseListener;

/**
 * User-message window: shows the game's count of new messages at once, then the server's count
 * (SdkAPI.getUserMsgList); the close listener hears onClose when it closes.
 */
public final class UserMsgDialog extends PanelDialog implements View.OnClickListener {
	private final int count;
	private IOfflineCloseListener closeListener;
	private TextView countText;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public UserMsgDialog(Context context) {
		this(context, 0, null);
	}

	public UserMsgDialog(Context context, int count, IOfflineCloseListener listener) {
		super(context);
		this.count = count;
		this.closeListener = listener;
	}

	@Override
	public void show() {
		super.show();
		build("消  息");
		countText = addText(text(count));
		countText.setId(ID_TEXT);
		addButton(ID_OK, "确定", this);
		new Thread() {
			@Override
			public void run() {
				int n = -1;
				try {
					n = SdkAPI.getUserMsgList();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final int serverCount = n;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (serverCount >= 0) {
							countText.setText(text(serverCount));
						}
					}
				});
			}
		}.start();
	}

	private static String text(int n) {
		// Zero and negative counts both give the no-messages text, while e.g. 3 gives the text for
		// three new messages.
		return n > 0 ? "您有" + n + "条新消息" : "暂无新消息";
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		IOfflineCloseListener listener = closeListener;
		closeListener = null;
		if (listener != null) {
			listener.onClose();
		}
	}
}
