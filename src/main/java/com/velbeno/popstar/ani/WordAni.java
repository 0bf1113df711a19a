package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;

import java.util.ArrayList;

/**
 * Floating reward texts, painted over every form (NewActivity.LauncherRender): each waits delay
 * frames, then moves from (x, y) to (tx, ty) in time seconds and disappears.
 */
public class WordAni {
	static ArrayList<WordAni> words = new ArrayList<WordAni>();

	private e label;
	private float x, y, tx, ty;
	private int delay, frame, frames;

	/** parent: the form showing the text; the text is drawn in screen space. */
	public static void addWord(String markup, float x, float y, float tx, float ty, float time,
			int delay, e parent) {
		WordAni w = new WordAni();
		w.label = new e(null);
		w.label.setTexture(new ao(markup));
		w.x = x;
		w.y = y;
		w.tx = tx;
		w.ty = ty;
		w.delay = delay;
		w.frames = Math.max(1, (int) (time * 60));
		words.add(w);
	}

	public static void Paint(q g) {
		for (int n = words.size() - 1; n >= 0; n--) {
			WordAni w = words.get(n);
			if (w.delay > 0) {
				w.delay--;
			} else {
				w.frame++;
			}
			float t = w.frame / (float) w.frames;
			w.label.paint(g, w.x + (w.tx - w.x) * t, w.y + (w.ty - w.y) * t);
			if (w.frame >= w.frames) {
				words.remove(n);
				w.label.dispose();
			}
		}
	}
}
