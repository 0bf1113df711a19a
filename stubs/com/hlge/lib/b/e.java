// Stand-in for the game engine: component under its short name (x is x_2).
package com.hlge.lib.b;

import com.hlge.lib.display.Component;

public class e extends Component {
	public float x_2;

	public e(e parent) {
		super(parent);
	}

	public float getX() {
		return x_2;
	}

	public void setX(float v) {
		super.setX(v);
		x_2 = v;
	}

	public e findByName(String n) {
		return (e) super.findByName(n);
	}

	public static e copyComp(e c) {
		return (e) c.copy();
	}
}
