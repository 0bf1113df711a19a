/*
 * Pause dialog over the running game, which it reads through ScriptLib.gameForm. Leaving goes
 * through leaveGame, which GameSettle also calls. Restart works only in classic mode and reopens
 * GameForm afresh with the same enterForm. The music code flips i.d and i.c together, then either
 * calls i.c() or plays MAIN_BACK through i.b, depending on the new value of i.d.
 */
package com.velbeno.popstar.state.classic_model;

import android.view.KeyEvent;
import com.hlge.lib.b.e;
import com.hlge.lib.h.i;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.Main;
import com.velbeno.popstar.state.level_model.GameSelect;

/** Classic/fight pause: 2 go on, 1 leave (classic saves the game), 4 restart, 5 music. */
public class Pause extends a {

	public static String FormName = "Pause";
	public static String uiName = "pause";
	private MessageFormAni messageformani;

	public Pause(e parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_INOUT_SCALE);
	}

	@Override
	public void recvParams(Object... params) {
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == KeyEvent.KEYCODE_BACK) {
			pointEvent(2);
		}
		return false;
	}

	public void pointEvent(int code) {
		GameForm form = ScriptLib.gameForm;
		// With no game form, enterForm defaults to 0, which leads back to Main.
		int enter = form != null ? form.enterForm : 0;
		switch (code) {
		case 1:// 退出
			i.a(LauncherListener.EFF_SELECT);
			v.a(id);
			leaveGame(form, enter);
			break;
		case 2:// 继续
			i.a(LauncherListener.EFF_SELECT);
			v.a(id);
			break;
		case 4:// 重新开始
			// In fight modes code 4 does nothing, not even the sound.
			if (ScriptLib.gamePatten == 0) {
				i.a(LauncherListener.EFF_START);
				v.a(id);
				v.a(GameForm.FormName, GameForm.uiName, true, new Object[] { false, enter });
			}
			break;
		case 5:// 音乐控制
			i.d = !i.d;
			i.c = !i.c;
			if (!i.d) {
				i.c();
			} else {
				i.b(LauncherListener.MAIN_BACK);
			}
			break;
		default:
			break;
		}
	}

	/** Classic keeps the board for Resume; fight modes go back to the fight menu. */
	static void leaveGame(GameForm form, int enter) {
		if (ScriptLib.gamePatten == 0) {
			if (form != null) {
				// form.save runs before any form switch; a null form saves nothing.
				form.save();
			}
			if (enter == 1) {
				v.a(GameSelect.FormName, GameSelect.uiName, true, new Object[] { false });
			} else {
				v.a(Main.FormName, Main.uiName, true, new Object[] { false });
			}
		} else {
			v.a(Main.FormName, Main.uiName, true, new Object[] { false });
			// Main opens first, and GameFight is shown over it with the same enterForm.
			v.a(GameFight.FormName, GameFight.uiName, new Object[] { enter });
		}
	}
}
