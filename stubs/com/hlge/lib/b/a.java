// Stand-in for the game engine: frame texture: atlas image with an action and a layer frame.
package com.hlge.lib.b;

public class a extends z {
	public String atlas;
	public int index;
	public short action, frame;
	public byte layer;

	public a(String atlas, int index) {
		this.atlas = atlas;
		this.index = index;
	}

	public void a(short action) {
		this.action = action;
	}

	public void a(byte layer, short frame) {
		this.layer = layer;
		this.frame = frame;
	}
}
