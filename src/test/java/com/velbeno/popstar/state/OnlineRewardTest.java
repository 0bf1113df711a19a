package com.velbeno.popstar.state;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.velbeno.popstar.GameTestBase;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;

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
