/*
 * Draws a looping teach spine centred on a target button while shown.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.am;
import com.hlge.lib.b.e;
import com.velbeno.popstar._Constant;

/**
 * Pointing finger (teach spine) over the centre of a button.
 */
public class FingerAni {
	private e target;
	private e finger;
	private boolean show;

	public FingerAni(e target) {
		this.target = target;
		finger = new e(null);
		finger.setTexture(new am(_Constant.SPINE_TEACH, 0, true));
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public void Paint(q g) {
		// The position is recomputed every frame, so the finger follows the button, and it stops
		// drawing once the target is no longer valid.
		if (show && target != null && target.isValid()) {
			finger.paint(g, target.globalx() + target.width / 2, target.globaly() + target.height / 2);
		}
	}

	public void dispose() {
		finger.dispose();
		// The target is only released, not disposed, since the finger does not own it.
		target = null;
	}
}
