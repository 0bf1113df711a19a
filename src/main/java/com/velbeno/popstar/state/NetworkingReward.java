/*
 * Shows a popup saying the network connection failed and offering an online coin gift. The form
 * builds itself in initialize by setting its text and starting the slide-in animation. pointEvent
 * accepts confirm or cancel only after the slide-in, calls mobileNet and starts the slide-out.
 * logic_pointEvent, run before each paint, closes the form once the slide-out has ended. Confirm
 * enables mobile networking through PaymentJoy and grants the reward inside a tween callback,
 * while cancel only initializes the payment operator.
 */
package com.velbeno.popstar.state;

import android.view.KeyEvent;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.aa;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.h.i;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class NetworkingReward extends a {
	public static String FormName = "NetworkingReward";
	public static String uiName = "NetworkingReward";
	/**
	 * Static handle that dispose clears. It is not assigned in this class.
	 */
	public static NetworkingReward uiForm;

	public static boolean showNetworkingreward;
	private e label_word;

	private boolean couldPoint;
	private MessageFormAni messageformani;

	private int pointCode = -1;

	public NetworkingReward(e parent) {
		super(parent);
	}

	@Override
	protected void initialize() {

		this.initComp();
		this.init();
		this.initAni();
	}

	public void initComp() {
		label_word = findByName("label_word");
		label_word.setTexture(new ao(ScriptLib.setString(
				"您的网络连接失败，联网可领取在线礼包，礼包内含金币100个哦！\n", 0, 24, 0,
				0, "center", "#ffc49039")));
	}

	public void init() {
	}

	public void initAni() {
		this.couldPoint = true;
		this.messageformani = new MessageFormAni();
		this.messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
	}

	@Override
	public void paint(q g, float x, float y) {
		this.logic_pointEvent();
		super.paint(g, x, y); // 界面绘制
	}

	private void logic_pointEvent() {
		if (this.pointCode != -1) {
			if (this.couldPoint && this.messageformani.outAniOver()) {
				// 播放完动画之后的处理
				switch (this.pointCode) {
				case 1:// 确定按钮事件
					v.a(this.id);
					break;
				case 2:// 取消按钮事件
					v.a(this.id);
					break;
				default:
					break;
				}
				this.pointCode = -1;
			}
		}
	}

	public void pointEvent(int code) {
		// Clicks are ignored while one is pending, before initAni has set couldPoint, or while the
		// slide-in is still playing.
		if (this.pointCode != -1 || !this.couldPoint
				|| !this.messageformani.inAniOver())
			return;

		this.pointCode = code;
		i.a(LauncherListener.EFF_SELECT);
		// 点击效果
		// 播放出去的动画
		switch (code) {
		case 1:// 确定按钮
			this.mobileNet(true);
			this.messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
			break;
		case 2:// 取消按钮
			this.mobileNet(false);
			this.messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
			break;
		default:
			this.pointCode = -1;
			break;
		}
	}

	private void mobileNet(boolean flag) {
		// 领取
		if (flag) {
			PaymentJoy.setMobileNet(NewActivity.instance, true);
			// The reward code runs in the callback of a tween on a throwaway component rather than
			// inline with the click.
			aa.a(new e(null), 1.0f, 3.0f).a(
					new TweenCallback() {

						@Override
						public void onEvent(int type,
								BaseTween<?> source) {
							// The pack list is fetched again only when getpacklistindex has
							// reached 3 and no list has been obtained. The index is reset to 0
							// first.
							if (ScriptLib.getpacklistindex >= 3
									&& ScriptLib.getpacklist == false) {
								ScriptLib.getpacklistindex = 0;
								ScriptLib.getPackListOnLine();
							}
							PaymentJoy.initOperator(NewActivity.instance);
							// The 100 coins granted here match the amount promised in the label
							// text and in the message shown next.
							ScriptLib.myplayer.ModifyCoinsNumProcess(100);
							NewActivity.setMessage("获得在线礼包，礼包内含金币100个");
						}

					});

		} else {
			// Declining still initializes the payment operator, just without enabling mobile
			// networking or granting coins.
			PaymentJoy.initOperator(NewActivity.instance);
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		// 4 = 返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key acts as cancel, so it also runs mobileNet(false).
			pointEvent(2);
		}
		return false;
	}

	@Override
	public void recvParams(Object... params) {
	}

	@Override
	public void dispose() {
		super.dispose();
		if (uiForm != null) {
			uiForm = null;
		}
	}

}
