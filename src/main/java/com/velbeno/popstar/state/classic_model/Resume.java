/*
 * Asks whether to continue the saved classic game or start a new one, and shows a special gift box
 * when it opens. Both choices set classic mode and isResumeGame. They then open GameForm with
 * {isResumeGame, enterForm}, or open the Music form instead when isShowMusic is false and i.d is
 * false.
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
import com.velbeno.popstar.state.Music;
import com.velbeno.popstar.state.SpecialGiftBox;

/** A saved classic game exists: 1 continue it, 3 start afresh, 2 close. Param {1} = from the level map. */
public class Resume extends a {

	public static String FormName = "Resume";
	public static String uiName = "resume";
	private MessageFormAni messageformani;
	private int enterForm;

	public Resume(e parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_INOUT_SCALE);
		SpecialGiftBox.showSpecialGiftBox(SpecialGiftBox.SHOW_SPECIAL_BOX_RESUME);
	}

	@Override
	public void recvParams(Object... params) {
		if (params.length > 0) {
			// The parameter must be numeric text, or parseInt throws NumberFormatException.
			enterForm = Integer.parseInt(String.valueOf(params[0]));
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == KeyEvent.KEYCODE_BACK) {
			pointEvent(2);
		}
		return false;
	}

	public void pointEvent(int code) {
		switch (code) {
		case 1:// 继续游戏
		case 3:// 重新开始
			ScriptLib.gamePatten = 0;
			ScriptLib.isResumeGame = code == 1;
			v.a(id);
			// GameForm is not opened in this branch. isShowMusic is set here, so the next choice
			// on this dialog skips the Music prompt and starts the game.
			if (!ScriptLib.isShowMusic && !i.d) {
				v.a(Music.FormName, Music.uiName, new Object[] { false, 1 });
				ScriptLib.isShowMusic = true;
			} else {
				i.a(LauncherListener.EFF_START);
				v.a(GameForm.FormName, GameForm.uiName, true, new Object[] { ScriptLib.isResumeGame, enterForm });
			}
			break;
		case 2:
			i.a(LauncherListener.EFF_SELECT);
			v.a(id);
			break;
		default:
			break;
		}
	}
}
