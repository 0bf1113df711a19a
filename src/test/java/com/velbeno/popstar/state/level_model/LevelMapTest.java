package com.velbeno.popstar.state.level_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.velbeno.popstar.script.ScriptLib;

import org.junit.Test;

/** The level map (GameSelect): scrolling, picking levels, the chests and the level-pass box. */
public class LevelMapTest extends LevelTestBase {
	@Test
	public void mapScrollsAndOnlyOpenLevelsStart() throws Exception {
		GameSelect gs = mapAfter(1);
		int y0 = gs.mapOffset.y;
		long t = SystemClock.uptimeMillis();
		app.get().onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 360, 600, 0));
		for (int i = 1; i <= 10; i++) {
			app.get().onTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 360, 600 + 30 * i, 0));
		}
		app.get().onTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 360, 900, 0));
		idle(1);
		assertTrue("dragged down: " + gs.mapOffset.y, gs.mapOffset.y > y0 + 250);
		// level 3 is locked: the tap is refused; level 2 is open
		tapLevel(gs, 2);
		assertEquals("gameselect", topName());
		tapLevel(gs, 1);
		assertEquals("gamestart", topName());
		assertEquals(2, ((GameStart) top()).levelId);
		// back on the map, the next tap picks another level
		press(2);
		tapLevel(gs, 0);
		assertEquals("gamestart", topName());
		assertEquals(1, ((GameStart) top()).levelId);
	}

	@Test
	public void modesUnlockOnceLevelFourIsPassed() throws Exception {
		GameSelect gs = mapAfter(4);
		idle(1);
		assertFalse(GamePattenLock.gamePattenLock);
		// the teach points at the info button, the only one it lets through
		press(9);
		assertEquals("gameselect", topName());
		press(33);
		assertEquals("personinformation", topName());
		press(2);
		assertEquals(0, gs.gamePattenLockAni.gamePattenLockStep);
		press(9);
		assertTrue(topName(), "music".equals(topName()) || "gameform".equals(topName()));
	}

	@Test
	public void chestOpensOnceItsLevelIsPassed() throws Exception {
		mapAfter(5);
		int coins = ScriptLib.myplayer.getCoinsNum(), hammers = ScriptLib.myplayer.getPropNum(0);
		press(25);
		assertEquals(coins + 500, ScriptLib.myplayer.getCoinsNum());
		assertEquals(hammers + 1, ScriptLib.myplayer.getPropNum(0));
		press(25);
		assertEquals("opened once", coins + 500, ScriptLib.myplayer.getCoinsNum());
		// chest 1 waits for level 12
		press(26);
		assertEquals(coins + 500, ScriptLib.myplayer.getCoinsNum());
	}

	@Test
	public void levelPassBoxOpensByItselfAndGivesItsReward() throws Exception {
		mapAfter(5, com.velbeno.popstar._Constant.WORD_BOX_REWARD + 0);
		assertEquals("treasureboxlevelpass", topName());
		int coins = ScriptLib.myplayer.getCoinsNum();
		press(73);
		assertEquals(coins + 1500, ScriptLib.myplayer.getCoinsNum());
		idle(3);
		assertEquals("gameselect", topName());
		assertEquals(10, com.velbeno.popstar.state.TreasureBoxLevelPass.getCurlevel());
		press(34);
		assertEquals("treasureboxlevelpass", topName());
		press(73);
		assertEquals("level 10 not passed", coins + 1500, ScriptLib.myplayer.getCoinsNum());
	}

	/** With every level-pass reward up to 60 claimed, the box opens on the end mark 70 and gives nothing. */
	@Test
	public void levelPassBoxPastTheLastRewardOpensWithNothingToClaim() throws Exception {
		int[] levels = { 5, 10, 15, 20, 30, 40, 50, 60 };
		String[] claimed = new String[levels.length];
		for (int n = 0; n < levels.length; n++)
			claimed[n] = com.velbeno.popstar.DataEncryption.Encryption("RewardLevelPass" + levels[n], 53417);
		try {
			mapAfter(1, claimed);
			assertEquals(70, com.velbeno.popstar.state.TreasureBoxLevelPass.getCurlevel());
			int coins = ScriptLib.myplayer.getCoinsNum();
			press(34);
			assertEquals("treasureboxlevelpass", topName());
			press(73);
			assertEquals(coins, ScriptLib.myplayer.getCoinsNum());
			press(2);
			assertEquals("gameselect", topName());
		} finally {
			java.lang.reflect.Field next = com.velbeno.popstar.state.TreasureBoxLevelPass.class.getDeclaredField("curLevel");
			next.setAccessible(true);
			next.setInt(null, 5); // the first threshold, for the other tests of this class
		}
	}
}
