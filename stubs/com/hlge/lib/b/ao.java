// Stand-in for the game engine: text texture.
package com.hlge.lib.b;

public class ao extends z {
	public String text, atlas;
	public int index;

	public ao(String text) {
		this.text = text;
	}

	public ao(String text, String atlas, int index) {
		this.text = text;
		this.atlas = atlas;
		this.index = index;
	}

	public void a(String text) {
		this.text = text;
	}
}
