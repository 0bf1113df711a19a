package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.am;
import com.hlge.lib.b.e;
import com.velbeno.popstar._Constant;

/** Coins won in a level (GameLevelOver reads level_coins); shows the coin spine where they were won. */
public class CoinsAni {
	public int level_coins;
	private e comp = new e(null);

	public CoinsAni() {
		comp.setValid(false);
	}

	public void add(int coins, float x, float y) {
		if (coins <= 0) return;
		level_coins += coins;
		comp.setTexture(new am(_Constant.SPINE_COLLECT_COINS, 0, false));
		comp.setPosition(x, y);
		comp.setValid(true);
	}

	public void Paint(q batch) {
		if (comp.isValid()) {
			if (((am) comp.texture).b()) comp.setValid(false);
			else comp.paint(batch);
		}
	}

	public void dispose() {
		comp.dispose();
	}
}
