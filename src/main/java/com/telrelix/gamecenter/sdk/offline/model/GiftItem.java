/*
 * Immutable gift entry pairing an image string with a discount string, both fixed at construction.
 */
package com.telrelix.gamecenter.sdk.offline.model;

public class GiftItem {
	private final String image;
	private final String discount;

	public GiftItem(String image, String discount) {
		this.image = image;
		this.discount = discount;
	}

	public String getImage() {
		return image;
	}

	public String getDiscount() {
		return discount;
	}
}
