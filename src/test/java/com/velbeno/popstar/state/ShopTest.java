/*
 * Opens the shop from Main and checks crystal purchases, both declined and paid. It also checks
 * buying props with crystals, where a shortfall opens the pack offer.
 */
package com.velbeno.popstar.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hlge.lib.b.ao;
import com.hlge.lib.h.c;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.velbeno.popstar.GameTestBase;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.script.ScriptLib;

import org.junit.Test;

public class ShopTest extends GameTestBase {
	private void openShop() throws Exception {
		startAtMain();
		press(48);
		assertEquals("shop", topName());
	}

	@Test
	public void declinedPurchaseLeavesCrystals() throws Exception {
		openShop();
		int crystals = PersonalData.personCrytalNum;
		press(3);
		assertEquals(crystals, PersonalData.personCrytalNum);
		assertEquals("shop", topName());
	}

	@Test
	public void paidPurchaseAddsCrystalsShowsAndSavesThem() throws Exception {
		openShop();
		int crystals = PersonalData.personCrytalNum;
		// With the payment flag set, the button 4 pack adds 60 crystals to the count, to the label
		// and to the saved PersonalData JSON.
		PaymentJoy.paidForTest = true;
		press(4);
		assertEquals(crystals + 60, PersonalData.personCrytalNum);
		assertEquals(String.valueOf(crystals + 60), ((ao) top().findByName("crytal_num").texture).text);
		assertTrue(c.g("PersonalData").contains("\"personCrytalNum\":" + (crystals + 60)));
	}

	@Test
	public void propsBoughtWithCrystalsOrOfferedAPack() throws Exception {
		openShop();
		press(9);
		PersonalData.personCrytalNum = 30;
		int hammers = ScriptLib.myplayer.getPropNum(0);
		press(3);
		// Five hammers cost 25 of the 30 crystals. With 5 left, the next buy opens the message,
		// declining it keeps 5, and paying adds 200 to reach 205.
		assertEquals(5, PersonalData.personCrytalNum);
		assertEquals(hammers + 5, ScriptLib.myplayer.getPropNum(0));
		press(3);
		assertEquals("gamemessage", topName());
		press(3);
		assertEquals(5, PersonalData.personCrytalNum);
		PaymentJoy.paidForTest = true;
		press(3);
		assertEquals(205, PersonalData.personCrytalNum);
	}
}
