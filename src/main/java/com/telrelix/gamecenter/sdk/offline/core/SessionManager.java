package com.telrelix.gamecenter.sdk.offline.core;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.util.CodecUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Ad session: the ads of the server ({id, url, position}), on/off per ad, showing one as a page.
 */
public final class SessionManager {
	private static SessionManager instance;
	public JSONArray ads = new JSONArray();
	private final HashMap<Integer, Boolean> showAd = new HashMap<Integer, Boolean>();
	public int shownAdId = -1;

	public static SessionManager getInstance(Context context) {
		if (instance == null) {
			instance = new SessionManager();
		}
		return instance;
	}

	public void load() {
		JSONObject json = ApiClient.toJson(ApiClient.request("getAdList"));
		if (json != null && json.optInt("status") == 1 && json.optJSONArray("data") != null) {
			ads = json.optJSONArray("data");
		}
	}

	public void clear() {
		ads = new JSONArray();
		shownAdId = -1;
	}

	/**
	 * Shows the first ad that is switched on.
	 */
	public static void refresh() {
		if (instance != null) {
			instance.showAd(-1);
		}
	}

	public void setShowAd(int adId, boolean show) {
		showAd.put(adId, show);
	}

	/**
	 * Opens the first ad switched on at this position (-1: any) with the page data; false if none.
	 */
	boolean showAd(int position) {
		for (int i = 0; i < ads.length(); i++) {
			JSONObject ad = ads.optJSONObject(i);
			if (ad == null || Boolean.FALSE.equals(showAd.get(ad.optInt("id")))
					|| (position >= 0 && ad.optInt("position") != position)) {
				continue;
			}
			shownAdId = ad.optInt("id");
			java.util.HashMap params = new java.util.HashMap();
			params.put("data", CodecUtil.encode(String.valueOf(AppInfo.pageData)));
			params.put("id", "" + shownAdId);
			SingleAPI.showWebViewByDialog(ad.optString("url"), params);
			return true;
		}
		return false;
	}
}
