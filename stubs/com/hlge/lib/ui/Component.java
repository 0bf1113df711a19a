// Stand-in for the game engine: component (x is also posX).
package com.hlge.lib.ui;

import com.hlge.lib.b.e;

public class Component extends e {
	public float posX;

	public Component(e parent) {
		super(parent);
	}

	public void setX(float v) {
		super.setX(v);
		posX = v;
	}
}
