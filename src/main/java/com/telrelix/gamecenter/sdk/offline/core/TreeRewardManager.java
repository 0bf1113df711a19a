package com.telrelix.gamecenter.sdk.offline.core;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

/**
 * Money-tree results for a Java game (developer type 0): the prize goes to the player's goods on
 * the server (read back with SdkAPI.myGoodsT); the last discount offer is kept.
 */
public final class TreeRewardManager {
	private static TreeRewardManager instance;
	public String lastReward;
	public String lastDiscount;

	public static TreeRewardManager getInstance() {
		if (instance == null) {
			instance = new TreeRewardManager();
		}
		return instance;
	}

	public void giveUserReward(final String json) {
		lastReward = json;
		new Thread() {
			public void run() {
				new ApiClient(AppInfo.context).putMyReward(SdkAPI.getToken(), json);
			}
		}.start();
	}

	public void discountForTree(String json) {
		lastDiscount = json;
	}
}
