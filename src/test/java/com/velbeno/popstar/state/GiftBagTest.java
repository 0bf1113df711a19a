package com.velbeno.popstar.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar.GameTestBase;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.GamePattenLock;
import com.velbeno.popstar.state.level_model.GameSelect;
import com.velbeno.popstar.state.level_model.OnLineReward;

import org.json.JSONObject;
import org.junit.Test;

public class GiftBagTest extends GameTestBase {
	/** Boots with the server's control list and leaves the seven-day reward. */
	private void startWith(String key, String value) throws Exception {
		server.setConfig("packs", new JSONObject().put(key, value));
		ScriptLib.getpacklist = false;
		startAtMain();
	}

	/** The server turns the coin gift on: Main offers it; declined, the payment prompt follows. */
	@Test
	public void coinGiftDeclinedThenPrompt() throws Exception {
		startWith("showcoins", "1");
		assertEquals("giftbag_coins", topName());
		int coins = ScriptLib.myplayer.getCoinsNum();
		press(3);
		assertEquals(coins, ScriptLib.myplayer.getCoinsNum());
		press(2);
		assertEquals("paymentPrompt", topName());
		press(1);
		assertEquals(coins, ScriptLib.myplayer.getCoinsNum());
		press(2);
		assertEquals("main", topName());
	}

	@Test
	public void coinGiftPaid() throws Exception {
		startWith("showcoins", "1");
		int coins = ScriptLib.myplayer.getCoinsNum();
		PaymentJoy.paidForTest = true;
		press(3);
		assertEquals(coins + 160000, ScriptLib.myplayer.getCoinsNum());
		assertEquals("main", topName());
	}

	/** Claiming the fight mode's first crystals offers the crystal gift; paid, it adds 200 and closes. */
	@Test
	public void crystalGiftOnFightPaid() throws Exception {
		startWith("showcrytal", "1");
		ScriptLib.pattenlock = true;
		press(40, 10);
		assertEquals("giftbag_crytals", topName());
		int crystals = PersonalData.personCrytalNum;
		PaymentJoy.paidForTest = true;
		press(3);
		assertEquals(crystals + 200, PersonalData.personCrytalNum);
		assertEquals("gamefight", topName());
	}

	/**
	 * The luxury gift the server places on the level map: opened there on the way to the next level, it
	 * takes the place of the next level's start; paid, it gives 360 crystals, 5 bombs and 5 rockets.
	 */
	@Test
	public void specialGiftOnMapBeforeNextLevelPaid() throws Exception {
		startWith("SpecialGiftBox", "2_2_1_100");
		SaveData.openLevelIndex = 0;
		OnLineReward.onLineRewardLock = false;
		GamePattenLock.gamePattenLock = true;
		v.a(GameSelect.FormName, GameSelect.uiName, true, new Object[] { false, true });
		idle(4);
		assertEquals("SpecialGiftBox", topName());
		for (a form : v.forms()) assertNotEquals("gamestart", form.name);
		int crystals = PersonalData.personCrytalNum;
		int bombs = ScriptLib.myplayer.getPropNum(2);
		PaymentJoy.paidForTest = true;
		press(3);
		assertEquals(crystals + 360, PersonalData.personCrytalNum);
		assertEquals(bombs + 5, ScriptLib.myplayer.getPropNum(2));
		assertEquals("gameselect", topName());
	}
}
