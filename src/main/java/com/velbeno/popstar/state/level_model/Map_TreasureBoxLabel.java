package com.velbeno.popstar.state.level_model;

import android.graphics.Point;
import android.graphics.Rect;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.am;
import com.hlge.lib.b.e;
import com.hlge.lib.h.c;
import com.hlge.lib.h.i;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.LoadData;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.teach.Teach;

/**
 * The 8 chests on the map (buttons 25-32). Chest i stands beside level CHEST_LEVEL[i] and opens
 * once that level is passed, giving CHEST_REWARD[i] = {coins, prop 0-3, count}; opened chests are
 * saved under WORD_BOX_REWARD + i. Spine SPINE_REWARD_BOX: 0 closed, 1 ready, 2 opening, 3 open.
 */
public class Map_TreasureBoxLabel extends e {
	/** Chest 0 comes with the chest teach (TeachTable row 3, level 5). */
	static final int[] CHEST_LEVEL = { 5, 12, 18, 24, 30, 38, 46, 55 };
	static final int[][] CHEST_REWARD = { { 500, 0, 1 }, { 800, 1, 1 }, { 1000, 2, 1 }, { 1200, 3, 1 },
			{ 1500, 0, 2 }, { 2000, 1, 2 }, { 2500, 2, 2 }, { 3000, 3, 2 } };
	private GameSelect gameselect;
	private e[] chest = new e[CHEST_LEVEL.length];
	private int opening = -1;

	public Map_TreasureBoxLabel(GameSelect gameselect) {
		super(null);
		this.gameselect = gameselect;
		for (int n = 0; n < chest.length; n++) {
			chest[n] = new e(null);
			chest[n].setTexture(new am(_Constant.SPINE_REWARD_BOX, opened(n) ? 3 : ready(n) ? 1 : 0, true));
		}
	}

	private static boolean opened(int n) {
		return c.b(_Constant.WORD_BOX_REWARD + n);
	}

	private static boolean ready(int n) {
		return !opened(n) && SaveData.openLevelIndex + 1 >= CHEST_LEVEL[n];
	}

	/** True if a chest can be opened. */
	public boolean checkBoxReward() {
		for (int n = 0; n < chest.length; n++) {
			if (ready(n)) return true;
		}
		return false;
	}

	/**
	 * Scrolls the map to the first chest that can be opened, the first time with teach 3 on it
	 * (GameSelect lets button 24 + teachState through); false if there is none.
	 */
	public boolean checkBoxReward(Point mapOffset) {
		for (int n = 0; n < chest.length; n++) {
			if (ready(n)) {
				Rect r = LoadData.levelRect[CHEST_LEVEL[n] - 1];
				mapOffset.set(_Constant.SCREEN_WIDTH / 2 - r.centerX(), _Constant.SCREEN_HEIGHT / 2 - r.centerY());
				gameselect.adjustMapOffset(1f);
				Teach teach = gameselect.getTeach();
				if (!teach.getTeachOver(3)) {
					float x = r.left + mapOffset.x + 70, y = r.top + mapOffset.y;
					teach.setTeach(3, x, y, x + 60, y + 60, true, _Constant.SCREEN_WIDTH / 2, _Constant.SCREEN_HEIGHT / 4);
					teach.teachState = n + 1;
				}
				return true;
			}
		}
		return false;
	}

	/** A tap on chest n (button 25 + n): opens it if its level is passed. */
	public void setShowTreasureBox(int n) {
		if (opening != -1) return;
		if (!ready(n)) {
			NewActivity.setMessage(opened(n) ? "宝箱已领取" : "通过第" + CHEST_LEVEL[n] + "关后可打开", true);
			return;
		}
		int[] reward = CHEST_REWARD[n];
		ScriptLib.myplayer.ModifyCoinsNumProcess(reward[0]);
		ScriptLib.myplayer.addPropNum(reward[1], reward[2]);
		c.a(_Constant.WORD_BOX_REWARD + n, true);
		c.a();
		i.a(LauncherListener.EFF_AWARD);
		NewActivity.setMessage("获得" + _Constant.obj_word[_Constant.OBJ_COINS] + reward[0] + "，"
				+ _Constant.obj_word[reward[1]] + "x" + reward[2], true);
		((am) chest[n].texture).a(2, false);
		opening = n;
	}

	/** True while a chest is opening (GameSelect then ignores map touches). */
	public boolean bePointTreasureBox() {
		return opening != -1;
	}

	public void PaintTreasure(q batch, int mx, int my) {
		if (opening != -1 && ((am) chest[opening].texture).b()) {
			((am) chest[opening].texture).a(3, true);
			opening = -1;
		}
		for (int n = 0; n < chest.length; n++) {
			Rect r = LoadData.levelRect[CHEST_LEVEL[n] - 1];
			chest[n].setPosition(r.left + mx + 70, r.top + my);
			chest[n].paint(batch);
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		for (e comp : chest) comp.dispose();
	}
}
