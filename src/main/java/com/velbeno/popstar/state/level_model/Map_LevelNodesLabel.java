package com.velbeno.popstar.state.level_model;

import android.graphics.Rect;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.am;
import com.hlge.lib.b.e;
import com.velbeno.popstar.LoadData;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.obj.Level;

/**
 * Level buttons on the map (spine SPINE_PATTEN_UNLOCK, animations SPINE_LEVEL_BTN_*), the stars of
 * passed levels and the player's head on the highest open level. With opennext the newly opened
 * level plays its unlock first; levelNodesAni stays true until it ends.
 */
public class Map_LevelNodesLabel extends e {
	public boolean levelNodesAni = true;
	private boolean opennext;
	private int unlockIndex;
	private int[] stars = new int[SaveData.level_count];
	private e nodeOpen = node(_Constant.SPINE_LEVEL_BTN_UNLOCKED, true);
	private e nodeLocked = node(_Constant.SPINE_LEVEL_BTN_LOCKED, true);
	private e nodeCurrent = node(_Constant.SPINE_LEVEL_BTN_PERSONAL, true);
	private e nodeUnlock = node(_Constant.SPINE_LEVEL_BTN_LOCKING, false);
	private e star = node(_Constant.SPINE_LEVEL_STAR, true);
	private e head = new e(null);

	public Map_LevelNodesLabel(GameSelect gameselect, boolean opennext) {
		super(null);
		this.opennext = opennext;
		unlockIndex = SaveData.openLevelIndex + 1;
		for (int i = 0; i < stars.length; i++) {
			stars[i] = Level.getStars(i);
		}
		head.setTexture(new com.hlge.lib.b.a("touxiangxiugai", 0));
		((com.hlge.lib.b.a) head.texture).a((byte) 4, (short) PersonalData.headAction);
	}

	private static e node(int ani, boolean loop) {
		e comp = new e(null);
		comp.setTexture(new am(_Constant.SPINE_PATTEN_UNLOCK, ani, loop));
		return comp;
	}

	/** Rect of level index i on the map, or null. */
	private static Rect rect(int i) {
		return i >= 0 && i < LoadData.levelRect.length - 1 ? LoadData.levelRect[i] : null;
	}

	public void paintLevelNodesLabel(q batch, int openLockIdx, int selectId, int mx, int my) {
		if (levelNodesAni && (!opennext || ((am) nodeUnlock.texture).b())) {
			levelNodesAni = false;
		}
		for (int i = 0; i < SaveData.level_count; i++) {
			Rect r = rect(i);
			if (r == null || r.top + my > _Constant.SCREEN_HEIGHT || r.bottom + my < 0) continue;
			e comp;
			if (opennext && levelNodesAni && i == unlockIndex) comp = nodeUnlock;
			else if (i == SaveData.openLevelIndex + 1) comp = nodeCurrent;
			else if (i <= openLockIdx + 1 || SaveData.levelLock[i] == 1) comp = nodeOpen;
			else comp = nodeLocked;
			comp.setScale(i == selectId ? 1.1f : 1f, i == selectId ? 1.1f : 1f);
			comp.setPosition(r.left + mx, r.top + my);
			comp.paint(batch);
			for (int s = 0; s < stars[i]; s++) {
				star.setPosition(r.left + mx + s * 18 - 2, r.bottom + my);
				star.paint(batch);
			}
		}
	}

	/** The head sits above the highest open level (the one before it while it unlocks). */
	public void paintHead(q batch, int openLockIdx, int mx, int my) {
		Rect r = rect(levelNodesAni ? openLockIdx + 1 : SaveData.openLevelIndex + 1);
		if (r != null) {
			head.setPosition(r.left + mx, r.top + my - 60);
			head.paint(batch);
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		nodeOpen.dispose();
		nodeLocked.dispose();
		nodeCurrent.dispose();
		nodeUnlock.dispose();
		star.dispose();
		head.dispose();
	}
}
