/*
 * Offers to refill the player's energy to its maximum for crystals, at 5 crystals per missing
 * point. initialize finds the labels, starts the slide-in and finger animations and fills in the
 * numbers; recvParams separately sets the form ID that is passed on to payment and logging.
 * pointEvent records a choice and starts the exit animation. paint runs logic_pointEvent each
 * frame, so v.a is called with this form's id only after that animation is over.
 */
package com.velbeno.popstar.state.level_model;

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
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.FingerAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class BuyEnergy extends a {
	public static String FormName = "BuyEnergy";
	public static String uiName = "buyenergy";
	private e comp_energy_num, comp_energy_num1, comp_needcrytal;
	private MessageFormAni messageformani;
	private boolean couldPoint;
	private FingerAni fingerani;
	private int pointCode = -1;
	private int needcrytal, consume_formid;

	public BuyEnergy(e parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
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
				break;

			default:
				break;
			}
			pointCode = -1;
		}
	}

	public void init() {
		// For example, max_energy 5 and energy 2 give 3 missing points and a cost of 15.
		needcrytal = (ScriptLib.myplayer.max_energy - ScriptLib.myplayer.energy) * 5;
		((ao) comp_energy_num.texture).a(ScriptLib.myplayer.energy + "");
		// When energy already reaches the maximum, the labels show max_energy + 1 and a cost of 5.
		// needcrytal itself keeps the value computed above, which is 0 at exactly the maximum.
		if (ScriptLib.myplayer.energy < ScriptLib.myplayer.max_energy) {
			((ao) comp_energy_num1.texture).a(ScriptLib.myplayer.max_energy
					+ "");
			((ao) comp_needcrytal.texture).a(needcrytal + "");
		} else {
			((ao) comp_energy_num1.texture)
					.a((ScriptLib.myplayer.max_energy + 1) + "");
			((ao) comp_needcrytal.texture).a("5");
		}
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
		fingerani = new FingerAni(findByName("btn_ok"));
		fingerani.setShow(true);
	}

	public void initComp() {
		comp_energy_num = findByName("energy_num");
		comp_energy_num.setTexture(new ao(ScriptLib.numberMarkup("map_ditu",
				3, "center")));
		comp_energy_num1 = findByName("energy_num1");
		comp_energy_num1.setTexture(new ao(ScriptLib.numberMarkup("map_ditu",
				3, "center")));
		comp_needcrytal = findByName("needcrytal");
		comp_needcrytal.setTexture(new ao(ScriptLib.numberMarkup("nomal", 1,
				"left")));
	}

	public void dispose() {
		super.dispose();
		if (fingerani != null) {
			fingerani.dispose();
			fingerani = null;
		}
		// Drops the static reference in ScriptLib so it no longer points at the disposed form.
		if (ScriptLib.form_buyenergy != null) {
			ScriptLib.form_buyenergy = null;
		}
	}

	public void recvParams(Object... params) {
		// Default form ID when no parameter is passed. params[0] must have a string form that
		// parses as an int, or parseInt throws.
		consume_formid = 2;
		if (params.length > 0) {
			consume_formid = Integer.parseInt(String.valueOf(params[0]));
		}
	}

	public void paint(q batch, float x, float y) {
		logic_pointEvent();
		super.paint(batch, x, y);
		// The finger hint is drawn only while v.c() returns a form with this form's id.
		if (fingerani != null && v.c() != null
				&& v.c().id == this.id) {
			fingerani.Paint(batch);
		}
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
				pointCode = pointID;
				messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
				break;
			case 3:
				// With too few crystals this branch opens the charge screen and leaves pointCode
				// at -1, so the dialog stays open and can be tapped again.
				if (PersonalData.personCrytalNum < needcrytal) {
					PaymentLib.showPayment(PaymentLib.CHARGE, consume_formid,
							-9999, false);
				} else {

					pointCode = pointID;
					messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
					// The refill and the crystal deduction happen at tap time, before the exit
					// animation has finished.
					ScriptLib.myplayer.energy = ScriptLib.myplayer.max_energy;
					PersonalData.updatePersonCrytal(-needcrytal, null);
					SendLog.addConsumeLog(
							10,
							SendLog.getNewConsumeHeroID(1, 10, 0,
									ScriptLib.myplayer.getPlayerPro(2), 1),
							1, needcrytal, -9999, consume_formid);
				}
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}

}
