/*
 * Driven by logic() once per frame: over 60 frames the form's score label counts from oldscore up
 * to oldscore + mapscore, and at frame 90 it calls showScore and returns true.
 */
package com.velbeno.popstar.ani;

import com.hlge.lib.b.ao;
import com.velbeno.popstar.state.classic_model.GameForm;

/** End-of-stage bonus: the score label counts up by the bonus, then logic() reports done. */
public class LevelOverReward {
	private GameForm form;
	private int oldscore, mapscore, time;

	public LevelOverReward(GameForm gameform) {
		form = gameform;
	}

	public void initani(int oldscore, int target, int addstar, int mapscore) {
		this.oldscore = oldscore;
		this.mapscore = mapscore;
		time = 0;
	}

	public boolean logic() {
		time++;
		// E.g. oldscore 500 and mapscore 300 show 650 at frame 30 and 800 at frame 60.
		if (form.comp_scorenum != null && time <= 60) {
			((ao) form.comp_scorenum.texture).a(String.valueOf(oldscore + mapscore * time / 60));
		}
		if (time >= 90) {
			form.showScore();
			return true;
		}
		return false;
	}
}
