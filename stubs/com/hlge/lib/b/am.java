// Stand-in for the game engine: spine animation; a non-looping animation is over after 30 frames.
package com.hlge.lib.b;

import com.hlge.lib.Engine;

public class am extends z {
	public static final int FRAMES = 30;
	public String id;
	public int start;
	public boolean loop;

	public am(String id) {
		this(id, 0, false);
	}

	public am(String id, int anim, boolean loop) {
		this.id = id;
		a(anim, loop);
	}

	public am(String id, String animName, boolean loop) {
		this(id, 0, loop);
	}

	public void a(boolean flip) {
	}

	public void a(int anim, boolean loop) {
		this.loop = loop;
		start = Engine.frames;
	}

	public boolean b() {
		return !loop && Engine.frames - start >= FRAMES;
	}
}
