package com.velbeno.popstar.state.level_model;

import android.graphics.Point;
import android.graphics.Rect;

import com.hlge.lib.i.v;
import com.velbeno.popstar.GameTestBase;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.obj.Level;
import com.velbeno.popstar.script.ScriptLib;

/** Level-mode helpers: the map from Main, level taps, and a level opened straight into play. */
public abstract class LevelTestBase extends GameTestBase {
	/** Statics the tests of one class share: a fresh profile has no level passed. */
	@org.junit.Before
	public void freshProgress() {
		com.velbeno.popstar.manager.SaveData.openLevelIndex = -1;
		GamePattenLock.gamePattenLock = true;
		ContinueRunForm.appearContinueRun = false;
		ContinueRunForm.appearword_once = false;
		OnLineReward.onLineRewardLock = true;
		ScriptLib.myplayer = null;
	}

	/** Main -> (seven-day reward closed) -> level map. */
	protected GameSelect openMap() throws InterruptedException {
		start();
		return toMap();
	}

	protected GameSelect toMap() throws InterruptedException {
		if ("sevenDayReward".equals(topName())) press(2);
		press(53);
		idle(2);
		for (com.hlge.lib.i.a f : v.forms()) if (f instanceof GameSelect) return (GameSelect) f;
		throw new AssertionError("no map");
	}

	/** The map after the first levels are passed, the first teach and the online-reward unlock seen (the mode unlock too past its level). */
	protected GameSelect mapAfter(int passed, String... doneKeys) throws InterruptedException {
		start();
		for (String k : doneKeys) com.hlge.lib.h.c.a(k, true);
		for (int i = 0; i < passed; i++) GamePlay.passLevel(i, 3);
		com.hlge.lib.h.c.a(_Constant.WORD_TEACH + 0, true);
		com.hlge.lib.h.c.a("onLineRewardLock", false);
		OnLineReward.onLineRewardLock = false;
		if (passed >= GamePattenLock.PATTEN_UNLOCK_LEVEL) GamePattenLock.gamePattenLock = false;
		return toMap();
	}

	/** Taps the node of level index i (0-based) where the map shows it. */
	protected void tapLevel(GameSelect gs, int i) throws InterruptedException {
		Rect r = com.velbeno.popstar.LoadData.levelRect[i];
		tap(r.centerX() + gs.mapOffset.x, r.centerY() + gs.mapOffset.y);
		idle(2);
	}

	/** Opens GamePlay on a level (1-based) as GameStart does, and waits for the board to take taps. */
	protected GamePlay play(int levelId) throws InterruptedException {
		v.a(GamePlay.FormName, GamePlay.uiName, true, new Object[] { new Level(levelId, false) });
		GamePlay gp = (GamePlay) top();
		for (int i = 0; i < 80 && !gp.gamemanager.dogame; i++) idle(0.1);
		return gp;
	}

	/** Taps the largest group on the board through the play form, a group of the level's target colour first. */
	protected static void tapBest(GamePlay gp) {
		LevelGameManager gm = gp.gamemanager;
		int want = gp.level.gameMode == _Constant.GAME_MODE_DESTROY_COLOR ? gp.level.targetCollectNums[0][0] : -1;
		Point best = null;
		int size = 1;
		for (int r = 0; r < _Constant.ROW; r++)
			for (int c = 0; c < _Constant.COL; c++) {
				int n = gm.group(c, r).size();
				if (n > 1 && gm.color[r][c] == want) n += 100;
				if (n > size) {
					size = n;
					best = new Point(c, r);
				}
			}
		gp.tapBoard(LevelGameManager.cellX(best.x) + 5, LevelGameManager.cellY(best.y) + 5);
	}

	/** The first column holding a block of kind type, or -1. */
	protected static int columnOf(LevelGameManager gm, int type) {
		for (int r = 0; r < _Constant.ROW; r++)
			for (int c = 0; c < _Constant.COL; c++)
				if (gm.box[r][c] == type) return c;
		return -1;
	}

	/** Uses prop button code (13 hammer, 11 brush, 12 bomb, 15 rocket) on a cell. */
	protected static boolean useProp(GamePlay gp, int code, int col, int row) {
		gp.pointEvent(code);
		return gp.tapBoard(LevelGameManager.cellX(col) + 5, LevelGameManager.cellY(row) + 5);
	}

	/**
	 * Lays out the board: rows top to bottom; digits are colours, S stone, C cage, L lock, T time box,
	 * G prop box, P pet, F food; '.' a colour (c + 2r) % 4 that joins no neighbour.
	 */
	protected static void board(LevelGameManager gm, String... rows) {
		String kinds = "SCLTGPF";
		int[] types = { _Constant.BOX_TYPE_TYPE_STONE, _Constant.BOX_TYPE_TYPE_PET_CAGE, _Constant.BOX_TYPE_TYPE_LOCK,
				_Constant.BOX_TYPE_TYPE_TIME, _Constant.BOX_TYPE_TYPE_PROP, _Constant.BOX_TYPE_TYPE_ACTOR,
				_Constant.BOX_TYPE_TYPE_ACTOR };
		for (int r = 0; r < _Constant.ROW; r++)
			for (int c = 0; c < _Constant.COL; c++) {
				char ch = rows[r].charAt(c);
				int k = kinds.indexOf(ch);
				gm.box[r][c] = k < 0 ? _Constant.BOX_TYPE_TYPE_NOMAL : types[k];
				gm.color[r][c] = Character.isDigit(ch) ? ch - '0' : ch == 'F' ? LevelGameManager.FOOD : ch == 'P' ? 0 : (c + 2 * r) % 4;
			}
	}

	protected static int props() {
		int n = 0;
		for (int p = 0; p < 4; p++) n += ScriptLib.myplayer.getPropNum(p);
		return n;
	}
}
