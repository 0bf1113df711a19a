// Stand-in for the game engine: text texture.
package com.hlge.lib.ui;

import com.hlge.lib.b.ao;

public class TextTexture extends ao {
	public TextTexture(String text) {
		super(text);
	}

	public void setText(String text) {
		a(text);
	}

	public String getText() {
		return text;
	}
}
