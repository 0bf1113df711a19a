package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.e;

/** A score label flying to the score box; _paint returns false once it arrived. */
public class MoveScore {
	public e score;
	private float x, y, tx, ty;
	private int time;

	public void init(float x, float y, float tx, float ty, e label) {
		this.x = x;
		this.y = y;
		this.tx = tx;
		this.ty = ty;
		score = label;
		time = 0;
	}

	public boolean _paint(q batch) {
		time++;
		if (score == null || time > 30)
			return false;
		score.setPosition(x + (tx - x) * time / 30, y + (ty - y) * time / 30);
		score.paint(batch);
		return true;
	}
}
