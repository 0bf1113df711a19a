package com.telrelix.gamecenter.sdk.offline.model;

import org.json.JSONObject;

/**
 * One entry of the activity list.
 */
public class AccountItem {
	private final JSONObject json;

	public AccountItem(JSONObject json) {
		this.json = json;
	}

	// 0 open the page, 1 share to WeChat
	public int getType() {
		return json.optInt("type");
	}

	public String getTarget() {
		return json.optString("target");
	}

	public String getId() {
		return json.optString("id");
	}

	// 0 session, else timeline
	public int getShareType() {
		return json.optInt("shareType");
	}

	public String getTitle() {
		return json.optString("title");
	}

	public String getLink() {
		return json.optString("link");
	}

	public String getImageUrl() {
		return json.optString("imageUrl");
	}
}
