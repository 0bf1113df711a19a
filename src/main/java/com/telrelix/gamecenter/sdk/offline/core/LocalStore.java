package com.telrelix.gamecenter.sdk.offline.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * Activity data of the logged-in user (pref "local_store", key "data") and the init-ad position.
 */
public final class LocalStore {
	private static LocalStore instance;
	private final Context context;
	public String data;

	private LocalStore(Context context) {
		this.context = context;
		data = prefs().getString("data", "");
	}

	public static LocalStore getInstance(Context context) {
		if (instance == null) {
			instance = new LocalStore(context);
		}
		return instance;
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences("local_store", Context.MODE_PRIVATE);
	}

	/**
	 * Loads the user's data from the server after login.
	 */
	public void load(String token) {
		JSONObject json = ApiClient.toJson(ApiClient.request("getLocalData", "token", token));
		if (json != null && json.optInt("status") == 1) {
			refresh(json.optString("data"));
		}
	}

	public void refresh(String value) {
		data = value == null ? "" : value;
		prefs().edit().putString("data", data).commit();
	}

	/**
	 * Shows the init ad of this position.
	 */
	public void setPosition(int position) {
		SessionManager.getInstance(context).showAd(position);
	}

	public void clear() {
		data = "";
		prefs().edit().clear().commit();
	}
}
