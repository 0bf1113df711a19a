/*
 * Bridges script in the browser's WebView to native code. Each @JavascriptInterface method logs
 * the call and packs its arguments into a Message, or into fields of this object. It then posts a
 * numbered message to a JsMessageHandler bound to the main looper, so the work runs on the main
 * thread rather than on the thread WebView uses for script calls. isInstall is the only bridge
 * method that answers synchronously. The avatar path runs the other way: selectAvatar opens a
 * picker with request code 1001, and BrowserActivity.onActivityResult decodes the chosen image and
 * calls upload, which starts an UploadThread.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.telrelix.gamecenter.sdk.offline.callback.UploadCallback;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.BrowserWidget;
import com.telrelix.gamecenter.sdk.offline.util.ApkInstaller;
import com.telrelix.gamecenter.sdk.offline.util.ChatManager;
import com.telrelix.gamecenter.sdk.offline.util.SdkLog;

import java.io.File;
import java.util.ArrayList;

public class JavaScriptInterface {
	/**
	 * selectAvatar casts this to Activity, so the picker can only be opened when an Activity was
	 * passed to the constructor.
	 */
	Context context;
	BrowserWidget webPage = null;
	WebView webView;
	String pendingData = "";

	ArrayList pendingList = null;

	String callbackName = "";
	String callbackData = "";

	Bitmap avatarBitmap = null;
	/**
	 * Created on first use by getHandler.
	 */
	private Handler handler = null;

	String shareTitle;
	int shareScene;
	String shareImage;
	String shareDesc;
	boolean isTimeline;

	String pkgName;
	String pkgUrl;
	String pkgPath;

	/**
	 * Both constructors do the same work: they store the context and widget and take the WebView
	 * from the widget once, at construction.
	 */
	public JavaScriptInterface(BrowserActivity activity,
			BrowserWidget browserWidget) {
		this.context = activity;
		this.webPage = browserWidget;
		this.webView = this.webPage.getWebView();
	}

	public JavaScriptInterface(Context activity, BrowserWidget browserWidget) {
		this.context = activity;
		this.webPage = browserWidget;
		this.webView = this.webPage.getWebView();
	}

	/**
	 * Creating the handler on Looper.getMainLooper() makes every message below run on the main
	 * thread, whichever thread calls a bridge method.
	 */
	private Handler getHandler() {
		if (handler == null) {
			handler = new JsMessageHandler(this, Looper.getMainLooper());
		}
		return handler;
	}

	/**
	 * open the system image picker to select an avatar
	 */
	void selectAvatar() {
		SdkLog.debug("JavaScriptInterface", "selectAvatar");
		// Request code 1001 is the one BrowserActivity.onActivityResult handles.
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction("android.intent.action.GET_CONTENT");
		((Activity) context).startActivityForResult(intent, 1001);
	}

	/**
	 * 微信分享
	 * 
	 * @param isTimeline
	 *            boolean 是否发送到朋友圈
	 * @param shareType
	 *            int 分享类型
	 * @param title
	 *            String 分享标题
	 * @param image
	 *            String 分享图片
	 * @param desc
	 *            String 分享描述
	 */
	@JavascriptInterface
	public void shareWx(boolean isTimeline, int shareType, String title,
			String image, String desc) {
		SdkLog.debug("JavaScriptInterface", "shareWx");
		// The message carries no arguments; the share settings are left in fields of this object,
		// so a second call before code 31 is handled overwrites them. The image argument is first
		// passed through ChatManager.resolveImage.
		this.isTimeline = isTimeline;
		this.shareScene = shareType;
		this.shareTitle = title;
		this.shareDesc = desc;

		this.shareImage = ChatManager.getInstance(context).resolveImage(image);
		Message message = new Message();
		message.what = 31;
		getHandler().sendMessage(message);
	}

	/**
	 * start promot activity.
	 * 
	 * @param extra
	 */
	@JavascriptInterface
	public void startPromotActivity(String extra) {
		SdkLog.debug("JavaScriptInterface", "startPromotActivity " + extra);

		// A null extra is sent as an empty string. startNormalLevel, startCharge, startChallenge,
		// AddDidmond, addItem and callback do the same, while the other methods that put an
		// argument in message.obj pass it unchanged, null included.
		if (extra == null) {
			extra = "";
		}

		Message message = new Message();
		message.obj = extra;

		message.what = 23;
		getHandler().sendMessage(message);
	}

	/**
	 * start normal level.
	 * 
	 * @param extra
	 */
	@JavascriptInterface
	public void startNormalLevel(String extra) {
		SdkLog.debug("JavaScriptInterface", "startNormalLevel " + extra);

		if (extra == null) {
			extra = "";
		}

		Message message = new Message();
		message.obj = extra;
		message.what = 22;
		getHandler().sendMessage(message);
	}

	/**
	 * start charge.
	 * 
	 * @param extra
	 */
	@JavascriptInterface
	public void startCharge(String extra) {
		SdkLog.debug("JavaScriptInterface", "startCharge " + extra);
		if (extra == null) {
			extra = "";
		}

		Message message = new Message();
		message.obj = extra;
		message.what = 21;
		getHandler().sendMessage(message);
	}

	/**
	 * start challenge. 去挑战
	 * 
	 * @param extra
	 */
	@JavascriptInterface
	public void startChallenge(String extra) {
		SdkLog.debug("JavaScriptInterface", "startChallenge " + extra);
		if (extra == null) {
			extra = "";
		}

		Message message = new Message();
		message.obj = extra;
		message.what = 20;
		getHandler().sendMessage(message);
	}

	/**
	 * isInstall(packageName: String). 检查应用是否安装
	 * 
	 * @param packageName
	 *            String
	 * @return String 1(installed)/0(uninstalled)
	 */
	@JavascriptInterface
	public String isInstall(String packageName) {
		SdkLog.debug("JavaScriptInterface", "isInstall");

		// Answers with the strings '1' or '0', and any exception from ApkInstaller.isInstalled is
		// reported as '0'.
		try {
			if (ApkInstaller.isInstalled(context, packageName)) {
				return "1";
			} else {
				return "0";
			}
		} catch (Exception e) {
			return "0";
		}
	}

	@JavascriptInterface
	public void openQQT() {
		SdkLog.debug("JavaScriptInterface", "openQQT");

		getHandler().sendEmptyMessage(19);
	}

	/**
	 * downloadPkg(packageName : String 包名, pkgUrl : String 地址, pkgPath :
	 * String 文件存储路径). 请求下载安装包
	 * 
	 * @param packageName
	 *            String
	 * @param pkgUrl
	 *            String
	 * @param pkgPath
	 *            String
	 */

	@JavascriptInterface
	public void downloadPkg(String packageName, String pkgUrl, String pkgPath) {
		SdkLog.debug("JavaScriptInterface", "downloadPkg");

		// As in shareWx, the package name, URL and path are kept in fields, and the message
		// carries none of them.
		pkgName = packageName;
		this.pkgUrl = pkgUrl;
		this.pkgPath = pkgPath;

		Message message = new Message();
		message.what = 29;
		getHandler().sendMessage(message);
	}

	/** error page show tips. 错误页显示提示 */
	@JavascriptInterface
	public void showErrorPage() {
		SdkLog.debug("JavaScriptInterface", "showErrorPage");
		getHandler().sendEmptyMessage(27);
	}

	/** request callback info. 请求回调信息 */
	@JavascriptInterface
	public void callback(String name, String extra) {
		SdkLog.debug("JavaScriptInterface", "callback");
		if (extra == null) {
			extra = "";
		}

		// The name and extra are both kept in fields and sent in the message as the two-element
		// array {name, extra}.
		callbackName = name;
		callbackData = extra;

		Message message = new Message();
		message.obj = new String[] { name, extra };
		message.what = 28;
		getHandler().sendMessage(message);
	}

	@JavascriptInterface
	public void AddDidmond(String extra) {
		SdkLog.debug("JavaScriptInterface", "AddDidmond " + extra);
		if (extra == null) {
			extra = "";
		}

		Message message = new Message();
		message.obj = extra;
		message.what = 25;
		getHandler().sendMessage(message);
	}

	/**
	 * add item
	 * 
	 * @param extra
	 */
	@JavascriptInterface
	public void addItem(String extra) {
		SdkLog.debug("JavaScriptInterface", "addItem " + extra);
		if (extra == null) {
			extra = "";
		}

		Message message = new Message();
		message.obj = extra;

		message.what = 24;
		getHandler().sendMessage(message);
	}

	/**
	 * show page
	 * 
	 * @param pageId
	 */
	@JavascriptInterface
	public void showPage(String pageId) {
		SdkLog.debug("JavaScriptInterface", "showPage " + pageId);
		Message msg = new Message();
		msg.what = 2;
		msg.obj = pageId;
		getHandler().sendMessage(msg);
	}

	/**
	 * close web page
	 */
	@JavascriptInterface
	public void close() {
		SdkLog.debug("JavaScriptInterface", "close web page");
		// close and closePage post the same code 1.
		getHandler().sendEmptyMessage(1);
	}

	/**
	 * close web page
	 */
	@JavascriptInterface
	public void closePage() {
		SdkLog.debug("JavaScriptInterface", "close web page");
		getHandler().sendEmptyMessage(1);
	}

	/**
	 * show message
	 * 
	 * @param msg
	 */
	@JavascriptInterface
	public void showMsg(String msg) {
		SdkLog.debug("JavaScriptInterface", "showMsg " + msg);
		Message message = new Message();
		message.what = 8;
		message.obj = msg;
		getHandler().sendMessage(message);
	}

	/**
	 * update nickname
	 * 
	 * @param nickname
	 */
	@JavascriptInterface
	public void updateNickname(String nickname) {
		SdkLog.debug("JavaScriptInterface", "updateNickname " + nickname);
		Message message = new Message();
		message.what = 9;
		message.obj = nickname;
		getHandler().sendMessage(message);
	}

	/**
	 * update avatar
	 * 
	 * @param avatarPath
	 */
	public void updateAvatar(File avatarPath) {
		SdkLog.debug("JavaScriptInterface", "updateAvatar");
		// It has no @JavascriptInterface annotation, which WebView requires of script-callable
		// methods on current Android, so page script cannot reach it.
		Message message = new Message();
		message.what = 11;
		message.obj = avatarPath;
		getHandler().sendMessage(message);
	}

	/**
	 * add money
	 * 
	 * @param ldou
	 */
	@JavascriptInterface
	public void addMoney(String ldou) {
		SdkLog.debug("JavaScriptInterface", "addMoney " + ldou);
		Message message = new Message();
		message.what = 15;
		message.obj = ldou;
		getHandler().sendMessage(message);
	}

	/**
	 * reduce user items
	 * 
	 * @param ldou
	 */
	@JavascriptInterface
	public void reduceUserItems(String ldou) {
		SdkLog.debug("JavaScriptInterface", "reduceUserItems " + ldou);
		Message message = new Message();
		message.what = 17;
		message.obj = ldou;
		getHandler().sendMessage(message);
	}

	/**
	 * give user reward
	 * 
	 * @param extra
	 */
	@JavascriptInterface
	public void giveUserReward(String extra) {
		SdkLog.debug("JavaScriptInterface", "giveUserReward " + extra);
		Message message = new Message();
		message.what = 16;
		message.obj = extra;
		getHandler().sendMessage(message);
	}

	/**
	 * confirm modify username
	 * 
	 * @param name
	 */
	@JavascriptInterface
	public void modifyUsername(String name) {
		SdkLog.debug("JavaScriptInterface", "modifyUsername " + name);
		Message message = new Message();
		message.what = 4;
		message.obj = name;
		getHandler().sendMessage(message);
	}

	/**
	 * confirm modify user's password
	 * 
	 * @param pwd
	 */
	@JavascriptInterface
	public void modifyPassword(String pwd) {
		SdkLog.debug("JavaScriptInterface", "modifyPassword");
		// Unlike the neighbouring methods, the log line leaves out the argument, so the password
		// does not reach the log.
		Message message = new Message();
		message.what = 3;
		message.obj = pwd;
		getHandler().sendMessage(message);
	}

	/**
	 * get notification of edit response call back
	 * 
	 * @param code
	 */
	@JavascriptInterface
	public void onEditUserInfoSuccess(String code) {
		SdkLog.debug("JavaScriptInterface", "onEditUserInfoSuccess " + code);
		Message message = new Message();
		message.what = 5;
		message.obj = code;
		getHandler().sendMessage(message);
	}

	/**
	 * back to home page
	 */
	@JavascriptInterface
	public void backToHome() {
		SdkLog.debug("JavaScriptInterface", "backToHome");
		getHandler().sendEmptyMessage(6);
	}

	/**
	 * my goods click
	 */
	@JavascriptInterface
	public void myGoods() {
		SdkLog.debug("JavaScriptInterface", "myGoods");
		getHandler().sendEmptyMessage(18);
	}

	/**
	 * show dialog
	 * 
	 * @param msg
	 */
	@JavascriptInterface
	public void showDialog(String msg) {
		SdkLog.debug("JavaScriptInterface", "showDialog " + msg);
		Message message = new Message();
		message.what = 10;
		message.obj = msg;
		getHandler().sendMessage(message);
	}

	/**
	 * show select avatar dialog
	 */
	@JavascriptInterface
	public void showSelectAvatar() {
		SdkLog.debug("JavaScriptInterface", "showSelectAvatar");
		getHandler().sendEmptyMessage(12);
	}

	@JavascriptInterface
	public void helloWorld() {
		SdkLog.debug("JavaScriptInterface", "helloWorld");
		getHandler().sendEmptyMessage(7);
	}

	/**
	 * share success to call back function
	 */
	@JavascriptInterface
	public void shareSuccess() {
		SdkLog.debug("JavaScriptInterface", "shareSuccess");
		getHandler().sendEmptyMessage(13);
	}

	/**
	 * share fail to call back function
	 */
	@JavascriptInterface
	public void shareFailed() {
		SdkLog.debug("JavaScriptInterface", "shareSuccess");
		getHandler().sendEmptyMessage(14);
	}

	/**
	 * reload
	 */
	@JavascriptInterface
	public void reload() {
		SdkLog.debug("JavaScriptInterface", "reload");
		getHandler().sendEmptyMessage(26);
	}

	/**
	 * BrowserActivity.onActivityResult calls this with the picked image. The bitmap is kept in
	 * avatarBitmap, and an UploadThread is started with this interface and the callback; upload
	 * returns without waiting for the thread.
	 */
	public void upload(Bitmap bm, UploadCallback cb) {
		avatarBitmap = bm;
		new UploadThread(this, cb).start();
	}

}
