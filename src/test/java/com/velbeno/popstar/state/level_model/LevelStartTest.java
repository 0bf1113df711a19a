/*
 * Covers GameStart: buttons 4 and 5 pick the second actor, then unlock and upgrade it for
 * crystals; a left swipe also picks it; button 3 starts the level for one energy point. The
 * crystal balance in PersonalData is set by hand before each price check, so the amount spent can
 * be read off directly.
 */
package com.velbeno.popstar.state.level_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.script.ScriptLib;

import org.junit.Test;

/** GameStart: the actors, their unlock and upgrade for crystals, and the energy a start costs. */
public class LevelStartTest extends LevelTestBase {
	@Test
	public void actorUnlockedAndUpgradedThenStarted() throws Exception {
		tapLevel(openMap(), 0);
		assertEquals("gamestart", topName());
		PersonalData.personCrytalNum = 100;
		// Button 4 selects the actor with id 1.
		press(4);
		assertEquals(1, ScriptLib.myplayer.getId());
		// 120 crystals needed: the crystal shop is offered, nothing is spent
		press(5);
		assertEquals(0, ScriptLib.myplayer.getPlayerPro(1, _Constant.PLAYER_PRO_LOCKED));
		assertEquals(100, PersonalData.personCrytalNum);
		press(2);
		assertEquals("gamestart", topName());
		PersonalData.personCrytalNum = 300;
		// The unlock takes 120 crystals: 300 - 120 = 180 left.
		press(5);
		assertEquals(1, ScriptLib.myplayer.getPlayerPro(1, _Constant.PLAYER_PRO_LOCKED));
		assertEquals(180, PersonalData.personCrytalNum);
		// A second press on 5 upgrades the unlocked actor to level 2 at the price listed in
		// player_func.
		press(5);
		assertEquals(2, ScriptLib.myplayer.getPlayerPro(1, _Constant.PLAYER_PRO_LEVEL));
		assertEquals(180 - _Constant.player_func[1][0][_Constant.PLAYER_FUNC_NEED], PersonalData.personCrytalNum);
		press(3);
		idle(2);
		assertEquals("gameplay", topName());
		assertEquals(4, ScriptLib.myplayer.energy);
		// The level-2 actor adds its step bonus to the level's 20 steps.
		assertEquals(20 + _Constant.player_func[1][1][_Constant.PLAYER_FUNC_ADD_STEP], ((GamePlay) top()).steps);
	}

	/** A swipe to the left slides the next actor in, and it becomes the chosen one, as button 4 makes it. */
	@Test
	public void swipeChoosesTheActorItBringsIn() throws Exception {
		tapLevel(mapAfter(1), 1);
		assertEquals("gamestart", topName());
		assertEquals(0, ScriptLib.myplayer.getId());
		long t = SystemClock.uptimeMillis();
		app.get().onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 600, 0));
		// A 200-pixel move to the left within 100 ms.
		app.get().onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 600, 0));
		idle(1);
		assertEquals(1, ScriptLib.myplayer.getId());
		assertTrue(top().findByName("actor2").isValid());
		assertFalse(top().findByName("actor1").isValid());
	}

	@Test
	public void noEnergyOpensBuyEnergy() throws Exception {
		tapLevel(openMap(), 0);
		// With no energy, the start button opens BuyEnergy instead of the level.
		ScriptLib.myplayer.energy = 0;
		press(3);
		assertEquals(BuyEnergy.uiName, topName());
		PersonalData.personCrytalNum = 30;
		press(3);
		assertEquals("gamestart", topName());
		assertEquals(5, ScriptLib.myplayer.energy);
		// The energy purchase costs 25 of the 30 crystals and sets energy to 5; the start then
		// takes one, leaving 4.
		assertEquals(5, PersonalData.personCrytalNum);
		press(3);
		idle(2);
		assertEquals("gameplay", topName());
		assertEquals(4, ScriptLib.myplayer.energy);
	}
}
