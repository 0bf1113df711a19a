/*
 * Immutable exchange entry of three strings, an image, a cost and a data value, fixed at
 * construction and read through getters.
 */
package com.telrelix.gamecenter.sdk.offline.model;

public class ExchangeItem {
	private final String image;
	private final String cost;
	private final String data;

	public ExchangeItem(String image, String cost, String data) {
		this.image = image;
		this.cost = cost;
		this.data = data;
	}

	public String getImage() {
		return image;
	}

	public String getCost() {
		return cost;
	}

	public String getData() {
		return data;
	}
}
