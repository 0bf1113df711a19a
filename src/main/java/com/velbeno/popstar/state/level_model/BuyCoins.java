/*
 * Shows a coin-pack purchase dialog. recvParams fills its labels and starts its animations, taps
 * and the back key go to pointEvent, and paint calls logic_pointEvent each frame to act on a
 * choice once the exit animation has finished. pointCode holds one pending choice at a time, so
 * further taps are ignored until the current one is handled.
 */
package com.velbeno.popstar.state.level_model;

import android.view.KeyEvent;
import aurelienribon.tweenengine.g;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.h.i;
import com.hlge.lib.h_2;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class BuyCoins extends a {
	public static BuyCoins uiForm;
	public static String FormName = "BuyCoins";
	public static String uiName = "buycoins";
	/**
	 * Each row holds a coin count in column 0, shown in label_buycoins, and a price in column 2,
	 * shown in label_buy_price; for example, row 1 shows 160000 coins for 12.
	 */
	public static int buyCoins[][] = { { 20000, 0, 2 }, { 160000, 0, 12 } };
	public static boolean coinsPayment_2 = false;
	private e label_buy_price;
	public boolean buyOK;
	public int buyStyle;
	private e btn_ok, label_buycoins;
	private MessageFormAni messageformani;
	private boolean couldPoint;
	private int pointCode = -1;

	public BuyCoins(e parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
		PaymentLib.buyCoinsStyle = 0;
	}

	public void init() {
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
		btn_ok.setScale(1.05f, 0.95f);

		g.a(btn_ok, 1, 0.8f).a(0.95f, 1.05f).a(-1).a(h_2.m);
		// Vertical offset for the looping bob tween, 3% of the button height; a height of 80 gives
		// 2.4.
		float bob = btn_ok.height * 0.03f;
		g.a(btn_ok, 0, 0.8f).a(btn_ok.x_2, btn_ok.y - bob).a(-1)
				.a(h_2.m);
	}

	public void initComp() {
		label_buycoins = findByName("label_buycoins");
		// This local hides the buyStyle field and picks the row from coinsPayment_2 alone, so
		// after recvParams it is always row 1.
		int buyStyle = coinsPayment_2 ? 1 : 0;
		((com.hlge.lib.b.a) texture).a((short) 3);
		label_buycoins.setTexture(new ao(ScriptLib.setString("礼包内金币"
				+ buyCoins[buyStyle][0] + "个，海量金币助你通关！", 0, 24, 0, 0, "center",
				"#ff804000")));
		btn_ok = findByName("btn_ok");
		label_buy_price = findByName("label_buy_price");
		label_buy_price.setTexture(new ao(ScriptLib.numberMarkup("buy_btn",
				1, "center")));
		((ao) label_buy_price.texture).a("" + buyCoins[buyStyle][2]);
		label_buy_price.setScale(1.1f, 1.1f);
	}

	public void recvParams(Object... params) {
		if (params.length > 0) {
			buyStyle = Integer.parseInt(String.valueOf(params[0]));
		}
		// Set before initComp, so the labels come from row 1 and pointEvent(3) selects payment ID
		// 3. initComp must also run before initAni, because initAni uses btn_ok.
		coinsPayment_2 = true;
		initComp();
		initAni();
		init();
	}

	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) {
			case 2:
			case 3:
				v.a(id);
				// The buyStyle field, taken from params[0], decides this branch; with style 1 the
				// gameplay pause state is left unchanged.
				if (buyStyle != 1) {
					// 调到游戏内弹框
					if (!buyOK && ScriptLib.gameplay != null && ScriptLib.gameplay.PropTipUsing) {
						v.a(GameLevelOver.FormName, GameLevelOver.uiName,
								new Object[] { false });
					}
					if (ScriptLib.gameplay != null) {
						ScriptLib.gameplay.setPause(false);
					}
				}
				break;
			default:
				break;
			}
			// Reset so the choice is handled only once.
			pointCode = -1;
		}
	}

	public void paint(q batch, float x, float y) {
		logic_pointEvent();
		super.paint(batch, x, y);
	}

	public boolean keyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			pointEvent(2);
		return false;
	}

	public void pointEvent(int pointID) {
		if (pointCode == -1 && couldPoint && messageformani.inAniOver()) {
			i.a(LauncherListener.EFF_SELECT);
			switch (pointID) {
			case 2:

				// The choice waits in pointCode until outAniOver is true; logic_pointEvent then
				// handles it from paint.
				pointCode = pointID;
				messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
				break;
			case 3:

	            // This branch does not set pointCode, so the dialog stays open and can be tapped
	            // again. The log always quotes row 1's price.
	            SendLog.addPageLog(SendLog.PAGE_TYPE_BTN,"金币礼包",buyCoins[1][2]+"元购买",null);
				if (!coinsPayment_2) {
					PaymentLib.setPaymentID(2);

				} else {

					PaymentLib.setPaymentID(3);

				}
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		// Drops the static reference so it no longer points at the disposed form.
		if (uiForm != null) {
			uiForm = null;
		}
	}

}
