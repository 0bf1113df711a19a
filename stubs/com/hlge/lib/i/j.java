// Stand-in for the game engine: list view.
package com.hlge.lib.i;

import com.hlge.lib.b.e;

public class j extends e {
	public final e frame;
	public final int gap;
	public int index;

	public j(e frame, int gap) {
		super(null);
		this.frame = frame;
		this.gap = gap;
	}

	/** Scrolls to item index. */
	public void a(int index, boolean animate) {
		this.index = index;
	}
}
