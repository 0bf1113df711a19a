// Stand-in for the billing SDK: every charge is answered unpaid unless a test sets paidForTest.
package com.telrelix.PaymentSdkV2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class PaymentJoy {
	public static final int RESULT_PAID = 1, RESULT_FAILED = 2;
	/** Only tests set this; then charges are answered paid. */
	public static boolean paidForTest = false;

	private static Activity activity;
	private static PaymentJoy instance;
	private static boolean mobileNet;

	static void log(String text) {
		System.out.println("[billing] " + text);
	}

	public static void onCreate(Activity a) {
		activity = a;
		log("onCreate");
	}

	public static void onStart() {
		log("onStart");
	}

	public static void onStop() {
		log("onStop");
	}

	public static void onDestroy() {
		log("onDestroy");
	}

	public static void onPause() {
		log("onPause");
	}

	public static void onResume() {
		log("onResume");
	}

	/** The SDK's sound setting: on. */
	public static boolean isMusicon() {
		return true;
	}

	/** China Telecom SIM: none. */
	public static boolean isCT() {
		return false;
	}

	public static void setMobileNet(Activity a, boolean on) {
		mobileNet = on;
		log("mobile net " + on);
	}

	public static void initOperator(Activity a) {
		log("initOperator");
	}

	public static boolean IsHaveInternet(Activity a) {
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return mobileNet || info != null && info.isConnected();
	}

	public static String gethelpstr() {
		return "消除两个或以上相连的同色星星得分，一次消除越多得分越高。";
	}

	public static String getaboutstr() {
		String version = "";
		try {
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (Exception e) {
		}
		return "版本：" + version;
	}

	public static PaymentJoy getInstance(Activity a) {
		if (instance == null)
			instance = new PaymentJoy();
		activity = a;
		return instance;
	}

	/** Answers the activity (a PaymentCb) on the main thread, as the SDK does after its dialog. */
	public void startCharge(final PaymentParam param) {
		final int result = paidForTest ? RESULT_PAID : RESULT_FAILED;
		final Activity a = activity;
		log("charge " + param.level + " -> " + (result == RESULT_PAID ? "paid" : "unpaid"));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				((PaymentCb) a).PaymentResult(result, new String[] { String.valueOf(param.level) });
			}
		});
	}

	public boolean isHasMoreGame() {
		return false;
	}

	public void preEntryMenu(Activity a) {
		log("more games: none");
	}

	/** Exit confirmation; the game's exit runs on OK. */
	public void preExitGame(Activity a, final Runnable exit) {
		log("exit dialog");
		new AlertDialog.Builder(a).setMessage("确定退出游戏吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int w) {
						exit.run();
					}
				}).setNegativeButton("取消", null).show();
	}
}
