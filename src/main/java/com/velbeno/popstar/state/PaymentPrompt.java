/*
 * Shows a popup offering a discounted diamond or coin pack, with the amount in a label and the
 * price on the buy button. recvParams chooses the pack type, level and source form id, then builds
 * the labels and starts the slide-in animation. Buy stores the source ids in ScriptLib, marks the
 * purchase style and calls PaymentLib.setPaymentID while the popup stays open. Cancel slides the
 * popup out, and logic_pointEvent closes it once the animation ends. showPaymentPrompt lets
 * callers decide whether to open this form at all.
 */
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
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.BuyCoins;

public class PaymentPrompt extends a {
	public static String FormName = "PaymentPrompt";
	public static String uiName = "paymentPrompt";
	public static PaymentPrompt uiForm;

	private e label_buy_price;
	private e label_word;
	private int paymentIndex;
	private int paymentform;
	private int paymentlevel;

	private boolean couldPoint;
	private MessageFormAni messageformani;

	private int pointCode = -1;

	public PaymentPrompt(e composter) {
		super(composter);
	}

	@Override
	protected void initialize() {

	}

	/**
	 * 是否需要显示支付提示
	 */
	public static boolean showPaymentPrompt() {
		// Returns true exactly when ScriptLib.checkPayChannelId() returns false.
		return !ScriptLib.checkPayChannelId();
	}

	public void initComp() {
		label_word = findByName("label_word");
		label_buy_price = findByName("label_buy_price");
		label_buy_price.setTexture(new ao(ScriptLib.numberMarkup("buy_btn", 1,
				"center")));
		label_buy_price.setScale(1.1f, 1.1f);
		if (paymentIndex == 0) {
			// The diamond amount shown is the sum of columns 0 and 1 of row 1. The price is read
			// from column 2 of the row chosen by PaymentLib.gamePaymentIndex.
			int s = PaymentLib.buyCrytal[1][0] + PaymentLib.buyCrytal[1][1];
			label_word.setTexture(new ao(ScriptLib.setString("海量钻石优惠礼包哦！礼包内包含"
					+ s + "个钻石哦！\n", 0, 24, 0, 0, "center", "#ffc49039")));
			((ao) label_buy_price.texture)
					.a("" + PaymentLib.buyCrytal[PaymentLib.gamePaymentIndex][2]);
		} else {
			// The coin pack always reads row 1 of BuyCoins.buyCoins: column 0 holds the amount and
			// column 2 the price.
			label_word.setTexture(new ao(ScriptLib.setString(
					"超值特惠金币礼包哦！礼包内包含" + BuyCoins.buyCoins[1][0] + "金币哦！\n", 0,
					24, 0, 0, "center", "#ffc49039")));
			((ao) label_buy_price.texture).a("" + BuyCoins.buyCoins[1][2]);
		}
	}

	public void init() {
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
	}

	@Override
	public void paint(q g, float x, float y) {
		logic_pointEvent();
		super.paint(g, x, y); // 界面绘制
	}

	private void logic_pointEvent() {
		if (pointCode != -1) {
			if (couldPoint && messageformani.outAniOver()) {
				// 播放完动画之后的处理
				switch (pointCode) {
				// Only cancel reaches this switch, because buy clears pointCode as soon as it is
				// handled.
				case 2:// 取消
					v.a(id);
					break;
				}
				pointCode = -1;
			}
		}
	}

	public void pointEvent(int code) {
		if (pointCode != -1 || !couldPoint || !messageformani.inAniOver())
			return;

		pointCode = code;
		i.a(LauncherListener.EFF_SELECT);
		// 点击效果
		// 播放出去的动画
		switch (code) {
		case 1:// 去购买
			// The code is cleared immediately so the popup stays open and buttons stay clickable
			// after the payment call.
			pointCode = -1;
			SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 42, (paymentIndex == 0 ? "钻石购买"
					: "金币购买"), null);
			ScriptLib.ChargeFormID = paymentform;
			ScriptLib.ChargeLevelID = paymentlevel;
			if (paymentIndex == 0) {
				PaymentLib.buyCrytalStyle = 1;
			} else {
				PaymentLib.buyCoinsStyle = 1;
			}
			// Payment id 1 is used for diamonds and 3 for coins, matching the style flag set just
			// above.
			PaymentLib.setPaymentID(paymentIndex == 0 ? 1 : 3);
			break;
		case 2:// 取消按钮
			messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
			break;
		default:
			pointCode = -1;
			break;
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		// 4 = 返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			pointEvent(2);
		}
		return false;
	}

	@Override
	public void recvParams(Object... params) {
		// 0表示钻石购买 其他为金币购买
		if (params.length > 0)
			paymentIndex = Integer.parseInt(String.valueOf(params[0]));
		// A missing second parameter leaves paymentlevel at 0. A missing first parameter leaves
		// paymentIndex at 0, which means diamonds.
		if (params.length > 1) {
			paymentlevel = Integer.parseInt(String.valueOf(params[1]));
		}
		// A coin purchase while ChargeFormID is already 1 ignores the third parameter and uses 42,
		// which is also the fallback when it is absent. For example, params (1, 5, 7) give 42 when
		// ChargeFormID is 1 and 7 otherwise.
		if (params.length > 2 && (ScriptLib.ChargeFormID == 1 && paymentIndex != 0)) {
			paymentform = 42;
		} else if (params.length > 2) {
			paymentform = Integer.parseInt(String.valueOf(params[2]));
		} else {
			paymentform = 42;
		}
		// Components are built after parsing because initComp branches on paymentIndex. initAni
		// comes last so clicks wait for the slide-in.
		initComp();
		init();
		initAni();
	}

	@Override
	public void dispose() {
		super.dispose();
		if (uiForm != null) {
			uiForm = null;
		}
	}

}
