/*
 * Shows a network-failure notice that slides in from the top and closes either on the back key or
 * after a frame countdown. initialize finds the two labels, builds the animation, then fills in
 * the text; paint advances the close logic and the countdown on each frame. Closing takes two
 * steps: pointEvent records the code and starts the exit animation, and logic_pointEvent calls
 * v.a(id) only when that animation has ended.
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
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class InterTitle extends a {
	public static String FormName = "InterTitle";
	public static String uiName = "intertitle";

	private e inter_link;
	private e inter_link1;

	private boolean show;
	/**
	 * Counts paint calls, not time, and stops at 1000.
	 */
	private int showtime;

	private boolean couldPoint;
	private MessageFormAni messageformani;

	private int pointCode = -1;

	public InterTitle(e parent) {
		super(parent);
	}

	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint) {
			if (messageformani.outAniOver()) {
				switch (pointCode) {
				case 2:
				case 3:
					v.a(id);
					break;
				}
				pointCode = -1;
			}
		}
	}

	private void logic_showtime() {
		// After 1000 frames, if still shown, request the timeout close; show is cleared first, so
		// if pointEvent refuses the request the timeout is not sent again.
		if (showtime < 1000) {
			showtime++;
		} else if (show) {
			show = false;
			pointEvent(3);
		}
	}

	public void init() {
		inter_link.setTexture(new ao(ScriptLib.setString("网络连接失败", 0,
				32, 0, 0, "center", ScriptLib.COLOR_BLACK_)));
		inter_link1.setTexture(new ao(ScriptLib.setString("请检查您的网络连接情况！",
				0, 32, 0, 0, "center", ScriptLib.COLOR_BLACK_)));
		show = true;
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_TOP);
	}

	public void initComp() {
		inter_link = findByName("inter_link");
		inter_link1 = findByName("inter_link1");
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

		// Unlike the back-key handling in the other dialogs, the key is also passed on to the
		// superclass.
		return super.keyDown(keycode);
	}

	@Override
	public void paint(q spriteBatch, float x, float y) {
		logic_pointEvent();
		logic_showtime();
		super.paint(spriteBatch, x, y);
	}

	public void pointEvent(int code) {
		if (pointCode == -1 && couldPoint) {
			if (messageformani.inAniOver()) {
				// 2 (back) and 3 (timeout) start the closing animation; any other code does nothing.
				switch (code) {
				case 2:
				case 3:
					pointCode = code;
					i.a(LauncherListener.EFF_SELECT);
					messageformani.outAni(_Constant.FORM_MOVE_TOP);
					break;
				}
			}
		}
	}

	@Override
	public void recvParams(Object... params) {
	}

	public void setUnShow() {
		// Jumps the countdown to its end, so the next paint requests the timeout close.
		showtime = 1000;
	}
}
