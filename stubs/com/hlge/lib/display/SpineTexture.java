// Stand-in for the game engine: spine animation.
package com.hlge.lib.display;

import com.hlge.lib.b.am;

public class SpineTexture extends am {
	public SpineTexture(String id) {
		super(id);
	}

	public SpineTexture(String id, int anim, boolean loop) {
		super(id, anim, loop);
	}

	public boolean isAnimationOver() {
		return b();
	}

	public void setAnimation(int anim, boolean loop) {
		a(anim, loop);
	}
}
