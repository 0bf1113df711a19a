package com.velbeno.popstar.state;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.i.a;
import com.velbeno.popstar.script.ScriptLib;

/**
 * Experience bar in the parent form's layout: "exp_bar" is scaled to the share of the current
 * player level, "exp_level" shows the level and "exp_num" the experience. initani() counts addExp
 * up from the experience before the gain in one second; initaniover is set at the end.
 */
public class PlayerExpLabel {
	/** Experience per player level, as Player.setExpLevel counts it (Player.LEVEL_EXP). */
	static final int LEVEL_EXP = 100;
	public boolean initaniover;
	private e comp_bar, comp_level, comp_num;
	private float shown, step;
	private int target;
	private boolean ani;

	public PlayerExpLabel(a parent, int addExp) {
		comp_bar = parent.findByName("exp_bar");
		comp_level = parent.findByName("exp_level");
		comp_level.setTexture(new ao(ScriptLib.numberMarkup("level", 1, "center")));
		comp_num = parent.findByName("exp_num");
		comp_num.setTexture(new ao(ScriptLib.numberMarkup("level", 2, "center")));
		target = ScriptLib.myplayer.max_exp;
		shown = target - addExp;
		step = Math.max(1, addExp / 60f);
		show();
	}

	public void initani() {
		ani = true;
		initaniover = shown >= target;
	}

	private void show() {
		int exp = (int) shown;
		comp_bar.setScale((exp % LEVEL_EXP) / (float) LEVEL_EXP, 1);
		((ao) comp_level.texture).a("" + (exp / LEVEL_EXP + 1));
		((ao) comp_num.texture).a("" + exp);
	}

	public void paintExpProgress(q batch) {
		if (ani && !initaniover) {
			shown = Math.min(target, shown + step);
			initaniover = shown >= target;
			show();
		}
	}

	public void dispose() {
		comp_bar = comp_level = comp_num = null;
	}
}
