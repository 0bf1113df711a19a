/*
 * Collects the score fields of one rank upload through setters and turns them into a JSON object
 * string with toJson. Every number starts at 0 and data at the empty string, so unset values still
 * appear in the output.
 */
package com.telrelix.gamecenter.sdk.offline.model;

import org.json.JSONObject;

/**
 * Rank-upload record filled by SdkAPI.setGame*.
 */
public class ItemRef {
	private int score;
	private int distance;
	private int deadRoadName;
	private int otherScore;
	private int baseScore;
	private int time;
	private String data = "";

	public void setScore(int score) {
		this.score = score;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setDeadRoadName(int deadRoadName) {
		this.deadRoadName = deadRoadName;
	}

	public void setOtherScore(int otherScore) {
		this.otherScore = otherScore;
	}

	public void setBaseScore(int baseScore) {
		this.baseScore = baseScore;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public void setData(String data) {
		this.data = data;
	}

	/**
	 * Keys match the field names one to one; a null data makes put drop the "data" key rather than
	 * fail.
	 */
	public static String toJson(ItemRef ref) {
		JSONObject json = new JSONObject();
		try {
			json.put("score", ref.score);
			json.put("distance", ref.distance);
			json.put("deadRoadName", ref.deadRoadName);
			json.put("otherScore", ref.otherScore);
			json.put("baseScore", ref.baseScore);
			json.put("time", ref.time);
			json.put("data", ref.data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
