/*
 * Shows the player's name and head and routes three buttons: 1 and 3 open other forms while this
 * one stays, and 2 starts a slide-out to the right that paint waits for before closing. Taps count
 * only once the slide-in has finished and while no close is pending. dispose clears the
 * ScriptLib.gamecenter link that GamePerson and PersonHead use to refresh this form.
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
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

/**
 * 个人中心 (Main 50): the player's name and head. Button 1 opens the profile editor GamePerson,
 * 3 the account information, 2 closes. GamePerson and PersonHead refresh the name and head here.
 */
public class GameCenter extends a {
	public static String FormName = "GameCenter";
	public static String uiName = "gamecenter";

	public e center_person_name;
	public e center_person_head;
	/**
	 * -1 means no close is pending; the close button sets it to 2, and paint resets it once the
	 * slide-out ends.
	 */
	private int pointCode = -1;
	private boolean couldPoint;
	private MessageFormAni messageformani;

	public GameCenter(e parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
		center_person_name = findByName("center_person_name");
		center_person_name.setTexture(new ao(ScriptLib.setString(PersonalData.personName, 0, 30, 0,
				0, "left", "#ffce7750")));
		center_person_head = findByName("center_person_head");
		((com.hlge.lib.b.a) center_person_head.texture).a((byte) 4, (short) PersonalData.headAction);
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
	}

	@Override
	public void recvParams(Object... params) {
	}

	@Override
	public void paint(q g, float x, float y) {
		// Checked every frame so the close waits for the slide-out; resetting pointCode keeps the
		// close from running twice.
		if (pointCode != -1 && messageformani.outAniOver()) {
			v.a(id);
			pointCode = -1;
		}
		super.paint(g, x, y);
	}

	public void pointEvent(int code) {
		// This gate drops taps made during the slide-in or after a close has started.
		if (pointCode == -1 && couldPoint && messageformani.inAniOver()) {
			i.a(LauncherListener.EFF_SELECT);
			switch (code) {
			case 1:
				v.a(GamePerson.FormName, GamePerson.uiName);
				break;
			case 3:
				v.a(PersonInformation.FormName, PersonInformation.uiName);
				break;
			case 2:
				pointCode = code;
				messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
				break;
			}
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			pointEvent(2);
		return false;
	}

	@Override
	public void dispose() {
		super.dispose();
		// Cleared only while the static still points here, so a later GameCenter that has already
		// registered itself stays linked.
		if (ScriptLib.gamecenter == this)
			ScriptLib.gamecenter = null;
	}
}
