/*
 * Failure dialog for a classic game that offers a paid relive or settlement. pointEvent works on
 * the running game through ScriptLib.gameForm. A relive takes crystals, counts the relive on the
 * board and in ScriptLib, closes this dialog and calls form.relive. Without enough crystals it
 * opens the relive charge, and the purchase comes back here as code 3. Giving up offers a crystal
 * gift bag first and opens GameSettle only when that offer is not shown.
 */
package com.velbeno.popstar.state.classic_model;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.Config;
import com.hlge.lib.h.i;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SendConstant;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GameMessage;
import com.velbeno.popstar.state.GiftBag_Crytals;

/**
 * Classic failure: 1 relive for PaymentLib.GAME_NOMAL_RELIVE crystals (short: the charge dialog,
 * and PaymentLib calls 3 after the purchase), 2 give up and settle.
 */
public class GameOver extends a {

	public static String FormName = "GameOver";
	public static String uiName = "gameover";
	private MessageFormAni messageformani;
	private e label_word;

	public GameOver(e parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_INOUT_SCALE);
		label_word = new e(null);
		label_word.setTexture(new ao(ScriptLib.setString("花费" + PaymentLib.GAME_NOMAL_RELIVE + "钻石复活，继续本关", 0, 32, 0, 0,
				"center", "#ff804000")));
		label_word.setPosition(Config.CONF_SCREEN_WIDTH / 2, Config.CONF_SCREEN_HEIGHT / 2);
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
		// With no running game every code is ignored, even the click sound.
		if (form == null) {
			return;
		}
		switch (code) {
		case 1:// 复活
		case 3:// 购买钻石后继续
			i.a(LauncherListener.EFF_SELECT);
			if (PersonalData.personCrytalNum >= PaymentLib.GAME_NOMAL_RELIVE) {
				// Set to 0 here and to 1 before the charge dialog, for GameMessage to read.
				GameMessage.buyCrytalStyle = 0;
				PersonalData.updatePersonCrytal(-PaymentLib.GAME_NOMAL_RELIVE, null);
				form.gamerun.reliveTime++;
				ScriptLib.reliveTime++;
				v.a(id);
				form.relive();
			} else {
				GameMessage.buyCrytalStyle = 1;
				// The stage is passed negated to the payment call.
				PaymentLib.showPayment(PaymentLib.CHARGE_RELIVE, SendConstant.FORM_ID_CLASSIC_RELIVE, -form.stage, false);
			}
			break;
		case 2:// 放弃，结算
			i.a(LauncherListener.EFF_SELECT);
			v.a(id);
			// showGiftCrytal returning false means no gift bag was shown, and only then does
			// settlement open directly.
			if (!GiftBag_Crytals.showGiftCrytal(GiftBag_Crytals.GIFT_CRYTAL_CLASSIC_FAIL,
					SendConstant.FORM_ID_CRYTAL_BAG_CLASSIC_OVER, -form.stage)) {
				v.a(GameSettle.FormName, GameSettle.uiName);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void paint(q batch, float x, float y) {
		super.paint(batch, x, y);
		if (label_word != null) {
			label_word.paint(batch);
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		if (label_word != null) {
			label_word.dispose();
			label_word = null;
		}
		// Clears the shared reference only if it still points to this dialog, so a newer GameOver
		// stays registered.
		if (ScriptLib.gameover == this) {
			ScriptLib.gameover = null;
		}
	}
}
