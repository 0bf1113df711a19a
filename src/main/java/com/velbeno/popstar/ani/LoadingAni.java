package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.e;
import com.velbeno.popstar._Constant;

/**
 * Loading curtain. initani() drops it over the screen (inaniover() once it covers it, when
 * GameLoad switches to Main); it then lifts by itself while Main paints it; init() puts it away.
 * It advances one step per Paint.
 */
public class LoadingAni {
	static final int FRAMES = 30;

	private e curtain;
	private int state; // 0 hidden, 1 dropping, 2 lifting
	private int frame;
	private boolean inover;

	public LoadingAni() {
		curtain = new e(null);
		curtain.setTexture(new com.hlge.lib.b.a("loading", 0));
	}

	public void init() {
		state = 0;
		frame = 0;
		inover = false;
	}

	public void initani() {
		state = 1;
		frame = 0;
		inover = false;
	}

	public boolean inaniover() {
		return inover;
	}

	public void Paint(q g) {
		if (state == 0)
			return;
		frame++;
		float shown = state == 1 ? frame / (float) FRAMES : 1 - frame / (float) FRAMES;
		curtain.paint(g, 0, _Constant.SCREEN_HEIGHT * (shown - 1));
		if (frame >= FRAMES) {
			frame = 0;
			if (state == 1) {
				inover = true;
				state = 2;
			} else {
				state = 0;
			}
		}
	}
}
