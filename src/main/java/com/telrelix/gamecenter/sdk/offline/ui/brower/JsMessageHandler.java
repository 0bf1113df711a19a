/*
 * Dispatches page requests by code on the given looper: toasts and dialogs, account and web view
 * edits, text forwarded to the game, a download and a share through WXApi. msg.obj is text for
 * most codes, a File for 11 and a two-string array for 28; any throwable is caught and printed,
 * dropping only that request.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.model.Account;
import com.telrelix.gamecenter.sdk.offline.model.DownloadRequest;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.MessageDialog;
import com.telrelix.gamecenter.sdk.offline.util.DownloadManager;
import com.telrelix.wxsdk.api.WXApi;

import java.io.File;

/**
 * Runs the page's JavaScriptInterface requests on the main thread, by message code. Game actions
 * (rewards, items, charge, levels) go to the game as Unity messages named after the JS call.
 */
final class JsMessageHandler extends Handler {
	final JavaScriptInterface js;

	JsMessageHandler(JavaScriptInterface js, Looper looper) {
		super(looper);
		this.js = js;
	}

	/**
	 * Jumps back by the current history index in one step, landing on the first entry; at index 0
	 * nothing happens. For example, index 3 calls goBackOrForward(-3).
	 */
	static void backToHome(WebView webView) {
		int index = webView.copyBackForwardList().getCurrentIndex();
		if (index > 0) {
			webView.goBackOrForward(-index);
		}
	}

	private void toast(String text) {
		Toast.makeText(js.context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A missing payload becomes the empty string, so codes that forward text still send a value.
	 */
	private static String text(Message msg) {
		return msg.obj == null ? "" : msg.obj.toString();
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:
				js.webPage.close();
				break;
			case 2:
				SdkAPI.showWebPage(text(msg));
				break;
			case 3:
				toast("密码修改成功");
				break;
			case 4:
			// Codes 4 and 9 share one path: the current account's nickname takes the payload, and
			// the toast shows even when no account is current.
			case 9: {
				Account account = AppInfo.currentAccount;
				if (account != null) {
					account.nickName = text(msg);
				}
				toast("昵称修改成功");
				break;
			}
			case 5:
				toast("资料修改成功");
				break;
			case 6:
				backToHome(js.webView);
				break;
			case 7:
				toast("hello world");
				break;
			case 8:
				toast(text(msg));
				break;
			case 10:
				new MessageDialog(js.context, text(msg)).show();
				break;
			case 11: {
				// Code 11 expects a File; a file that does not decode skips the upload silently.
				Bitmap bitmap = BitmapFactory.decodeFile(((File) msg.obj).getPath());
				if (bitmap != null) {
					js.upload(bitmap, null);
				}
				break;
			}
			case 12:
				js.selectAvatar();
				break;
			case 13:
				toast("分享成功");
				break;
			case 14:
				toast("分享失败");
				break;
			case 15:
				SingleAPI.sendMessageToUnity("addMoney", text(msg));
				break;
			case 16:
				SingleAPI.sendMessageToUnity("giveUserReward", text(msg));
				break;
			case 17:
				SingleAPI.sendMessageToUnity("reduceUserItems", text(msg));
				break;
			case 18:
				SingleAPI.sendMessageToUnity("myGoods", "");
				break;
			case 19:
				SingleAPI.sendMessageToUnity("openQQ", "");
				break;
			case 20:
				SingleAPI.sendMessageToUnity("startChallenge", text(msg));
				break;
			case 21:
				SingleAPI.sendMessageToUnity("startCharge", text(msg));
				break;
			case 22:
				SingleAPI.sendMessageToUnity("startNormalLevel", text(msg));
				break;
			case 23:
				SingleAPI.sendMessageToUnity("startPromotActivity", text(msg));
				break;
			case 24:
				SingleAPI.sendMessageToUnity("addItem", text(msg));
				break;
			case 25:
				SingleAPI.sendMessageToUnity("AddDidmond", text(msg));
				break;
			case 26:
				js.webView.reload();
				break;
			case 27:
				toast("网络异常");
				break;
			case 28:
				// Code 28 carries the message name and its payload as elements 0 and 1 of a String
				// array.
				SingleAPI.sendMessageToUnity(((String[]) msg.obj)[0], ((String[]) msg.obj)[1]);
				break;
			case 29: {
				DownloadRequest request = new DownloadRequest();
				// Both the title and the package name come from js.pkgName, with a fixed app id of
				// 1001.
				request.type = 0;
				request.url = js.pkgUrl;
				request.appId = 1001;
				request.title = js.pkgName;
				request.packageName = js.pkgName;
				DownloadManager.getInstance(js.context).download(request);
				break;
			}
			case 31:
				// Share settings are read from js fields at handling time, with the page's current
				// URL as the link.
				WXApi.sdkShareToWx(js.context, js.isTimeline, js.shareScene, js.shareDesc, js.shareTitle,
						js.webView.getUrl(), js.shareImage);
				break;
			default:
				break;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
