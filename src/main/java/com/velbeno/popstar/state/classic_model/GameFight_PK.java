/*
 * Prepares a PK match. initialize builds three centred text labels, restores the rival saved under
 * _Constant.WORD_RIVAL or creates and saves a new one, and fills the labels. Button 3 charges the
 * start fee, hands the rival to ScriptLib.myplayer.rival, sets gamePatten to 2 and opens GameForm
 * with {false, enterForm}. Button 4 charges the refresh fee and replaces the rival. Both charges
 * go through pay, which opens the recharge screen instead when crystals are short. Button 2
 * returns to GameFight.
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
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SendConstant;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.script.ScriptLib;

import org.json.JSONObject;

/**
 * "单挑王": a rival (kept under _Constant.WORD_RIVAL until the match is played) to beat on score.
 * 3 start for FIGHT_PK_START crystals, 4 a new rival for FIGHT_PK_REFUSH, 2 back.
 */
public class GameFight_PK extends a {

	public static String FormName = "GameFight_PK";
	public static String uiName = "gamefight_pk";
	/**
	 * Values are strings under the keys name, head, vip, lv and score, the same keys used in the
	 * saved JSON.
	 */
	public u<String, String> rival;
	private e label_me, label_rival, label_cost;
	private int enterForm;

	public GameFight_PK(e parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
		label_me = label(200);
		label_rival = label(Config.CONF_SCREEN_HEIGHT / 2);
		label_cost = label(Config.CONF_SCREEN_HEIGHT - 300);
		set(label_cost, "开始挑战 " + PaymentLib.FIGHT_PK_START + "钻石   换对手 " + PaymentLib.FIGHT_PK_REFUSH + "钻石");
		loadRival();
		// Null covers both a missing saved rival and one that failed to parse, so show always has
		// a rival to read.
		if (rival == null) {
			newRival();
		}
		show();
	}

	private e label(float y) {
		e l = new e(null);
		l.setPosition(Config.CONF_SCREEN_WIDTH / 2, y);
		return l;
	}

	private void set(e l, String text) {
		l.setTexture(new ao(ScriptLib.setString(text, 0, 32, 0, 0, "center", "#ff804000")));
	}

	private void show() {
		set(label_me, PersonalData.personName + "  连胜 " + PKData.PK_Winning + "  勋章 " + PKData.PK_Medal + "  胜 "
				+ PersonalData.gamePK_S + " 负 " + PersonalData.gamePK_F);
		set(label_rival, "对手 " + rival.a("name") + "  Lv" + rival.a("lv") + "  VIP" + rival.a("vip") + "  积分 "
				+ rival.a("score"));
	}

	private void loadRival() {
		rival = null;
		if (c.h(_Constant.WORD_RIVAL)) {
			try {
				// Every key must be present: a missing one throws, and the catch drops the whole
				// rival rather than keep a partial one.
				JSONObject json = new JSONObject(c.g(_Constant.WORD_RIVAL));
				u<String, String> r = new u<String, String>();
				String[] keys = { "name", "head", "vip", "lv", "score" };
				for (int n = 0; n < keys.length; n++) {
					r.a(keys[n], json.getString(keys[n]));
				}
				rival = r;
			} catch (Exception e1) {
				rival = null;
			}
		}
	}

	/** A new rival, stronger with the win streak: score 1000-3000 plus 500 per win in a row. */
	private void newRival() {
		rival = new u<String, String>();
		rival.a("name", "玩家_" + ScriptLib.random(10000, 99999));
		rival.a("head", String.valueOf(ScriptLib.random(0, 13)));
		rival.a("vip", String.valueOf(ScriptLib.random(0, PersonalData.VIP_MAX)));
		rival.a("lv", String.valueOf(ScriptLib.random(1, 30)));
		// Example: a win streak of 3 adds 1500 to the randomly drawn base.
		rival.a("score", String.valueOf(ScriptLib.random(1000, 3000) + PKData.PK_Winning * 500));
		try {
			JSONObject json = new JSONObject();
			String[] keys = { "name", "head", "vip", "lv", "score" };
			for (int n = 0; n < keys.length; n++) {
				json.put(keys[n], rival.a(keys[n]));
			}
			// A failure while saving is swallowed, and the rival in memory stays in use.
			c.a(_Constant.WORD_RIVAL, json.toString());
			c.a();
		} catch (Exception e1) {
		}
	}

	private boolean pay(int num) {
		// On a shortfall nothing is deducted, and the caller skips its action.
		if (PersonalData.personCrytalNum < num) {
			NewActivity.setMessage("钻石不足", true);
			PaymentLib.showPayment(PaymentLib.CHARGE, SendConstant.FORM_ID_FIGHT_PK, -9999, false);
			return false;
		}
		PersonalData.updatePersonCrytal(-num, null);
		return true;
	}

	@Override
	public void recvParams(Object... params) {
		// Only the second parameter is read, matching the {0, enterForm} that Fight_PK_Over sends.
		if (params.length > 1) {
			enterForm = Integer.parseInt(String.valueOf(params[1]));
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
		case 3:// 开始挑战
			i.a(LauncherListener.EFF_SELECT);
			if (pay(PaymentLib.FIGHT_PK_START)) {
				// Set before GameForm opens, because Fight_PK_Over later takes the rival from
				// here.
				ScriptLib.myplayer.rival = rival;
				ScriptLib.gamePatten = 2;
				i.a(LauncherListener.EFF_START);
				v.a(id);
				v.a(GameForm.FormName, GameForm.uiName, true, new Object[] { false, enterForm });
			}
			break;
		case 4:// 换对手
			i.a(LauncherListener.EFF_SELECT);
			if (pay(PaymentLib.FIGHT_PK_REFUSH)) {
				newRival();
				show();
			}
			break;
		case 2:// 返回
			i.a(LauncherListener.EFF_SELECT);
			v.a(id);
			v.a(GameFight.FormName, GameFight.uiName, new Object[] { enterForm });
			break;
		default:
			break;
		}
	}

	@Override
	public void paint(q batch, float x, float y) {
		super.paint(batch, x, y);
		label_me.paint(batch);
		label_rival.paint(batch);
		label_cost.paint(batch);
	}

	@Override
	public void dispose() {
		super.dispose();
		label_me.dispose();
		label_rival.dispose();
		label_cost.dispose();
	}
}
