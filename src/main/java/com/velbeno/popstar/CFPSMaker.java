/*
 * Counts frames for a debug readout. makeFPS is called once per frame, and once at least a second
 * has passed since lastTime it turns the frame count into a rate. drawFps paints the latest rate
 * as text.
 */
package com.velbeno.popstar;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.velbeno.popstar.script.ScriptLib;

/**
 * Debug frames-per-second counter (NewActivity.showFps, only when isshowfps).
 */
public class CFPSMaker {

	private long lastTime;
	private int frames;
	private int fps;
	private e label;

	public void setNowFPS(long nanos) {
		lastTime = nanos;
		frames = 0;
	}

	public void makeFPS() {
		frames++;
		long now = System.nanoTime();
		if (now - lastTime >= 1000000000L) {
			// Divides by the real elapsed time, not a flat second, e.g. 62 frames in 1.03 s gives
			// 60.
			fps = (int) (frames * 1000000000L / (now - lastTime));
			frames = 0;
			lastTime = now;
		}
	}

	public void drawFps(Object x, Object y, q g) {
		if (label == null) {
			label = new e(null);
		}
		label.setTexture(new ao(ScriptLib.setString("FPS:" + fps, 0, 24, 0, 0, "left",
				ScriptLib.COLOR_WHITE_)));
		label.paint(g, 10, 10);
	}
}
