/*
 * Keeps the user's activity list in memory as AccountItem objects built from the server's
 * "activityList" reply. The list is shared through one lazily created instance.
 */
package com.telrelix.gamecenter.sdk.offline.core;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.model.AccountItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Activity list of the user.
 */
public final class ListManager {
	private static ListManager instance;
	public ArrayList<AccountItem> activities = new ArrayList<AccountItem>();

	public static ListManager getInstance(Context context) {
		if (instance == null) {
			instance = new ListManager();
		}
		return instance;
	}

	/**
	 * Replaces the list with the server's; keeps it when the server cannot be reached.
	 */
	public void load(String uid) {
		JSONObject json = ApiClient.toJson(ApiClient.request("activityList", "uid", uid));
		// A failed request, a status other than 1, or a data field that is not an array leaves the
		// current list untouched.
		JSONArray data = json != null && json.optInt("status") == 1 ? json.optJSONArray("data") : null;
		if (data == null) {
			return;
		}
		ArrayList<AccountItem> list = new ArrayList<AccountItem>();
		for (int i = 0; i < data.length(); i++) {
			// Entries that are not JSON objects are skipped.
			if (data.optJSONObject(i) != null) {
				list.add(new AccountItem(data.optJSONObject(i)));
			}
		}
		// The new list replaces the old one as a whole once it is fully built.
		activities = list;
	}
}
