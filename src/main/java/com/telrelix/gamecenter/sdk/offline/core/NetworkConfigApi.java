package com.telrelix.gamecenter.sdk.offline.core;

import android.content.Context;

import org.json.JSONObject;

public final class NetworkConfigApi {
	public NetworkConfigApi(Context context) {
	}

	/**
	 * The network config (reply data as text); "" when there is none.
	 */
	public String fetch() {
		JSONObject json = ApiClient.toJson(ApiClient.request("networkConfig"));
		return json != null && json.optInt("status") == 1 ? json.optString("data") : "";
	}
}
