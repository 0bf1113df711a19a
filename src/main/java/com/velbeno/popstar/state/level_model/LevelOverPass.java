package com.velbeno.popstar.state.level_model;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.e;
import com.hlge.lib.h.i;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GiftBag_Coins;

/**
 * Paid level pass (关卡通行证), offered by GamePlay when a run fails: 3 pays LEVEL_PASS_YUAN
 * (PaymentLib.SMS_LEVEL_PASS), 4 opens the coin gift bag whose purchase grants the pass too
 * (beRewardPrice12), 2 closes. GamePlay reads levelReward once the form has closed.
 */
public class LevelOverPass extends a {
	public static String FormName = "LevelOverPass";
	public static String uiName = "leveloverpass";
	public static LevelOverPass uiForm;
	/** Price in yuan (the same as OnLineReward.ONLINE_REWARD_PAY). */
	public static int LEVEL_PASS_YUAN = 6;
	/** Set when the pass was bought for the current level. */
	public static boolean levelReward;
	public boolean beRewardPrice12;
	private MessageFormAni messageformani;
	private int pointCode = -1;

	public LevelOverPass(e parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
		uiForm = this;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
	}

	@Override
	public void recvParams(Object... params) {
	}

	public void pointEvent(int code) {
		if (pointCode != -1 || !messageformani.inAniOver()) return;
		i.a(LauncherListener.EFF_SELECT);
		switch (code) {
		case 2:
			pointCode = code;
			messageformani.outAni(_Constant.FORM_MOVE_LEFT);
			break;
		case 3:
			ScriptLib.ChargeLevelID = SaveData.curLevelId + 1;
			PaymentLib.setPaymentID(PaymentLib.SMS_LEVEL_PASS);
			break;
		case 4:
			beRewardPrice12 = true;
			GiftBag_Coins.showGiftCoins(-1, 29, SaveData.curLevelId + 1);
			break;
		}
	}

	/** After the paid pass: the current level counts as passed. */
	public void getLevelOverPassReward(boolean free) {
		levelReward = true;
		saveLevelPass();
	}

	/** Saves the current level (SaveData.curLevelId) as passed with one star. */
	public static void saveLevelPass() {
		GamePlay.passLevel(SaveData.curLevelId, 1);
	}

	/** The pass bought in the shop passes the first level not yet passed. */
	public static void addLevelPassReward(boolean free, e comp) {
		int idx = SaveData.openLevelIndex + 1;
		if (idx < SaveData.level_count) {
			GamePlay.passLevel(idx, 1);
			NewActivity.setMessage("已通过第" + (idx + 1) + "关", true);
		}
	}

	@Override
	public void paint(q batch, float x, float y) {
		if (pointCode != -1 && messageformani.outAniOver()) {
			pointCode = -1;
			v.a(id);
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
		if (uiForm == this) uiForm = null;
	}
}
