package com.telrelix.gamecenter.sdk.offline.net;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

import org.json.JSONObject;

public final class JsonRequest {
	public JsonRequest(Context context) {
	}

	/**
	 * {status:1, data:[mail...]}; null when the server cannot be reached.
	 */
	public JSONObject getMails(String token) {
		return ApiClient.toJson(ApiClient.request("getMails", "token", token));
	}
}
