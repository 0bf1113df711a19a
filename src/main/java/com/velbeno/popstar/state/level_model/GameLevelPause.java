/*
 * Runs the in-level pause dialog: initialize sets the music icon and starts a scale entry
 * animation. Taps and the back key record a code and start the exit animation. paint then acts on
 * the code once that animation ends, shifting the game clock past the paused span before quitting
 * to level select, restarting the level, or resuming play.
 */
package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.e;
import com.hlge.lib.h.i;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class GameLevelPause extends a {

	public static String FormName = "GameLevelPause";// 表单名称
	public static GameLevelPause uiForm;
	public static String uiName = "levelpause";
	public int levelId;
	private boolean success;
	private e comp_music;
	private e comp_over_success;

	public GameLevelPause(e view) {
		super(view);
	}

	/** 动作效果 */
	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_INOUT_SCALE);
	}

	// 点击事件
	private int pointCode = -1;
	private MessageFormAni messageformani;
	private boolean couldPoint;

	/** 点击事件 */
	public void pointEvent(int index) {
		// Codes 1, 2 and 4 only record the choice and wait for the exit animation; 5 toggles music
		// at once and leaves pointCode unset.
		if (pointCode == -1 && couldPoint && messageformani.inAniOver()) {
			i.a(LauncherListener.EFF_SELECT);// 播放按钮音效
			switch (index) {
			case 1:
				pointCode = index;
				messageformani.outAni(_Constant.FORM_INOUT_SCALE);
				break;
			case 2:
				pointCode = index;
				messageformani.outAni(_Constant.FORM_INOUT_SCALE);
				break;
			case 4:
				pointCode = index;
				messageformani.outAni(_Constant.FORM_INOUT_SCALE);
				break;
			case 5:// 音乐控制
				// Flips both flags; the icon shows frame 1 when i.d ends false and frame 0
				// otherwise.
				i.d = !i.d;
				i.c = !i.c;
				if (!i.d) {
					i.c();
					((com.hlge.lib.b.a) comp_music.texture).a((byte) 4, (short) 1);
				} else {
					i.b(LauncherListener.S_GAME);
					((com.hlge.lib.b.a) comp_music.texture).a((byte) 4, (short) 0);
				}

				break;
			}
		}
	}

	/** 物理反馈事件 */
	@Override
	public boolean keyDown(int keycode) {
		switch (keycode) {
		case 4:// 返回键
			pointEvent(2);
			break;
		}
		return super.keyDown(keycode);
	}

	/** 接收到点击事件 */
	private void logic_pointEvent() {

		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {

			// 记录暂停时长，修正gameStartTime
			ScriptLib.gameplay.gamePauseTime = System
					.currentTimeMillis()
					- ScriptLib.gameplay.gamePauseTime;
			ScriptLib.gameplay.gameStartTime += ScriptLib.gameplay.gamePauseTime;

			switch (pointCode) {
			case 1:
				long gameusetime = System.currentTimeMillis()
						- ScriptLib.gameplay.gameStartTime;
				// Quitting logs a failed settle with zero stars and zero coins.
				SendLog.addSettleLog(0,
						ScriptLib.gameplay.curScore,
						ScriptLib.gameplay.levelId,
						ScriptLib.reliveTime,
						ScriptLib.propuse,
						1,
						0,
						0,
						gameusetime);
				v.a(id);
				v.a(GameSelect.FormName, GameSelect.uiName, true, new Object[] { false });
				break;
			case 4:
				v.a(id);
				v.a(
						GameStart.FormName,
						GameStart.uiName,
						new Object[] { ScriptLib.gameplay.level.id, false, true });
				break;
			case 2:
				// Resume re-enables play and unpauses gameplay before v.a(id).
				ScriptLib.gameplay.gamemanager.dogame = true;
				ScriptLib.gameplay.setPause(false);
				v.a(id);
				break;
			default:
				break;
			}
			pointCode = -1;
		}
	}

	@Override
	public void recvParams(Object... params) {
	}

	/** 初始化组件 */
	public void initComp() {
		comp_music = findByName("music");
		// Syncs the music icon with i.d at open: frame 0 when set, 1 when clear.
		if (i.d) {
			((com.hlge.lib.b.a) comp_music.texture).a(
					(byte) 4,
					(short) 0);
		} else {
			((com.hlge.lib.b.a) comp_music.texture).a(
					(byte) 4,
					(short) 1);
		}
	}

	@Override
	protected void initialize() {
		initComp();
		initAni();
	}

	@Override
	public void paint(q batch, float x, float y) {
		logic_pointEvent();// 收到点击事件
		super.paint(batch, x, y);
	}

	@Override
	public void dispose() {
		super.dispose();
		if (uiForm != null) {
			uiForm = null;
		}
	}

}
