/*
 * Drives levels end to end from the map: startLevel taps a level node, presses the start button 3
 * on GameStart and waits for GamePlay, and playOut keeps tapping the best group until the play
 * form leaves the top. The tests then read the player's coins, experience, stars and SaveData to
 * check what a win, a level-up, a fail with its continue, or a declined level pass leave behind.
 * The last test skips the map and walks levels 1 to 7 with play(), firing the rocket at any column
 * holding a pet, cage, stone or lock.
 */
package com.velbeno.popstar.state.level_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hlge.lib.h.c;
import com.hlge.lib.i.v;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.obj.Level;
import com.velbeno.popstar.script.ScriptLib;

import org.junit.Test;

/** A level played from the map: win, level-up, pause, fail with continue, the declined level pass. */
public class LevelPlayTest extends LevelTestBase {
	/**
	 * index is 0-based; GameStart shows it as levelId index + 1.
	 */
	private GamePlay startLevel(GameSelect gs, int index) throws InterruptedException {
		tapLevel(gs, index);
		press(3);
		idle(4);
		assertEquals("gameplay", topName());
		return (GamePlay) top();
	}

	private static void playOut(GamePlay gp) throws InterruptedException {
		// Stops once another form is on top, that is once the run has ended; the 60-round cap
		// keeps a board that never ends from hanging the test.
		for (int i = 0; i < 60 && v.c() == gp; i++) {
			// Taps only while dogame is set and the board takes input; other rounds just let time
			// pass.
			if (gp.gamemanager.dogame) tapBest(gp);
			idle(0.3);
		}
	}

	@Test
	public void winSavesProgressAndOpensTheNextLevel() throws Exception {
		GamePlay gp = startLevel(openMap(), 0);
		playOut(gp);
		assertEquals("gamelevelover", topName());
		int coins = gp.gamemanager.coinsAni.level_coins;
		assertTrue(coins > 0);
		// The whole coin balance equals the level's coin reward, so the profile started these
		// tests with none.
		assertEquals(coins, ScriptLib.myplayer.getCoinsNum());
		// Experience is score / 100: a score of 1920 gives 19.
		assertEquals(gp.curScore / 100, ScriptLib.myplayer.max_exp);
		// Star marks 800 / 1280 / 1920; a won level has at least one star.
		int stars = gp.curScore >= 1920 ? 3 : gp.curScore >= 1280 ? 2 : 1;
		assertEquals(stars, Level.getStars(0));
		assertEquals(0, c.c(_Constant.WORD_OPENLEVELINDEX));
		assertEquals(1, SaveData.levelLock[1]);
		idle(6);
		press(4);
		idle(2);
		// the first pass unlocks the online reward on the map (its teach takes button 35); level 2 is open
		press(35);
		assertEquals(OnLineReward.uiName, topName());
		press(2);
		tapLevel((GameSelect) top(), 1);
		assertEquals("gamestart", topName());
		assertEquals(2, ((GameStart) top()).levelId);
	}

	@Test
	public void levelUpShowsUpGrade() throws Exception {
		GamePlay gp = startLevel(openMap(), 0);
		// One point short of the next level: any win, worth score / 100 of at least 8, lifts the
		// player to level 2.
		ScriptLib.myplayer.max_exp = 99;
		playOut(gp);
		idle(8);
		assertEquals("upgrade", topName());
		assertEquals(2, ScriptLib.myplayer.exp_level);
		int coins = ScriptLib.myplayer.getCoinsNum();
		press(2);
		assertEquals("gamelevelover", topName());
		// Closing the upgrade form adds no coins.
		assertEquals(coins, ScriptLib.myplayer.getCoinsNum());
		press(2);
		assertEquals("gameselect", topName());
	}

	@Test
	public void pauseResumeRetryQuit() throws Exception {
		GamePlay gp = startLevel(openMap(), 0);
		press(14);
		assertEquals(GameLevelPause.uiName, topName());
		// Button 14 pauses the game, so the board stops taking taps until button 2 resumes it.
		assertTrue(!gp.gamemanager.dogame);
		press(2);
		assertTrue(gp.gamemanager.dogame);
		press(14, 4);
		assertEquals("gamestart", topName());
		press(3);
		idle(4);
		assertTrue(top() instanceof GamePlay && top() != gp);
		// Both starts have each taken one energy point.
		assertEquals(3, ScriptLib.myplayer.energy);
		press(14, 1);
		assertEquals("gameselect", topName());
	}

	@Test
	public void failOffersOneContinueThenEnds() throws Exception {
		// Two levels passed, so index 2, level 3, is open.
		GamePlay gp = startLevel(mapAfter(2), 2);
		gp.steps = 0;
		idle(2);
		assertEquals(ContinueRunForm.uiName, topName());
		// the pet's words run first (a tap skips one), then 3 takes the continue
		for (int i = 0; i < 15 && v.c() != gp; i++) {
			tap(360, 640);
			idle(0.5);
			v.press(3);
			idle(0.5);
		}
		assertEquals("gameplay", topName());
		// A continue gives 5 more steps; a second fail then ends the run with no second offer, and
		// openLevelIndex stays at the last level mapAfter passed.
		assertEquals(5, gp.steps);
		gp.steps = 0;
		idle(2);
		assertEquals("gamelevelover", topName());
		assertEquals(1, SaveData.openLevelIndex);
	}

	/** Once the pet's words have been heard, the offer comes without them and taps take no bird of the level. */
	@Test
	public void continueOfferedAgainWithoutTheWords() throws Exception {
		// The flag saying the pet's words were already heard is stored before the map opens.
		GamePlay gp = startLevel(mapAfter(2, "appearword_once"), 2);
		gp.steps = 0;
		idle(2);
		assertEquals(ContinueRunForm.uiName, topName());
		for (int i = 0; i < 3; i++) {
			tap(360, 640);
			idle(0.5);
		}
		assertNull(get(top(), "play_bird"));
		press(3);
		assertEquals("gameplay", topName());
	}

	@Test
	public void levelPassDeclinedByBilling() throws Exception {
		GameSelect gs = openMap();
		// With this payment entry set, a failed level 1 offers the level pass; buttons 3 and then
		// 2 end at the level-over form without the level counted as passed.
		PaymentLib.gamePaymentMap.a("levelpass_pay", "1");
		GamePlay gp = startLevel(gs, 0);
		gp.steps = 0;
		idle(2);
		assertEquals(LevelOverPass.uiName, topName());
		press(3);
		idle(2);
		press(2);
		idle(2);
		assertEquals("gamelevelover", topName());
		assertEquals(-1, SaveData.openLevelIndex);
		assertEquals(0, SaveData.levelSuccess[0]);
	}

	@Test
	public void everyKindOfTargetIsReachedWithMovesAndProps() throws Exception {
		start();
		// Enough rockets (button code 15 in useProp) for every level below.
		ScriptLib.myplayer.addPropNum(_Constant.PROP_TYPE_LINE, 60);
		int[] kinds = { _Constant.BOX_TYPE_TYPE_ACTOR, _Constant.BOX_TYPE_TYPE_PET_CAGE, _Constant.BOX_TYPE_TYPE_STONE,
				_Constant.BOX_TYPE_TYPE_LOCK };
		for (int id = 1; id <= 7; id++) {
			GamePlay gp = play(id);
			for (int i = 0; i < 60 && v.c() == gp; i++) {
				int col = -1;
				// col takes the first kind in list order that the board still holds; the rocket
				// then fires at row 0 of that column.
				for (int k : kinds) col = col < 0 ? columnOf(gp.gamemanager, k) : col;
				if (gp.gamemanager.dogame) {
					if (col >= 0) useProp(gp, 15, col, 0);
					else tapBest(gp);
				}
				idle(0.2);
			}
			// A star count above 0 means that level was passed.
			assertTrue("level " + id + " mode " + gp.level.gameMode, Level.getStars(id - 1) > 0);
		}
	}
}
