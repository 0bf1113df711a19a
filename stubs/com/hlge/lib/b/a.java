// Stand-in for the game engine: frame texture: atlas image with an action and a layer frame.
package com.hlge.lib.b;

public class a extends z {
	public short action;

	public a(String atlas, int index) {
	}

	public void a(short action) {
		this.action = action;
	}

	public void a(byte layer, short frame) {
	}
}
