package com.telrelix.gamecenter.sdk.offline.model;

/**
 * Weight (of 10000) of one money-tree prize type.
 */
public class TreeWeight {
	private final int weight;
	private final int type;

	public TreeWeight(int weight, int type) {
		this.weight = weight;
		this.type = type;
	}

	public int getWeight() {
		return weight;
	}

	public int getType() {
		return type;
	}
}
