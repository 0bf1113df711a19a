package com.velbeno.popstar.state;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.h.i;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.GameLevelOver;

/**
 * Player level-up, opened by GameLevelOver when beUpGrade(). Opening gives REWARD_COINS per level
 * gained; 3 buys the paid reward (PaymentLib.SMS_UP_GRADE, GRADE_REWARD_PAY yuan); 2 closes and
 * shows GameLevelOver's buttons, which it held back for this form.
 */
public class UpGrade extends a {
	public static String FormName = "UpGrade";
	public static String uiName = "upgrade";
	/** Price in yuan of the paid reward and the crystals it gives (no values in the sources). */
	public static int GRADE_REWARD_PAY = 6;
	static final int PAY_REWARD_CRYSTAL = 60;
	static final int REWARD_COINS = 1000;
	/** Player level before the last experience gain (set by GamePlay), -1 when already shown. */
	public static int oldLevel = -1;
	private MessageFormAni messageformani;
	private int pointCode = -1;

	public UpGrade(e parent) {
		super(parent);
	}

	public static boolean beUpGrade() {
		boolean up = oldLevel > 0 && ScriptLib.myplayer.exp_level > oldLevel;
		if (!up) oldLevel = -1;
		return up;
	}

	/** The paid reward; an open UpGrade form then closes (PaymentLib passes null from the shop). */
	public static void getGradeRewardPay(UpGrade form) {
		PersonalData.updatePersonCrytal(PAY_REWARD_CRYSTAL, null);
		if (form != null) form.pointEvent(2);
	}

	@Override
	protected void initialize() {
		int levels = ScriptLib.myplayer.exp_level - (oldLevel > 0 ? oldLevel : ScriptLib.myplayer.exp_level - 1);
		oldLevel = -1;
		ScriptLib.myplayer.ModifyCoinsNumProcess(REWARD_COINS * levels);
		e level = findByName("level_num");
		level.setTexture(new ao(ScriptLib.numberMarkup("level", 1, "center")));
		((ao) level.texture).a("" + ScriptLib.myplayer.exp_level);
		i.a(LauncherListener.EFF_ACTOR_UP);
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_INOUT_SCALE);
	}

	@Override
	public void recvParams(Object... params) {
	}

	public void pointEvent(int code) {
		if (pointCode != -1 || !messageformani.inAniOver()) return;
		i.a(LauncherListener.EFF_SELECT);
		if (code == 2) {
			pointCode = code;
			messageformani.outAni(_Constant.FORM_INOUT_SCALE);
		} else if (code == 3) {
			PaymentLib.setPaymentID(PaymentLib.SMS_UP_GRADE);
		}
	}

	@Override
	public void paint(q batch, float x, float y) {
		if (pointCode != -1 && messageformani.outAniOver()) {
			pointCode = -1;
			v.a(id);
			if (GameLevelOver.uiForm != null) GameLevelOver.uiForm.initBtn();
		}
		super.paint(batch, x, y);
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == KeyEvent.KEYCODE_BACK) pointEvent(2);
		return super.keyDown(keycode);
	}

	@Override
	public void dispose() {
		super.dispose();
		if (ScriptLib.upgrade == this) ScriptLib.upgrade = null;
	}
}
