package com.velbeno.popstar.teach;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.aa;
import com.hlge.lib.b.am;
import com.hlge.lib.b.e;
import com.hlge.lib.h.c;
import com.hlge.lib.h.j;
import com.velbeno.popstar._Constant;

import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.BaseTween;

/**
 * Tutorial overlay. setTeach starts a compulsory step (the screen is masked but for a rect, a
 * finger points at it, the form lets only that button through while teaching); teachOver ends it
 * and stores it as done ("teach" + index). setUnCompelTeach only points a finger at a component.
 */
public class Teach {
	public boolean teaching;
	public int teachState;
	public boolean teachAni;

	private int teachIndex = -1;
	private boolean mask;
	private float fx, fy;
	private e finger;
	private e hintTarget;

	public Teach() {
		finger = new e(null);
		finger.setTexture(new am(_Constant.SPINE_TEACH, 0, true));
	}

	public void setUnCompelTeach(boolean on, boolean unused, e target) {
		hintTarget = on ? target : null;
	}

	/** (x1, y1)-(x2, y2): the rect left open; (tx, ty): where the hint text sits. */
	public void setTeach(int index, float x1, float y1, float x2, float y2, boolean mask, float tx,
			float ty) {
		teachIndex = index;
		teaching = true;
		teachState = 0;
		this.mask = mask;
		fx = (x1 + x2) / 2;
		fy = (y1 + y2) / 2;
	}

	/**
	 * Ends the step; with ani it stays on (so the press that ended it still gets past the form's
	 * teach filter) until a short fade, then the callback runs.
	 */
	public void teachOver(boolean ani, final TweenCallback cb) {
		if (!ani)
			teaching = false;
		c.a(_Constant.WORD_TEACH + teachIndex, true);
		c.a();
		if (ani) {
			teachAni = true;
			aa.a(new e(null), 0f, 0.3f).a(new TweenCallback() {
				public void onEvent(int type, BaseTween<?> source) {
					teaching = false;
					teachAni = false;
					if (cb != null)
						cb.onEvent(type, source);
				}
			});
		} else if (cb != null) {
			cb.onEvent(TweenCallback.COMPLETE, null);
		}
	}

	public boolean getTeachOver(int index) {
		return c.b(_Constant.WORD_TEACH + index) && c.a(_Constant.WORD_TEACH + index);
	}

	public int getTeachIndex() {
		return teachIndex;
	}

	public void Paint(q g) {
		if (teaching) {
			if (mask)
				j.a(0.6f);
			finger.paint(g, fx, fy);
		} else if (hintTarget != null && hintTarget.isValid()) {
			finger.paint(g, hintTarget.globalx() + hintTarget.width / 2,
					hintTarget.globaly() + hintTarget.height / 2);
		}
	}

	public void dispose() {
		finger.dispose();
		hintTarget = null;
	}
}
