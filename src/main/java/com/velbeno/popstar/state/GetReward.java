/*
 * Offers one purchase chosen by recvParams: type 0 unlocks the first actor that lockedActor finds,
 * and any other type raises the VIP level by one. recvParams writes the offer text into
 * label_word. The purchase itself runs in paint, only after the slide-out that button 1 starts has
 * finished. A crystal shortfall passes the missing amount to PaymentLib; otherwise the purchase
 * goes to ScriptLib.lockActor or ScriptLib.upVIPLevel.
 */
package com.velbeno.popstar.state;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.h.i;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SendConstant;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

/**
 * Offer opened from Main with {0} (unlock the next locked actor) or {1} (VIP privileges: the next
 * VIP level). Button 1 buys with crystals (too few opens payment), 2 closes.
 */
public class GetReward extends a {
	public static String FormName = "GetReward";
	public static String uiName = "getreward";

	private int type;
	private int pointCode = -1;
	private boolean couldPoint;
	private MessageFormAni messageformani;

	public GetReward(e parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
	}

	@Override
	public void recvParams(Object... params) {
		// With no parameters, type keeps its previous value, which is 0 on a fresh form.
		if (params.length > 0)
			type = (Integer) params[0];
		String word;
		if (type == 0) {
			int actor = lockedActor();
			word = actor == -1 ? "所有身份都已解锁" : "解锁新身份只需" + _Constant.player_locked[actor] + "钻石";
		} else if (PersonalData.person_VIP < PersonalData.VIP_MAX) {
			// Uses the next level's three description strings; e.g. at VIP 2 the text reads
			// "VIP3:" followed by row 3's three entries.
			String[] s = PersonalData.person_vip_str[PersonalData.person_VIP + 1];
			word = "VIP" + (PersonalData.person_VIP + 1) + ":" + s[0] + "," + s[1] + "," + s[2];
		} else {
			word = "已是最高VIP";
		}
		findByName("label_word").setTexture(new ao(ScriptLib.setString(word, 0, 30, 0, 0, "center",
				ScriptLib.COLOR_BLACK_)));
	}

	/**
	 * Returns the first actor index whose PLAYER_PRO_LOCKED value is 0, or -1 when there is none,
	 * the case the offer text reports as all unlocked.
	 */
	private static int lockedActor() {
		for (int n = 0; n < _Constant.PLAYER_IP_MAX; n++) {
			if (ScriptLib.myplayer.getPlayerPro(n, _Constant.PLAYER_PRO_LOCKED) == 0)
				return n;
		}
		return -1;
	}

	private void buy() {
		if (type == 0) {
			int actor = lockedActor();
			if (actor != -1)
				ScriptLib.lockActor(actor, SendConstant.FORM_ID_ACTOR_LOCK, -9999);
		} else if (PersonalData.person_VIP < PersonalData.VIP_MAX) {
			int need = PersonalData.person_vip_info[PersonalData.person_VIP + 1][2];
			// Shortfall example: a need of 30 with 12 crystals asks payment for the missing 18.
			if (PersonalData.personCrytalNum < need) {
				PaymentLib.showPaymentStatice(need - PersonalData.personCrytalNum, -9999,
						SendConstant.FORM_ID_VIP, true);
			} else {
				ScriptLib.upVIPLevel(null, 0, SendConstant.FORM_ID_VIP);
			}
		}
	}

	@Override
	public void paint(q g, float x, float y) {
		if (pointCode != -1 && messageformani.outAniOver()) {
			v.a(id);
			// buy runs only after the slide-out and only for button 1, so button 2 closes without
			// buying.
			if (pointCode == 1)
				buy();
			pointCode = -1;
		}
		super.paint(g, x, y);
	}

	public void pointEvent(int code) {
		if (pointCode == -1 && couldPoint && messageformani.inAniOver()) {
			if (code == 1 || code == 2) {
				i.a(LauncherListener.EFF_SELECT);
				pointCode = code;
				messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
			}
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			pointEvent(2);
		return false;
	}
}
