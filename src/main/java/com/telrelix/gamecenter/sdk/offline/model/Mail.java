/*
 * Models one mail parsed from a server JSON object and writes a list of mails back as a JSON array
 * string.
 */
package com.telrelix.gamecenter.sdk.offline.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A mail; keeps every field of the server's JSON so toJson and Mail(JSONObject) round-trip.
 */
public class Mail {
	public int mailId;
	// 0 unread, 1 read
	public int readState;
	public String extra = "";
	public String title = "";
	public String content = "";
	private JSONObject json = new JSONObject();

	public Mail() {
	}

	public Mail(JSONObject item) {
		json = item;
		mailId = item.optInt("id");
		readState = item.optInt("readState");
		extra = item.optString("extra");
		title = item.optString("title");
		content = item.optString("content");
	}

	public String toJson(ArrayList mails) {
		JSONArray array = new JSONArray();
		try {
			// A null list yields "[]"; an element that is not a Mail throws, and the catch returns
			// the items built so far.
			for (int i = 0; mails != null && i < mails.size(); i++) {
				Mail mail = (Mail) mails.get(i);
				// Reparsing the stored text makes a copy, so the puts below leave the mail's own
				// object unchanged while its public fields override stale values.
				JSONObject item = new JSONObject(mail.json.toString());
				item.put("id", mail.mailId);
				item.put("readState", mail.readState);
				item.put("extra", mail.extra);
				item.put("title", mail.title);
				item.put("content", mail.content);
				array.put(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return array.toString();
	}
}
