package com.telrelix.gamecenter.sdk.offline.ui.brower;

import com.telrelix.gamecenter.sdk.offline.callback.UploadCallback;

/** Tells the page the avatar upload result ("" = failed) and reloads it on success. */
final class AvatarUploadCallback implements UploadCallback {
	final BrowserActivity activity;
	final JavaScriptInterface js;

	AvatarUploadCallback(BrowserActivity activity, JavaScriptInterface js) {
		this.activity = activity;
		this.js = js;
	}

	@Override
	public void onResult(String reply) {
		js.showMsg(reply.length() > 0 ? "头像上传成功" : "头像上传失败");
		if (reply.length() > 0) {
			js.reload();
		}
	}
}
