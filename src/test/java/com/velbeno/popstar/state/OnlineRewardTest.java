package com.velbeno.popstar.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.hlge.lib.h.c;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.velbeno.popstar.GameTestBase;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.OnLineReward;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OnlineRewardTest extends GameTestBase {
	/**
	 * Once the first level is passed the map shows the online reward: the first claim gives 1 crystal and
	 * 1000 coins, the next waits for its time; the paid bundle (6) gives 50 crystals and 10000 coins.
	 */
	@Test
	public void onlineReward() throws Exception {
		startAtMain();
		SaveData.openLevelIndex = 0;
		press(53);
		idle(3);
		press(35);
		assertEquals("onlinereward", topName());
		int crystals = PersonalData.personCrytalNum, coins = ScriptLib.myplayer.getCoinsNum();
		press(1);
		assertEquals(crystals + 1, PersonalData.personCrytalNum);
		assertEquals(coins + 1000, ScriptLib.myplayer.getCoinsNum());
		press(1);
		assertEquals(crystals + 1, PersonalData.personCrytalNum);
		PaymentJoy.paidForTest = true;
		press(4);
		assertEquals(crystals + 51, PersonalData.personCrytalNum);
		assertEquals(coins + 11000, ScriptLib.myplayer.getCoinsNum());
		press(2);
		assertEquals("gameselect", topName());
	}

	/** The save of a player who has had all three timed online rewards and both coin gifts. */
	private static void useUpOnlineRewardAndCoinGift() {
		c.a("beOnlineRewardEonough", true);
		c.a("online_rewardtime", 3);
		c.a("showCoinsForm_Time", true);
		c.a("showCoinsForm_Point", true);
	}

	/**
	 * The first start of a new day gives back the online reward from its first claim and lets the coin
	 * gift show again; a second start on the same day keeps what the day has used.
	 */
	@Test
	public void aNewDayStartsTheOnlineRewardAndTheCoinGiftAfresh() throws Exception {
		startAtMain();
		useUpOnlineRewardAndCoinGift();
		c.a("start_day", SevenDayReward.today() - 1);
		app.pause().stop().destroy();
		startAtMain();
		assertFalse(OnLineReward.beOnlineRewardEonough);
		assertEquals(0, OnLineReward.getOnLineRewardTime());
		assertFalse(GiftBag_Coins.showCoinsForm_Time || GiftBag_Coins.showCoinsForm_Point);
		useUpOnlineRewardAndCoinGift();
		app.pause().stop().destroy();
		startAtMain();
		assertTrue(OnLineReward.beOnlineRewardEonough);
		assertEquals(3, OnLineReward.getOnLineRewardTime());
		assertTrue(GiftBag_Coins.showCoinsForm_Time && GiftBag_Coins.showCoinsForm_Point);
	}

	/** Started without a network, Main offers the networking gift: accepting gives 100 coins. */
	@Test
	public void networkingReward() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		NetworkingReward.showNetworkingreward = false;
		startAtMain();
		assertEquals("NetworkingReward", topName());
		int coins = ScriptLib.myplayer.getCoinsNum();
		press(1);
		idle(3);
		assertEquals(coins + 100, ScriptLib.myplayer.getCoinsNum());
		assertEquals("main", topName());
	}
}
