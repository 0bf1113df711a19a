package com.telrelix.gamecenter.sdk.offline.model;

import org.json.JSONObject;

/**
 * Player info from the server.
 */
public class QueryResult {
	public final JSONObject data;

	public QueryResult(JSONObject data) {
		this.data = data;
	}
}
