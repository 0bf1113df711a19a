/*
 * Shows a two-tab dialog: a help page with four prop descriptions, and an about page whose text
 * comes from the payment library. The dialog slides in from one side and out to the other.
 * initialize fills the text elements, builds the slide animation and sets the tab visuals through
 * update. Codes 17 and 18 switch tabs at once. Code 2, also sent by the back key, starts the exit
 * slide, and logic_pointEvent in paint closes the form and clears ScriptLib.gamehelp once that
 * slide ends.
 */
package com.velbeno.popstar.state;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.form.Form;
import com.hlge.lib.form.FormManager;
import com.hlge.lib.ui.ActionTexture;
import com.hlge.lib.ui.Element;
import com.hlge.lib.ui.TextTexture;
import com.hlge.lib.util.Audio;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

public class GameHelp extends Form {
	public static String uiName = "gamehelp";
	public static String FormName = "GameHelp";

	/**
	 * Help texts indexed in step with propname and prop_word, so there must be at least one entry
	 * for each of the four prop slots.
	 */
	String str_help[] = {
			"锤子：消除屏幕内任意位置的块",
			"刷子：改变屏幕内任意块的颜色",
			"炸弹：摧毁3x3区域内的所有块",
			"火箭：消除屏幕内某列的所有块",
	};
	
	private Element help_title;
	private Element[] prop = new Element[4];
	private Element[] prop_word = new Element[4];

	private Element about_title;
	private Element about_word;

	private Element help_check;
	private Element about_check;
	/**
	 * Chooses the tab update shows; the help tab is shown first.
	 */
	private boolean isShowHelp = true;

	private MessageFormAni messageformani;

	private boolean couldPoint;
	public GameHelp(Element parent) {
		super(parent);
	}

	/**
	 * Code of a pending exit, -1 when none; while it is set, pointEvent ignores all input.
	 */
	private int pointCode = -1;

	public void init() {

	}

	/**
	 * Runs each frame from paint but acts only after the exit slide started by pointEvent(2) has
	 * finished, then resets pointCode.
	 */
	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint
				&& messageformani.outAniOver()) {
			switch (pointCode) {
			case 2:
				FormManager.close(this.id);
				if (ScriptLib.gamehelp != null) {
					ScriptLib.gamehelp = null;
				}
				break;
			}
			pointCode = -1;
		}
	}

	@Override
	public void paint(q g, float x, float y) {
		// Checked before painting so the form closes on the first frame after the slide ends.
		logic_pointEvent();
		super.paint(g, x, y);
	}

	/**
	 * Layout names of each prop icon and its text element, row i matching str_help[i].
	 */
	String propname[][] = {
			{ "prop1", "prop1_word" },
			{ "prop2", "prop2_word" },
			{ "prop3", "prop3_word" },
			{ "prop4", "prop4_word" }, };

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			this.pointEvent(2);
		// Returns false for every key, even after routing back as close code 2.
		return false;
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
	}

	public void initComp() {
		help_title = this.findByName("help_title");
		for (int i = 0; i < prop.length; i++) {
			prop[i] = this.findByName(propname[i][0]);
			prop_word[i] = this.findByName(propname[i][1]);
			prop_word[i].setTexture(new TextTexture(ScriptLib.setString(str_help[i], 0,
					26, 0, 0, "left", "#ff804000")));
		}
		about_title = this.findByName("about_title");
		about_word = this.findByName("about_word");
		
		PaymentJoy.gethelpstr();
		
		about_word.setTexture(new TextTexture(ScriptLib.setString(
				PaymentJoy.getaboutstr(), 0,
				24, 0, 0, "left", "#ff804000")));
		
		help_check = this.findByName("help_check");
		about_check = this.findByName("about_check");

		update();
	}

	/**
	 * Shows one title and sets action frames on the form's own texture and both tab buttons: 0, 2,
	 * 5 for help and 1, 3, 4 for about; the casts require all three textures to be ActionTexture.
	 */
	private void update() {
		if (isShowHelp) {
			help_title.setValid(true);
			about_title.setValid(false);

			((ActionTexture) texture).setAction((short) 0);
			((ActionTexture) help_check.texture).setAction((short) 2);
			((ActionTexture) about_check.texture).setAction((short) 5);
		} else {
			help_title.setValid(false);
			about_title.setValid(true);

			((ActionTexture) texture).setAction((short) 1);
			((ActionTexture) help_check.texture).setAction((short) 3);
			((ActionTexture) about_check.texture).setAction((short) 4);
		}
	}

	@Override
	protected void initialize() {
		initComp();
		initAni();
		init();
	}

	public void pointEvent(int code) {
		// couldPoint is tested before messageformani, so a call made before initAni stops here and
		// never touches the still-null animation.
		if (pointCode == -1 && couldPoint && messageformani.inAniOver()) {
			switch (code) {
			case 17:
				Audio.play(LauncherListener.EFF_SELECT);
				isShowHelp = true;
				update();
				break;
			case 18:
				Audio.play(LauncherListener.EFF_SELECT);
				isShowHelp = false;
				update();
				break;
			case 2:
				pointCode = code;
				Audio.play(LauncherListener.EFF_SELECT);
				messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
				break;
			// Any other code changes nothing.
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
