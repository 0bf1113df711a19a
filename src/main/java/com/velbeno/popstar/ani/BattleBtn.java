/*
 * Creates one emblem from an atlas frame, centres it on the screen, adds it to the given form and,
 * when asked, starts the breathing tween. dispose only drops the reference.
 */
package com.velbeno.popstar.ani;

import com.hlge.lib.b.e;
import com.hlge.lib.Config;
import com.hlge.lib.i.a;

/** Battle emblem added to a form, breathing when asked. */
public class BattleBtn {
	private e btn;

	public BattleBtn(a form, String atlas, int frame, boolean breath) {
		btn = new e(null);
		btn.setTexture(new com.hlge.lib.b.a(atlas, frame));
		btn.setPosition(Config.CONF_SCREEN_WIDTH / 2, Config.CONF_SCREEN_HEIGHT / 2);
		form.addDisplayable(btn);
		if (breath)
			PublicAni.comp_Breath(btn);
	}

	public void dispose() {
		btn = null;
	}
}
