/*
 * Checks how PaymentLib picks charge points from control data and applies coin packs once they are
 * paid. The test sets CHARGE and CHARGE_VIP directly in gamePaymentMap, then reads the chosen
 * index. Coin packs add coins only when PaymentJoy's test flag reports a payment.
 */
package com.velbeno.popstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hlge.lib.h.c;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.BuyCoins;

import org.junit.Test;

public class PaymentLibTest extends GameTestBase {
	@Test
	public void chargePointsFollowTheControlData() throws Exception {
		start();
		PaymentLib.gamePaymentMap.a(PaymentLib.CHARGE, "3");
		// With CHARGE at "3", an unknown key still maps to SMS_SHOP_ITEM2.
		assertEquals(PaymentLib.SMS_SHOP_ITEM2, PaymentLib.getPaymentIndex("no_such_key"));
		PaymentLib.gamePaymentMap.a(PaymentLib.CHARGE, "0");
		assertEquals(PaymentLib.SMS_CRYTAL, PaymentLib.getPaymentIndex(PaymentLib.CHARGE));
		PaymentLib.gamePaymentMap.a(PaymentLib.CHARGE_VIP, "1");
		// Each row pairs an amount needed with the expected gamePaymentIndex under CHARGE_VIP "1";
		// for example, 200 gives 1.
		int[][] needToPack = { { 50, 5 }, { 100, 6 }, { 200, 1 }, { 300, 7 }, { 999, 8 } };
		for (int[] n : needToPack) {
			PaymentLib.showPaymentStatice(n[0], -9999, 0, false);
			assertEquals("for " + n[0], n[1], PaymentLib.gamePaymentIndex);
		}
	}

	@Test
	public void coinPacksAddTheirOwnRowOnlyWhenPaid() throws Exception {
		start();
		int coins = ScriptLib.myplayer.getCoinsNum();
		PaymentLib.setPaymentID(PaymentLib.SMS_COINS_2);
		idle(0.5);
		// While unpaid, coins stay unchanged and isPayment stays false.
		assertEquals(coins, ScriptLib.myplayer.getCoinsNum());
		assertFalse(PaymentLib.isPayment);
		PaymentJoy.paidForTest = true;
		int spent = PersonalData.All_Price;
		PaymentLib.setPaymentID(PaymentLib.SMS_COINS_2);
		idle(0.5);
		// SMS_COINS_2 adds 20000 coins, and c.a("coinsPayment_2") then reports true.
		assertEquals(coins + 20000, ScriptLib.myplayer.getCoinsNum());
		assertTrue(c.a("coinsPayment_2"));
		PaymentLib.setPaymentID(PaymentLib.SMS_COINS_15);
		idle(0.5);
		// SMS_COINS_15 adds 160000 more, 180000 in all; All_Price rises by 14 across both packs.
		assertEquals(coins + 180000, ScriptLib.myplayer.getCoinsNum());
		assertEquals(spent + 14, PersonalData.All_Price);
		assertTrue(BuyCoins.coinsPayment_2);
	}
}
