package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.am;
import com.hlge.lib.b.e;
import com.hlge.lib.h.i;
import com.hlge.lib.i.v;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.teach.Teach;

/**
 * Classic and fight modes and the head change stay locked until level PATTEN_UNLOCK_LEVEL is open.
 * On the map visit where it opens, setLockAni plays the unlock (spine SPINE_PATTEN_UNLOCK), then
 * teach 32 points at the info button (33) and PersonInformation's head teach ends it.
 * gamePattenLockStep: 99 unlock playing, 98 waiting for button 33, 97 in PersonInformation, 0 done.
 */
public class GamePattenLock extends e {
	/** Below it GameSelect starts the next level by itself. */
	public static int PATTEN_UNLOCK_LEVEL = 5;
	public static boolean gamePattenLock = SaveData.openLevelIndex + 2 < PATTEN_UNLOCK_LEVEL;
	public int gamePattenLockStep;
	private GameSelect gameselect;
	private e ani = new e(null);
	private e head = new e(null);

	public GamePattenLock(GameSelect gameselect) {
		super(null);
		this.gameselect = gameselect;
		ani.setValid(false);
		head.setValid(false);
	}

	/** Starts the unlock when the modes are locked and their level is open now (type 0: map). */
	public boolean setLockAni(int type) {
		if (!gamePattenLock || SaveData.openLevelIndex + 2 < PATTEN_UNLOCK_LEVEL) {
			return false;
		}
		gamePattenLock = false;
		gamePattenLockStep = 99;
		ani.setTexture(new am(_Constant.SPINE_PATTEN_UNLOCK, 44, false));
		ani.setPosition(_Constant.SCREEN_WIDTH / 2, _Constant.SCREEN_HEIGHT / 2);
		ani.setValid(true);
		i.a(LauncherListener.EFF_ACTOR_UP);
		return true;
	}

	public boolean isPlayerOver() {
		return gamePattenLockStep == 0;
	}

	/** Map touches reach the form's buttons only while the info button is pointed out. */
	public boolean isPoint() {
		return gamePattenLockStep == 98;
	}

	/** PersonHead: the newly chosen head is shown by the unlock. */
	public void setHead(int headAction) {
		head.setTexture(new com.hlge.lib.b.a("touxiangxiugai", 0));
		((com.hlge.lib.b.a) head.texture).a((byte) 4, (short) headAction);
		head.setPosition(ani.x_2, ani.y - 100);
		head.setValid(gamePattenLockStep != 0);
	}

	public void setHeadTeachOver() {
		gamePattenLockStep = 0;
		head.setValid(false);
	}

	@Override
	public void paint(q batch) {
		if (gamePattenLockStep == 99 && ((am) ani.texture).b()) {
			ani.setValid(false);
			Teach teach = gameselect.getTeach();
			if (teach.getTeachOver(32)) {
				gamePattenLockStep = 0;
			} else {
				gamePattenLockStep = 98;
				e info = gameselect.findByName("btn_info");
				teach.setTeach(32, info.x_2, info.y, info.x_2 + info.width, info.y + info.height, true,
						_Constant.SCREEN_WIDTH / 2, _Constant.SCREEN_HEIGHT / 2);
			}
		}
		// PersonInformation closed without its head teach (button 2).
		if (gamePattenLockStep == 97 && v.c() == gameselect) {
			setHeadTeachOver();
		}
		if (ani.isValid()) ani.paint(batch);
		if (head.isValid()) head.paint(batch);
	}
}
