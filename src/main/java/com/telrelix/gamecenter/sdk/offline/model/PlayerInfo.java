/*
 * Collects player values through setters and serializes them with toJson; the two string fields
 * pass through value so that JSON text nests as JSON.
 */
package com.telrelix.gamecenter.sdk.offline.model;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Player data sent to the web pages.
 */
public class PlayerInfo {
	private String data = "";
	private int score;
	private String dropCount = "";
	private int totalPrice;
	private int dayCharge;
	private int level;

	public void setData(String data) {
		this.data = data;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setDropCount(String dropCount) {
		this.dropCount = dropCount;
	}

	public void setTotalPrice(int totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setDayCharge(int dayCharge) {
		this.dayCharge = dayCharge;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public static String toJson(PlayerInfo info) {
		JSONObject json = new JSONObject();
		try {
			json.put("data", value(info.data));
			json.put("score", info.score);
			json.put("dropCount", value(info.dropCount));
			json.put("totalPrice", info.totalPrice);
			json.put("dayCharge", info.dayCharge);
			json.put("level", info.level);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	// JSON text is kept as JSON, anything else as text
	private static Object value(String text) {
		// For example "12" becomes the number 12 and "{\"a\":1}" a nested object, while empty text
		// throws at end of input and falls back to the empty string; a null text likewise yields
		// the empty string.
		try {
			return new JSONTokener(text).nextValue();
		} catch (Exception e) {
			return text == null ? "" : text;
		}
	}
}
