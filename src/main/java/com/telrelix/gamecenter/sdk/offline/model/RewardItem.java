/*
 * Immutable reward entry holding only an image string.
 */
package com.telrelix.gamecenter.sdk.offline.model;

public class RewardItem {
	private final String image;

	public RewardItem(String image) {
		this.image = image;
	}

	public String getImage() {
		return image;
	}
}
