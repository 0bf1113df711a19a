package com.velbeno.popstar.state;

import static org.junit.Assert.assertEquals;

import com.velbeno.popstar.GameTestBase;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.script.ScriptLib;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;

public class LuckyTest extends GameTestBase {
	/** A spin takes 5 crystals and hands out the prize of the sector the wheel stops on. */
	@Test
	public void spinPaysTheSectorItStopsOn() throws Exception {
		startAtMain();
		PersonalData.personCrytalNum = 10;
		press(49);
		assertEquals("lucky", topName());
		int[] props = new int[4];
		for (int n = 0; n < 4; n++) props[n] = ScriptLib.myplayer.getPropNum(n);
		press(3);
		idle(4);
		int sector = (Integer) get(top(), "selectNum");
		int[] crystals = { 0, 1, 0, 3, 0, 0, 50, 0 };
		int[] prop = { -1, -1, 1, -1, -1, 3, -1, 2 };
		assertEquals(5 + crystals[sector], PersonalData.personCrytalNum);
		if (prop[sector] >= 0) assertEquals(props[prop[sector]] + 1, ScriptLib.myplayer.getPropNum(prop[sector]));
	}

	/** With fewer than 5 crystals the spin asks for payment instead and takes nothing. */
	@Test
	public void tooFewCrystalsOpensPayment() throws Exception {
		startAtMain();
		PersonalData.personCrytalNum = 4;
		press(49, 3);
		assertEquals("gamemessage", topName());
		assertEquals(4, PersonalData.personCrytalNum);
	}

	/** The weighted pick follows getProbilityLogic: sectors of weight 0 never come up, the others in proportion. */
	@Test
	public void weightedPickFollowsTheWeights() throws Exception {
		startAtMain();
		press(49);
		Lucky lucky = (Lucky) top();
		Method weights = Lucky.class.getDeclaredMethod("getProbilityLogic");
		weights.setAccessible(true);
		int[] w = (int[]) weights.invoke(lucky);
		Lucky.ZhuanpanView view = (Lucky.ZhuanpanView) get(lucky, "pointer");
		int[] count = new int[w.length];
		for (int n = 0; n < 20000; n++) {
			count[view.startRotate(w)]++;
			view.reset();
		}
		for (int s = 0; s < w.length; s++) {
			assertEquals("sector " + s, w[s] * 200, count[s], w[s] == 0 ? 0 : 60 + w[s] * 12);
		}
	}
}
