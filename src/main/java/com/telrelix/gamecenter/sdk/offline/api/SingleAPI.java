package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.model.Product;
import com.telrelix.gamecenter.sdk.offline.util.SdkLog;
import com.telrelix.gamecenter.sdk.offline.util.UrlBuilder;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Unity bridge and web pages.
 */
public final class SingleAPI {
	// Unity game object that receives the SDK callbacks
	public static String unityObject = "GameCenterSDK";

	/**
	 * Calls method target of the Unity game object with msg.
	 */
	public static void sendMessageToUnity(String target, String msg) {
		SdkLog.debug("SingleAPI", "sendMessageToUnity " + target + " " + msg);
		UnityPlayer.UnitySendMessage(unityObject, target, msg);
	}

	public static void showWebViewByDialog(String url, HashMap params) {
		showWebViewByDialog(url, params, false);
	}

	/**
	 * Opens url (on the server setting) in a browser dialog on the UI thread, params as query.
	 */
	public static void showWebViewByDialog(String url, HashMap params, boolean full) {
		Intent intent = new Intent();
		intent.putExtra("home_page_url", UrlBuilder.local(url));
		if (params != null) {
			ArrayList<String> keys = new ArrayList<String>();
			ArrayList<String> values = new ArrayList<String>();
			for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				keys.add(String.valueOf(entry.getKey()));
				values.add(String.valueOf(entry.getValue()));
			}
			intent.putStringArrayListExtra("param_key", keys);
			intent.putStringArrayListExtra("param_values", values);
		}
		Activity activity = (Activity) AppInfo.context;
		activity.runOnUiThread(new BrowserDialogTask(activity, intent, full));
	}

	/**
	 * Applies a product config fetched at start: kept under its id as well.
	 */
	public static void handleProduct(Context context, Product product) {
		int id = product.data.optInt("id", 0);
		if (id != 0) {
			AppInfo.productMap.put(id, product);
		}
		SdkLog.debug("SingleAPI", "product " + product.data);
	}
}
