package com.velbeno.popstar.script;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.z;
import com.velbeno.popstar.state.Lucky.ZhuanpanView;

/**
 * The 16 lights round the lucky wheel: every other light is lit and they swap, faster while the
 * wheel turns. Being painted each frame with the wheel form, it also drives the wheel's turn.
 */
public class ZhuanpanLights extends z {
	public int lightOn;					// 0: even lights lit, 1: odd lights lit
	public boolean fast;
	public ZhuanpanView view;
	private int time;

	@Override
	public void paint(q batch) {
		time++;
		if (time % (fast ? 5 : 20) == 0) {
			lightOn = 1 - lightOn;
		}
		if (view != null) {
			view.logic();
		}
	}
}
