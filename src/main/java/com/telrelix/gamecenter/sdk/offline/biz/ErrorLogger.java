package com.telrelix.gamecenter.sdk.offline.biz;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

import org.json.JSONArray;

/**
 * SDK error log: each record is uploaded on a worker thread; records that could not be sent wait in
 * pref "error_log" and are sent again at the next init.
 */
public final class ErrorLogger {
	private static ErrorLogger instance;

	public static ErrorLogger getInstance() {
		if (instance == null) {
			instance = new ErrorLogger();
		}
		return instance;
	}

	public void init(Context context) {
		send(context, null);
	}

	public void record(Context context, String msg) {
		send(context, msg);
	}

	private void send(final Context context, final String msg) {
		new Thread() {
			public void run() {
				synchronized (ErrorLogger.this) {
					SharedPreferences prefs = context.getSharedPreferences("error_log", Context.MODE_PRIVATE);
					JSONArray pending;
					try {
						pending = new JSONArray(prefs.getString("pending", "[]"));
					} catch (Exception e) {
						pending = new JSONArray();
					}
					if (msg != null) {
						pending.put(msg);
					}
					JSONArray left = new JSONArray();
					for (int i = 0; i < pending.length(); i++) {
						if (ApiClient.toJson(ApiClient.request("errorLog", "msg", pending.optString(i))) == null) {
							left.put(pending.optString(i));
						}
					}
					prefs.edit().putString("pending", left.toString()).commit();
				}
			}
		}.start();
	}
}
