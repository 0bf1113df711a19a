/*
 * Runs a paid lucky-wheel dialog: each spin costs diamonds, picks a prize by weight, turns the
 * wheel to that sector, then grants and announces the prize. initComp builds or resets the inner
 * ZhuanpanView on the wheel component, and initAni builds the slide-in animation and the
 * prize-animation holder. pointEvent accepts taps only when idle, with the wheel stopped and no
 * prize animation showing. ZhuanpanView.logic ends the turn through selectMessage and getLucky,
 * and paint draws the form, then the prize animation, then the text that paint_showgetani hands to
 * showGet.
 */
package com.velbeno.popstar.state;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.aa;
import com.hlge.lib.b.am;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.Config;
import com.hlge.lib.h.i;
import com.hlge.lib.h.j;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.script.ZhuanpanLights;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import java.util.Random;

public class Lucky extends a {

	public static String FormName = "Lucky";
	public static String uiName = "lucky";

	// 调试标记
	private boolean thisFormDebug = false;
	// 是否能点击
	private boolean couldPoint;
	/**
	 * Sector index of the last successful spin; it keeps its old value if startRotate returns -1.
	 */
	private int selectNum = -1;
	// 转盘指针
	private ZhuanpanView pointer;
	private MessageFormAni messageformani;

	private e lucky_p_Btn;
	private e lucky_exit_Btn;
	private e lucky_ok_Btn;
	private e label_needcrytal;
	private boolean isFirstUseZhuanpan = false;

	private boolean showgetani;
	private int showGetIndex;
	e showword;
	private e showGetAni;

	// 事件关键字
	private int pointCode = -1;

	// 输出字符串 对应于zhuanpan pro值
	String[] showString = { "恭喜您，升级为钻石VIP！", "恭喜您，获得1个钻石！", "恭喜您，获得1个刷子！",
			"恭喜您，获得3个钻石！", "恭喜您，获得倒霉熊！", "恭喜您，获得1个火箭！", "恭喜您，获得50个钻石！",
			"恭喜您，获得1个炸弹！" };

	public Lucky(e parent) {
		super(parent);
	}

	/**
	 * Prize type equals the sector index. Types 1, 3 and 6 add 1, 3 and 50 diamonds, and types 2,
	 * 5 and 7 add one prop through addPropNum; each of these starts prize animation frames 0 to 5
	 * in that order.
	 */
	private void getLucky(int type) {
		// 开始动态显示物品
		i.a(LauncherListener.EFF_LUCKY_GET);

		showGetIndex = type;
		switch (type) {
		case 0:
			// Type 0 lifts VIP to level 3 and reports the number of levels gained, e.g. 2 when
			// starting from level 1; it starts no prize animation, and type 4 grants nothing.
			if (PersonalData.person_VIP < 3) {
				int vipNum = 3 - PersonalData.person_VIP;
				PersonalData.person_VIP = 3;
				PersonalData.upUserData("vip", vipNum);
			}
			break;
		case 1:
			PersonalData.updatePersonCrytal(1, null);
			setShowGetAni(0);
			break;

		case 2:
			ScriptLib.myplayer.addPropNum(1, 1);
			setShowGetAni(1);
			break;
		case 3:
			PersonalData.updatePersonCrytal(3, null);
			setShowGetAni(2);
			break;
		case 5:
			setShowGetAni(3);
			ScriptLib.myplayer.addPropNum(3, 1);
			break;
		case 6:
			PersonalData.updatePersonCrytal(50, null);
			setShowGetAni(4);
			break;
		case 7:
			setShowGetAni(5);
			ScriptLib.myplayer.addPropNum(2, 1);
			break;

		default:
			break;
		}
	}

	/**
	 * 转盘各项权重：0-->vip 0 1-->1钻石 14/100 2-->1刷子 15/100 3-->3钻石 40/100
	 * 4-->倒霉熊 0 5-->1火箭 15/100 6-->50钻石 1/100 7-->1炸弹 15/100
	 */
	private int[] getProbilityLogic() {

		int[] pro2 = { 0, 14, 15, 40, 0, 15, 1, 15 };
		int[] pro3 = { 0, 14, 15, 40, 0, 15, 1, 15 };

		int[] pro = { 0, 14, 15, 40, 0, 15, 1, 15 };

		// The three tables hold equal weights that sum to 100, so every branch returns the same
		// distribution; the branches only consume isFirstUseZhuanpan.
		int[] result = pro;

		if (isFirstUseZhuanpan) {
			isFirstUseZhuanpan = false;
			if (PersonalData.person_VIP > 0) {
				result = pro2;
			} else {
				result = pro3;
			}
		} else {
			if (PersonalData.person_VIP > 0) {
				result = pro2;
			}
		}
		return result;
	}

	private void logic_pointEvent() {
		// Runs each frame; after the exit animation for code 2 it calls v.a(id) and drops the
		// global ScriptLib.luckyform reference before returning to idle.
		if (pointCode != -1 && couldPoint && messageformani != null) {
			if (messageformani.outAniOver()) {
				// 如果为切换页面
				switch (pointCode) {
				case 2:
					v.a(id);
					if (ScriptLib.luckyform != null) {
						ScriptLib.luckyform = null;
					}
					break;
				}
				pointCode = -1;
			}
		}
	}

	private void lucky_cancle() {
		// Only a stopped wheel is reset and dropped; a turning wheel is left alone.
		if (!pointer.flagRotate) {
			pointer.reset();
			pointer = null;
		}
	}

	private void paint_showgetani(q spriteBatch) {

		// While the prize animation is flagged, draw it at screen centre offset 50 in y; once
		// ((am) showGetAni.texture).b() is true, pass the matching showString entry to showGet.
		if (showgetani) {
			j.a(0.6f);
			if(showGetAni != null){
				showGetAni.paint(spriteBatch, Config.CONF_SCREEN_WIDTH/2, Config.CONF_SCREEN_HEIGHT/2+50);
			}

			if (showGetAni.texture != null
					&& ((am) showGetAni.texture).b()) {
				showgetani = false;
				showGet(showString[showGetIndex]);
			};
		}

	}

	private void setShowGetAni(int index) {
		// Setting showgetani also blocks pointEvent until the animation has ended.
		showgetani = true;
		((am) showGetAni.texture).a(index, false);
		i.a(LauncherListener.EFF_LUCKY_GET);
	}

	private void showGet(String str) {
		String strget_string = str;
		strget_string = ScriptLib.setString(strget_string, 0, 40, 0, 0,
				"center", "#ffff8000");
		if (showword != null) {
			showword.setTexture(new ao(strget_string));
			// Text sits 10 to the right of screen centre, at the vertical middle of the ok button
			// relative to this form's y.
			showword.setPosition(Config.CONF_SCREEN_WIDTH / 2 + 10, y
					+ lucky_ok_Btn.y + lucky_ok_Btn.height / 2);
			// The nested callbacks on aa.b(...) run one after another; the inner one replaces
			// showword with a fresh e(null) with no texture set.
			aa
			.b(new e(null), 1f, 1f, 0.5f)
			.a(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					aa.b(new e(null), 1f, 1f, 0.1f).a(
							new TweenCallback() {
								@Override
								public void onEvent(int type, BaseTween<?> source) {
									// 清除提示文字
									showword = new e(null);
								}
							});

				}
			});
		}
	}

	private void toast(int type, int num) {
	}

	@Override
	public void dispose() {
		super.dispose();
		// Releases the prize animation, then drops the wheel, the animation helper and the global
		// ScriptLib.luckyform reference.
		if (showGetAni != null) {
			showGetAni.dispose();
			showGetAni = null;
		}
		if (pointer != null) {
			pointer = null;
		}
		if (messageformani != null) {
			messageformani = null;
		}
		if (ScriptLib.luckyform != null) {
			ScriptLib.luckyform = null;
		}
	}

	public void init() {
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
		showword = new e(null);
		showGetAni = new e(null);
		showGetAni.setTexture(new am("20"));
	}

	public void initComp() {
		lucky_ok_Btn = findByName("lucky_ok");
		lucky_exit_Btn = findByName("lucky_exit");
		lucky_p_Btn = findByName("lucky_pan");
		// The wheel view survives re-initialisation: it is built once together with its lights,
		// and after that only reset.
		if (pointer == null) {
			ZhuanpanLights lights = new ZhuanpanLights();
			pointer = new ZhuanpanView(lucky_p_Btn, 0.0f, 0.0f, lights);

			pointer.degreeAdjust(0f);
			// Rotation centre is the horizontal middle of the wheel component, at y 172.
			pointer.setCenter(lucky_p_Btn.width / 2, 172.0f);
			pointer.pointerCenter = false;

			findByName("label_light").setTexture(lights);
		} else {
			pointer.reset();
		}
		label_needcrytal = findByName("label_needcrytal");
		label_needcrytal.setTexture(new ao(ScriptLib
				.setString("每次消耗5钻石", 0, 28,
						0, 0, "center", "#ff804000")));
		// The per-spin cost label is hidden.
		label_needcrytal.setValid(false);
		if (thisFormDebug) {
			i.a("zhuandong.mp3", "zhuandong_js.mp3");
		}
	}

	@Override
	protected void initialize() {
		initComp();
		initAni();
		init();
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
		// Close logic runs before drawing, and the prize animation and text are drawn after the
		// form so they appear on top of it.
		logic_pointEvent();
		j.a(0.6f);
		super.paint(spriteBatch, x, y);
		paint_showgetani(spriteBatch);
		if (showword != null) {
			showword.paint(spriteBatch);
		}

	}

	public void pointEvent(int code) {
		if (pointCode == -1 && couldPoint) {
			if (messageformani != null) {
				if (messageformani.inAniOver()) {

					// No input while the wheel turns or the prize animation plays, so a new spin
					// cannot overlap the previous prize.
					if (!pointer.isRun) {
						if (!showgetani) {
							// 添加点击音效
							i.a(LauncherListener.EFF_SELECT);
							switch (code) {
							case 2:
								pointCode = code;
								messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
								break;
							case 3:
								if (!pointer.isRun) {
									// A spin needs at least 5 diamonds, but the amount deducted
									// and logged is PaymentLib.GAME_LUCKY; with fewer diamonds the
									// charge payment opens instead of a spin.
									if (PersonalData.personCrytalNum >= 5) {
										// The spin starts and the cost is paid in the same tap;
										// the prize is granted later, when the turn ends.
										int num = pointer.startRotate(getProbilityLogic());
										if (num != -1) {
											selectNum = num;
										}
										PersonalData.updatePersonCrytal(
												-(PaymentLib.GAME_LUCKY), null);
										SendLog
										.addConsumeLog(
												11,
												SendLog
												.getNewConsumeHeroID(
														1,
														11,
														0,
														ScriptLib.myplayer
														.getPlayerPro(2),
														0), 1,
														PaymentLib.GAME_LUCKY,
														-9999, 16);
									} else {
										// show payment
										PaymentLib.showPayment(
												PaymentLib.CHARGE, 16,
												-9999, false);
									}
								}
								break;
							default:
								break;
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void recvParams(Object... params) {

	}

	public void selectMessage() {
		getLucky(selectNum);
	}

	/**
	 * The lucky wheel: startRotate picks a sector by weight, the wheel turns 5 rounds in 3 s and stops
	 * with that sector under the pointer, then Lucky.selectMessage hands out the prize.
	 */
	public class ZhuanpanView {
		private e wheel;
		private ZhuanpanLights lights;
		/**
		 * degree is the unbounded current angle before adjust; start and target bound the current
		 * turn, and time counts its frames.
		 */
		private float degree, adjust, start, target, centerX, centerY;
		private int time;
		public boolean pointerCenter = true;
		public boolean flagRotate;
		public boolean isRun;
		private Random random = new Random();

		public ZhuanpanView(e wheel, float x, float y, ZhuanpanLights lights) {
			this.wheel = wheel;
			this.lights = lights;
			centerX = x;
			centerY = y;
			// Links the lights back to this view.
			lights.view = this;
		}

		public void degreeAdjust(float d) {
			adjust = d;
		}

		public void setCenter(float x, float y) {
			centerX = x;
			centerY = y;
		}

		public void reset() {
			isRun = false;
			flagRotate = false;
			// Returns the wheel to the adjust angle and clears lights.fast.
			degree = 0;
			lights.fast = false;
			wheel.setRotate(adjust);
		}

		/** Weighted pick of a sector (weights per sector, clockwise from the pointer), or -1. */
		public int startRotate(int[] weights) {
			int sum = 0;
			for (int n = 0; n < weights.length; n++) {
				sum += weights[n];
			}
			// No spin if all weights are zero or a turn is already running.
			if (sum <= 0 || isRun) {
				return -1;
			}
			int r = random.nextInt(sum);
			int sector = 0;
			// Subtract weights in order until r falls inside one; zero weights are always skipped
			// because r is never negative. E.g. weights 0,14,15,40,… with r = 30 go 30, 16, 1 and
			// stop at sector 3.
			while (r >= weights[sector]) {
				r -= weights[sector];
				sector++;
			}
			start = degree % 360;
			// The final angle is absolute: five full turns plus the sector's offset counted back
			// from 360. E.g. with 8 sectors, sector 3 gives 1800 + 225 = 2025, and sector 0 gives
			// 1800.
			target = 360 * 5 + (360 - sector * 360f / weights.length) % 360;
			time = 0;
			isRun = true;
			flagRotate = true;
			lights.fast = true;
			i.a("zhuandong.mp3");
			return sector;
		}

		/** One frame of the turn (ease out); at the end the prize is handed out. */
		public void logic() {
			if (!isRun) {
				return;
			}
			time++;
			// Cubic ease-out: at frame 90, t is 0.5 and the wheel has covered 87.5% of the way; at
			// frame 180 it sits exactly on target.
			float t = 1 - time / 180f;
			degree = start + (target - start) * (1 - t * t * t);
			wheel.setRotate(degree + adjust);
			if (time >= 180) {
				isRun = false;
				flagRotate = false;
				lights.fast = false;
				i.a("zhuandong_js.mp3");
				// The running flags are cleared before selectMessage, so pointEvent accepts input
				// again once the prize animation ends.
				selectMessage();
			}
		}
	}
}
