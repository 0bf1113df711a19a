/*
 * Settles a finished PK match in initialize. It takes the score from ScriptLib.gameForm and the
 * rival's name and score from the rival map GameFight_PK stored on myplayer. It then updates the
 * streak, medal and win/loss counters, saves them, reports them through upUserData and drops the
 * stored rival. The result text is drawn by a separate label painted after the form. Button 1
 * reopens Main and then GameFight_PK with {0, enterForm}; button 2 leaves through Pause.leaveGame.
 */
package com.velbeno.popstar.state.classic_model;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.badlogic.gdx.utils.u;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.Config;
import com.hlge.lib.h.c;
import com.hlge.lib.h.i;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SendConstant;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GiftBag_Crytals;
import com.velbeno.popstar.state.Main;

/**
 * PK result: beating the rival's score adds one to the win streak and one medal and gives
 * PK_OVER_CRYTAL_GET crystals; a loss ends the streak. 1 play again, 2 back to the fight menu.
 */
public class Fight_PK_Over extends a {

	public static String FormName = "Fight_PK_Over";
	public static String uiName = "fight_pk_over";
	public boolean win;
	public int score, rivalScore;
	private e label_result;
	private int enterForm;

	public Fight_PK_Over(e parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
		GameForm form = ScriptLib.gameForm;
		u rival = ScriptLib.myplayer.rival;
		String rivalName = "";
		if (rival != null) {
			rivalName = String.valueOf(rival.a("name"));
			// The rival's score arrives as a string and is parsed; without a rival, the name and
			// score keep their empty and 0 defaults.
			rivalScore = Integer.parseInt(String.valueOf(rival.a("score")));
		}
		if (form != null) {
			score = form.score;
			if (form.overPlayerAni != null) {
				form.overPlayerAni.init(score, rivalName, rivalScore);
			}
		}
		// A tie counts as a loss because the test is strict; e.g. 0 : 0, when neither the form nor
		// the rival exists, ends the streak.
		win = score > rivalScore;
		if (win) {
			PKData.PK_Winning++;
			PKData.PK_Medal++;
			PersonalData.gamePK_S++;
			PersonalData.updatePersonCrytal(PaymentLib.PK_OVER_CRYTAL_GET, null);
		} else {
			PKData.PK_Winning = 0;
			PersonalData.gamePK_F++;
		}
		// Local saves come first, then the three reported values; only the pk_s or pk_f counter
		// matching the result is sent.
		PKData.savePKData();
		PersonalData.savePlayerDataOnFile();
		PersonalData.upUserData("pk_win", PKData.PK_Winning);
		PersonalData.upUserData("pk_medal", PKData.PK_Medal);
		PersonalData.upUserData(win ? "pk_s" : "pk_f", win ? PersonalData.gamePK_S : PersonalData.gamePK_F);
		// the next PK draws a new rival
		c.j(_Constant.WORD_RIVAL);
		c.a();

		// A detached component placed at the screen centre, which paint and dispose handle by hand
		// after the form's own calls.
		label_result = new e(null);
		label_result.setTexture(new ao(ScriptLib.setString((win ? "胜利！连胜 " + PKData.PK_Winning + "  勋章 " + PKData.PK_Medal
				+ "  钻石+" + PaymentLib.PK_OVER_CRYTAL_GET : "失败") + "\n" + score + " : " + rivalScore, 0, 40, 0, 0,
				"center", "#ff804000")));
		label_result.setPosition(Config.CONF_SCREEN_WIDTH / 2, Config.CONF_SCREEN_HEIGHT / 2);
		// A loss also offers the PK-fail crystal gift.
		if (!win) {
			GiftBag_Crytals.showGiftCrytal(GiftBag_Crytals.GIFT_CRYTAL_PK_FAIL, SendConstant.FORM_ID_PK_OVER, -9999);
		}
	}

	@Override
	public void recvParams(Object... params) {
		if (params.length > 0) {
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
		case 1:// 再来一局
			i.a(LauncherListener.EFF_SELECT);
			v.a(Main.FormName, Main.uiName, true, new Object[] { false });
			v.a(GameFight_PK.FormName, GameFight_PK.uiName, new Object[] { 0, enterForm });
			break;
		case 2:// 返回
			i.a(LauncherListener.EFF_SELECT);
			Pause.leaveGame(null, enterForm);
			break;
		default:
			break;
		}
	}

	@Override
	public void paint(q batch, float x, float y) {
		super.paint(batch, x, y);
		label_result.paint(batch);
	}

	@Override
	public void dispose() {
		super.dispose();
		label_result.dispose();
	}
}
