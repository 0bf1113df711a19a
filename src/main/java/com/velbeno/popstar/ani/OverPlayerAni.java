/*
 * Creates the banner once, at a third of the screen height, and swaps its text on each init; paint
 * and dispose do nothing before the first init.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.Config;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.script.ScriptLib;

/** Fight end banner on the play screen: my score against the rival's. */
public class OverPlayerAni {
	private e banner;

	public void init(int myScore, String rivalName, int rivalScore) {
		if (banner == null) {
			banner = new e(null);
			banner.setPosition(Config.CONF_SCREEN_WIDTH / 2, Config.CONF_SCREEN_HEIGHT / 3);
		}
		// Reads as my name, my score, a colon, the rival's score and the rival's name, e.g. scores
		// 1200 and 900 give "<me> 1200 : 900 <rival>".
		banner.setTexture(new ao(ScriptLib.setString(PersonalData.personName + " " + myScore + " : " + rivalScore + " "
				+ rivalName, 0, 40, 0, 0, "center", "#ffffff00")));
	}

	public void paint(q batch) {
		if (banner != null)
			banner.paint(batch);
	}

	public void dispose() {
		if (banner != null)
			banner.dispose();
		banner = null;
	}
}
