// Stand-in for the game engine: list view.
package com.hlge.lib.i;

import com.hlge.lib.b.e;

public class j extends e {
	public j(e frame, int gap) {
		super(null);
	}

	public void a(int index, boolean animate) {
	}
}
