// Stand-in for the game engine: texture base; nothing is drawn.
package com.hlge.lib.b;

import com.badlogic.gdx.graphics.g2d.q;

public class z implements Cloneable {
	public float x, y, alpha = 1;

	public void paint(q batch) {
	}

	public void setPostion(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void dispose() {
	}

	public z copy() {
		try {
			return (z) clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
}
