/*
 * Closes a classic run after a failure. initialize copies score, stage and enterForm from
 * ScriptLib.gameForm, moves the run's experience into the player and saves it. When the classic
 * flag is set, it also starts a background score upload. It then clears that flag and removes
 * savedScore and savedArray from the store. The label is built from the copied values, so it shows
 * the state at the moment the form opened. Play again opens a new GameForm with the same
 * enterForm, and back goes through Pause.leaveGame.
 */
package com.velbeno.popstar.state.classic_model;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.Config;
import com.hlge.lib.h.c;
import com.hlge.lib.h.i;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.ServerData;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;

/**
 * Classic settlement after a failure: score, stage, best score and the experience of the run go
 * to the player, a classic score not yet sent goes to the game centre's rank; the finished game is
 * no longer offered by Resume. 1 play again, 2 back.
 */
public class GameSettle extends a {

	public static String FormName = "GameSettle";
	public static String uiName = "gamesettle";
	private MessageFormAni messageformani;
	private e label_settle;
	private int enterForm;
	public int score, stage, exp;

	public GameSettle(e parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
		GameForm form = ScriptLib.gameForm;
		// Without a game form, score, stage and enterForm stay 0.
		if (form != null) {
			score = form.score;
			stage = form.stage;
			enterForm = form.enterForm;
		}
		exp = ScriptLib.patten_Nomal_exp;
		ScriptLib.myplayer.max_exp += exp;
		ScriptLib.myplayer.setExpLevel();
		// Zeroed in memory and in the store right after being added, so the same experience is not
		// added twice.
		ScriptLib.patten_Nomal_exp = 0;
		c.a("patten_Nomal_exp", 0);
		SaveData.setDB("player");
		PersonalData.upKeyData("exp", ScriptLib.myplayer.max_exp);
		if (ScriptLib.gamePatten == 0 && ScriptLib.upScore_SettleFlag) {
			// The network calls run off the UI thread and any exception is ignored; the thread
			// reads the score field set above.
			new Thread() {
				public void run() {
					try {
						SdkAPI.setGameScore(score);
						SdkAPI.uploadRankData();
						// the next classic game shows its rank from this list
						ServerData.getClassicRank(null);
					} catch (Exception e) {
					}
				}
			}.start();
		}
		// Cleared right after the thread starts; the thread does not read the flag.
		ScriptLib.upScore_SettleFlag = false;
		c.a("upScore_SettleFlag", false);
		c.j("savedScore");
		c.j("savedArray");
		c.a();

		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_INOUT_SCALE);
		label_settle = new e(null);
		label_settle.setTexture(new ao(ScriptLib.setString("第" + stage + "关  得分 " + score + "  最高 "
				+ PersonalData.bestScore_PK + "  经验 +" + exp, 0, 32, 0, 0, "center", "#ff804000")));
		label_settle.setPosition(Config.CONF_SCREEN_WIDTH / 2, Config.CONF_SCREEN_HEIGHT / 2);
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
		switch (code) {
		case 1:// 再来一局
			i.a(LauncherListener.EFF_START);
			v.a(id);
			v.a(GameForm.FormName, GameForm.uiName, true, new Object[] { false, enterForm });
			break;
		case 2:// 返回
			i.a(LauncherListener.EFF_SELECT);
			v.a(id);
			// A null form means the classic branch saves nothing, since the store was already
			// cleared above.
			Pause.leaveGame(null, enterForm);
			break;
		default:
			break;
		}
	}

	@Override
	public void paint(q batch, float x, float y) {
		super.paint(batch, x, y);
		if (label_settle != null) {
			label_settle.paint(batch);
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		if (label_settle != null) {
			label_settle.dispose();
			label_settle = null;
		}
	}
}
