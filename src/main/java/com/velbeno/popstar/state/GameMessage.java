/*
 * Shows a crystal gift-pack purchase dialog for the pack at PaymentLib.gamePaymentIndex, with
 * crystal counts and price taken from that row of PaymentLib.buyCrytal. A finger pointer and two
 * tweens animate the OK button. Code 3 logs the tap and either hands the purchase to
 * PaymentLib.setPaymentID or starts the exit slide. Code 2, also sent by the back key, starts the
 * exit slide. logic_pointEvent in paint closes the form after the slide; for code 3 it also marks
 * the payment and, when a short tween completes, starts the crystal animation.
 */
package com.velbeno.popstar.state;

import android.view.KeyEvent;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.Engine;
import com.hlge.lib.form.Form;
import com.hlge.lib.form.FormManager;
import com.hlge.lib.ui.Element;
import com.hlge.lib.ui.TextTexture;
import com.hlge.lib.ui.TweenFactory;
import com.hlge.lib.util.Audio;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.AniLib;
import com.velbeno.popstar.ani.CrystalAni;
import com.velbeno.popstar.ani.FingerAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;

public class GameMessage extends Form {

	public static String uiName = "gamemessage";
	public static String FormName = "GameMessage";


	/**
	 * Both target messageOK; kept so dispose can call e() on them.
	 */
	Tween scale, shine;
	private Element messageOK;
	private Element message_word;
	private Element message_get;
	private Element label_buy_price;
	private FingerAni fingerani;
	/**
	 * Code of the pending exit, -1 when none; while set, pointEvent ignores input.
	 */
	private int pointCode = -1;

	/**
	 * Reset to 0 when the dialog is cancelled through code 2.
	 */
	public static int buyCrytalStyle = 0;

	public GameMessage(
			Element parent) {
		super(parent);
	}

	@Override
	public void dispose() {
		super.dispose();
		if (scale != null) {
			scale.e();
			scale = null;
		}
		if (shine != null) {
			shine.e();
			shine = null;
		}
		if (fingerani != null) {
			fingerani.dispose();
			fingerani = null;
		}
		if (ScriptLib.gamemessage != null) {
			ScriptLib.gamemessage = null;
		}
	}

	public void init() {
	}

	private MessageFormAni messageformani;

	private boolean couldPoint;

	private void logic_pointEvent() {
		// Acts once the exit slide started by pointEvent has ended, then resets pointCode.
		if (pointCode != -1 && couldPoint
				&& messageformani.outAniOver()) {
			switch (pointCode) {
			case 2:
				FormManager.close(this.id);
				gamemessage_cancle();
				break;
			case 3:
				FormManager.close(this.id);
				// 设置钻石礼包状态
				PaymentLib.isPayment = true;
				//在购买钻石添加粒子和钻石动画完成后；
				TweenFactory.create(new Element(null), 1.0f,
						0.2f).a(
						new TweenCallback() {

							@Override
							public void onEvent(int type,
									BaseTween<?> source) {
								// Only the COMPLETE event records paid crystals in saved data,
								// sets payment_result to 1 and starts a CrystalAni on this form.
								switch (type) {
								case TweenCallback.COMPLETE:
									// 保存
									// 是否含有付费钻石
									SaveData.setPaymentCrystal(1);
									// 充值成功
									PaymentLib.payment_result = 1;
									// 播放钻石动画
									AniLib.ani_crystal = new CrystalAni(null);
									AniLib.ani_crystal.initAni(
											GameMessage.this, 0);
								}
							}
						});
				break;
			}
			pointCode = -1;
		}
	}

	private void gamemessage_cancle() {
		buyCrytalStyle = 0;
	}

	@Override
	public void paint(q g, float x, float y) {
		logic_pointEvent();
		super.paint(g, x, y);
		// The finger is drawn only while this form is on top, so it is hidden while another form
		// covers it.
		if (fingerani != null && FormManager.current() != null
				&& FormManager.current().id == this.id) {
			fingerani.Paint(g);
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			this.pointEvent(2);
		return false;
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);

		// messageOK must already be found, so initialize runs initComp before initAni.
		fingerani = new FingerAni(messageOK);
		fingerani.setShow(true);

		// Replaces the scale of 1 set in initComp.
		messageOK.setScale(1.05f, 0.95f);
		scale = Tween.a(messageOK, 1, 0.8f)
				.a(0.95f, 1.05f).a(-1);
		scale.a(Engine.tweenManager);

		shine = Tween.a(
				messageOK,
				0,
				0.8f)
				.a(
						messageOK.x,
						messageOK.y
								- messageOK.height
								* 0.03f)
				.a(-1);
		shine.a(Engine.tweenManager);
	}

	public void initComp() {
		messageOK = this.findByName("btn_messageok");
		messageOK.setScale(1, 1);

		message_word = this.findByName("message_word");
		// Total is column 0 plus column 1 of the pack row. message_get shows column 0 and the
		// price label shows column 2, e.g. row {10, 5, 2} shows 15, 10 and 2.
		int totalCrystal = PaymentLib.buyCrytal[PaymentLib.gamePaymentIndex][0]
				+ PaymentLib.buyCrytal[PaymentLib.gamePaymentIndex][1];
		message_word.setTexture(new TextTexture(ScriptLib.setString("礼包内含钻石"
				+ totalCrystal + "个，超值优惠哦！", 0, 24, 0, 0, "center", "#ff804000")));

		message_get = this.findByName("message_get");
		message_get.setTexture(new TextTexture(ScriptLib.numberMarkup(
				"youhui_lb", 1, "left")));
		message_get.setRotate(10);
		((TextTexture) message_get.texture)
				.setText(Integer.toString(PaymentLib.buyCrytal[PaymentLib.gamePaymentIndex][0]));

		label_buy_price = this.findByName("label_buy_price");
		label_buy_price.setTexture(new TextTexture(ScriptLib.numberMarkup(
				"buy_btn", 1, "center")));
		((TextTexture) label_buy_price.texture)
				.setText(PaymentLib.buyCrytal[PaymentLib.gamePaymentIndex][2]
						+ "");
		label_buy_price.setScale(1.1f, 1.1f);
	}

	@Override
	protected void initialize() {
		PaymentLib.buyCrytalStyle = 0;
		initComp();
		initAni();
		init();
	}

	public void pointEvent(int code) {
		if (pointCode == -1 && couldPoint
				&& messageformani.inAniOver()) {
			// The select sound plays for every accepted code, unknown ones included.
			Audio.play(LauncherListener.EFF_SELECT);
			switch (code) {
			case 3:
				SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, "钻石礼包",PaymentLib.buyCrytal[PaymentLib.gamePaymentIndex][2]+"元购买", null);
				// Unless the payment index is 3 or paymentDialogDisappeat is set, the purchase
				// goes to PaymentLib and the dialog stays open with no pending code.
				if (PaymentLib.payment_SMS_Index != 3
						&& !PaymentLib.paymentDialogDisappeat) {
					PaymentLib.setPaymentID(PaymentLib.gamePaymentIndex);
					break;
				}
				// Otherwise the code is kept and showCrytal set, so logic_pointEvent completes the
				// purchase after the exit slide.
				pointCode = code;
				PaymentLib.showCrytal = true;
				messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
				break;
			case 2:
				pointCode = code;
				messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}

	@Override
	public void recvParams(Object... params) {
	}
}
