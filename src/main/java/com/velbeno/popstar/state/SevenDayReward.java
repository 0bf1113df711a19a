/*
 * Picks today's entry from the seven-row reward table and shows it. On button 1 it grants the
 * entry when canReward allows; both buttons then scale the form out before paint closes it. Days
 * are counted by today() as local calendar days. claim stores the day it paid and the table index,
 * so a later opening can tell a consecutive day from a gap.
 */
package com.velbeno.popstar.state;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.am;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.h.c;
import com.hlge.lib.h.i;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.WordAni;
import com.velbeno.popstar.script.ScriptLib;

import java.util.TimeZone;

/**
 * Daily login reward over seven days, shown by Main once a day. Consecutive days move on through
 * the table, a missed day starts it again. Button 1 claims and closes, 2 closes.
 */
public class SevenDayReward extends a {
	public static String FormName = "SevenDayReward";
	public static String uiName = "sevenDayReward";
	public static boolean debug = false;

	// {kind, count} per day; kind as _Constant.obj_word: 0-3 props, 4 crystals, 5 coins
	static int[][] reward = { { 5, 500 }, { 0, 1 }, { 5, 1000 }, { 2, 1 }, { 5, 1500 }, { 3, 1 }, { 4, 10 } };

	private int day;
	private int pointCode = -1;
	private boolean couldPoint;
	private MessageFormAni messageformani;

	public SevenDayReward(e parent) {
		super(parent);
	}

	public static long today() {
		long now = System.currentTimeMillis();
		// The epoch milliseconds, shifted by the default zone's offset and divided by the 86400000
		// ms in a day, give a local day number; e.g. at 20:00 UTC a device on UTC+8 already has
		// the next number.
		return (now + TimeZone.getDefault().getOffset(now)) / 86400000L;
	}

	public static boolean canReward() {
		return !c.f("sevenday_last") || c.e("sevenday_last") < today();
	}

	@Override
	protected void initialize() {
		day = 0;
		// Advances only when the stored claim was exactly yesterday; a stored index of 6 wraps to
		// day 0 through the modulo, and any other gap leaves day at 0.
		if (c.d("sevenday_index") && c.f("sevenday_last") && c.e("sevenday_last") == today() - 1)
			day = (c.c("sevenday_index") + 1) % reward.length;
		setTexture(new am(_Constant.SPINE_EVERY_DAY, day, true));
		findByName("label_word").setTexture(new ao(ScriptLib.setString("第" + (day + 1) + "天：奖励"
				+ _Constant.obj_word[reward[day][0]] + reward[day][1] + "个", 0, 30, 0, 0, "center",
				ScriptLib.COLOR_BLACK_)));
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_INOUT_SCALE);
	}

	@Override
	public void recvParams(Object... params) {
	}

	private void claim() {
		int kind = reward[day][0], num = reward[day][1];
		// Kinds 0-3 are prop indexes passed straight to addPropNum; e.g. day 0 {5, 500} falls to
		// the last branch and adds 500 coins.
		if (kind < 4) {
			ScriptLib.myplayer.addPropNum(kind, num);
		} else if (kind == 4) {
			PersonalData.updatePersonCrytal(num, null);
		} else {
			ScriptLib.myplayer.ModifyCoinsNumProcess(num);
		}
		// The day and index saved here are what initialize and canReward compare against on later
		// openings.
		c.a("sevenday_last", today());
		c.a("sevenday_index", day);
		c.a();
		WordAni.addWord(ScriptLib.setString("奖励" + _Constant.obj_word[kind] + num + "个", 0, 45, 0, 0,
				"center", ScriptLib.COLOR_WHITE_), _Constant.SCREEN_WIDTH / 2, _Constant.SCREEN_HEIGHT * 3 / 4,
				_Constant.SCREEN_WIDTH / 2, _Constant.SCREEN_WIDTH / 2, 1, 0, null);
	}

	@Override
	public void paint(q g, float x, float y) {
		if (pointCode != -1 && messageformani.outAniOver()) {
			v.a(id);
			pointCode = -1;
		}
		super.paint(g, x, y);
	}

	public void pointEvent(int code) {
		if (pointCode == -1 && couldPoint && messageformani.inAniOver()) {
			if (code == 1 || code == 2) {
				i.a(LauncherListener.EFF_SELECT);
				// The claim happens at the tap, before the scale-out. It is skipped when today was
				// already claimed, and the form still closes.
				if (code == 1 && canReward())
					claim();
				pointCode = code;
				messageformani.outAni(_Constant.FORM_INOUT_SCALE);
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
