package com.telrelix.gamecenter.sdk.offline.model;

/**
 * Charge-offer chance of one money-tree draw.
 */
public class TreeChance {
	private final int time;
	private final int rate;
	private final String chargeInfo;

	public TreeChance(int time, int rate, String chargeInfo) {
		this.time = time;
		this.rate = rate;
		this.chargeInfo = chargeInfo;
	}

	// draw number 1..5
	public int getTime() {
		return time;
	}

	// percent
	public int getRate() {
		return rate;
	}

	// "" or JSON, several joined by "#"
	public String getChargeInfo() {
		return chargeInfo;
	}
}
