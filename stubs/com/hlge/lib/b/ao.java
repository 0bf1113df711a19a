// Stand-in for the game engine: text texture.
package com.hlge.lib.b;

public class ao extends z {
	public String text;

	public ao(String text) {
		this.text = text;
	}

	public ao(String text, String atlas, int index) {
		this.text = text;
	}

	public void a(String text) {
		this.text = text;
	}
}
