// Stand-in for the game engine: spine animation.
package com.hlge.lib.ui;

import com.hlge.lib.b.am;

public class AnimationTexture extends am {
	public AnimationTexture(String id) {
		super(id);
	}

	public boolean isFinished() {
		return b();
	}

	public void playAction(int anim, boolean loop) {
		a(anim, loop);
	}
}
