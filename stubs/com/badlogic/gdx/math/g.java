// Stand-in for the game engine (graphics library): rectangle (c, d = x, y; e, f = width, height).
package com.badlogic.gdx.math;

public class g {
	public float c, d, e, f;

	public g(float x, float y, float width, float height) {
		c = x;
		d = y;
		e = width;
		f = height;
	}

	public boolean contains(float x, float y) {
		return x >= c && x <= c + e && y >= d && y <= d + f;
	}
}
