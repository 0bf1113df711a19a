package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.am;
import com.hlge.lib.b.e;
import com.velbeno.popstar._Constant;

/** Combo title over the board for big groups. */
public class CombAni {
	private e comb;
	private int time = -1;

	public CombAni() {
		comb = new e(null);
		comb.setPosition(_Constant.COMB_X, _Constant.COMB_Y);
	}

	/** Groups of 5-7 show title 0, 8-9 title 1, 10 or more title 2 (serves GameRun.addComb). */
	public void addComb(int num) {
		if (num < 5)
			return;
		int level = num >= 10 ? 2 : (num >= 8 ? 1 : 0);
		comb.setTexture(new am(_Constant.SPINE_COMB_ANI, level, false));
		time = 0;
	}

	public void _paint(q batch) {
		if (time < 0 || comb == null)
			return;
		comb.paint(batch);
		time++;
		if (time > 60)
			time = -1;
	}

	public void dispose() {
		if (comb != null)
			comb.dispose();
		comb = null;
	}
}
