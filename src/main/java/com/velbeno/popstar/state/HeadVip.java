/*
 * Shows a VIP purchase dialog that either charges diamonds or, when the player has too few, offers
 * a diamond pack instead. initialize finds the labels, picks which ones to show from the diamond
 * count, then builds the slide-in animation. Taps and the back key go through pointEvent, which
 * acts only once the entry animation is over and no code is pending. paint polls logic_pointEvent
 * each frame, so the form closes only after its exit animation finishes.
 */
package com.velbeno.popstar.state;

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
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.WordAni;
import com.velbeno.popstar.script.ScriptLib;

public class HeadVip extends a {
	public static String FormName = "HeadVip";
	public static String uiName = "headvip";

	/**
	 * Static flag set when a purchase is sent to payment for missing diamonds; nothing in this
	 * class clears it.
	 */
	public static boolean buyCrytal = false;

	private int chooseIndex;
	private e label_price;
	private e label_buy_price;
	private e label_word;
	private e btn_ok;

	private boolean needCrytal;

	private MessageFormAni messageformani;

	/**
	 * Code of the action in progress; -1 means idle, and any other value blocks further input
	 * until logic_pointEvent resets it.
	 */
	private int pointCode = -1;

	private boolean couldPoint;

	public HeadVip(e id) {
		super(id);
	}

	/**
	 * Only shows the reward text at three quarters of screen height; the diamonds themselves are
	 * not added here.
	 */
	private void addCrytal(int num) {
		WordAni.addWord(
				ScriptLib.setString("恭喜您，获得" + num + "个钻石", 0, 40, 0, 0,
						"center", ScriptLib.COLOR_WHITE_),
						Config.CONF_SCREEN_WIDTH / 2,
						Config.CONF_SCREEN_HEIGHT * 3 / 4, Config.CONF_SCREEN_WIDTH / 2,
						Config.CONF_SCREEN_WIDTH / 2, 1, 0, null);
	}

	private void logic_pointEvent() {
		// Runs every frame; once the exit animation for a pending code 1 or 2 has finished it
		// calls v.a(id) and returns to idle, so this happens once per close.
		if (pointCode != -1 && couldPoint) {
			if (messageformani.outAniOver()) {
				switch (pointCode) {
				case 1:
				case 2:
					v.a(id);
					break;
				}
				pointCode = -1;
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		if (ScriptLib.headvip != null) {
			ScriptLib.headvip = null;
		}
	}

	public void init() {
		// Compares against column 2 of row 1 in person_vip_info, the cost shown in the labels;
		// e.g. 150 diamonds against a cost of 200 sets needCrytal.
		if (PersonalData.personCrytalNum < PersonalData.person_vip_info[1][2]) {
			needCrytal = true;
		} else {
			needCrytal = false;
		}

		if (needCrytal) {
			label_word
			.setTexture(new ao(
					ScriptLib
					.setString(
							"需"
									+ PersonalData.person_vip_info[1][2]
											+ "钻石,钻石不足，是否购买优惠礼包，礼包内含200钻石\n",
											0, 24, 0, 0, "center", "#ff804000")));
			((com.hlge.lib.b.a) texture).a((byte) 4, (short) 1);
			// Short of diamonds: show the pack price and buy button instead of the diamond cost.
			label_buy_price.setValid(true);
			((ao) label_buy_price.texture).a("12");

			// 隐藏钻石价格
			btn_ok.setTexture(new com.hlge.lib.b.a("buy_btn", 0));
			label_price.setValid(false);
		} else {
			// Enough diamonds: hide the shortage message and the pack price, and show only the
			// diamond cost.
			label_word.setValid(false);
			((com.hlge.lib.b.a) texture).a((byte) 4, (short) 0);

			label_buy_price.setValid(false);

			label_price.setValid(true);
		}
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
	}

	public void initComp() {
		label_price = findByName("label_price");

		label_word = findByName("label_word");
		label_price.setTexture(new ao(ScriptLib.setString("消耗钻石"+PersonalData.person_vip_info[1][2], 0, 30, 0, 0, "center","#ff804000")));

		btn_ok = findByName("btn_ok");

		label_buy_price = findByName("label_buy_price");

		label_buy_price.setTexture(new ao(ScriptLib.numberMarkup("buy_btn", 1,
				"center")));
		label_buy_price.setScale(1.1f, 1.1f);
	}

	@Override
	protected void initialize() {
		initComp();

		// init must come after initComp, because it reads the labels found there.
		init();
		initAni();
	}

	@Override
	public boolean keyDown(int keycode) {
		// 返回键
		if (keycode == KeyEvent.KEYCODE_BACK) {
			pointEvent(2);
		}
		return false;
	}

	@Override
	public void paint(q spriteBatch, float x, float y) {
		logic_pointEvent();
		super.paint(spriteBatch, x, y);
	}

	public void pointEvent(int code) {
		// Ignored while another code is pending or before the entry animation ends, so repeated
		// taps start at most one action.
		if (pointCode == -1 && couldPoint) {
			if (messageformani.inAniOver()) {
				// Set before the switch; the default case and the payment branch put it back to
				// -1.
				pointCode = code;
				// 添加点击音效
				i.a(LauncherListener.EFF_SELECT);

				switch (code) {
				case 1:
					// Already VIP: just close, with no diamonds spent.
					if(PersonalData.person_VIP > 0){
						messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
					}else{
						// Cost comes from the next level's row; e.g. 150 diamonds against 200
						// gives -50, so payment opens for 50 and the form stays open and idle.
						pointCode = -1;
						// 判断钻石是否足够
						int diamond_value = PersonalData.personCrytalNum
								- PersonalData.person_vip_info[PersonalData.person_VIP + 1][2];
						if (diamond_value < 0) {
							buyCrytal = true;
							PaymentLib.showPaymentStatice(-diamond_value, -9999,
									25, false);

						} else {
							// 设置VIP
							ScriptLib.upVIPLevel(null, 0, 25);
							// 增加钻石
							addCrytal((PersonalData.person_vip_info[PersonalData.person_VIP][1]));
							i.a(LauncherListener.EFF_PK_S);

							if (ScriptLib.personhead != null) {
								ScriptLib.personhead.setHeadAction(chooseIndex);
							}
							
							// The upgrade path restores the code only now, so that
							// logic_pointEvent closes the form after the exit animation; the
							// reward above reads person_VIP after upVIPLevel has returned.
							pointCode = code;	
							messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
						}
					}
					break;
				case 2:
					messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
					break;
				default:
					pointCode = -1;
					break;
				}
			}
		}
	}

	@Override
	public void recvParams(Object... params) {
		if (params.length > 0) {
			// params[0] may be any object; its string form must be an integer, or parseInt throws
			// NumberFormatException.
			chooseIndex = Integer.parseInt(String.valueOf(params[0]));
		}
	}
}
