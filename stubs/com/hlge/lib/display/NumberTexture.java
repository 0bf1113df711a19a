// Stand-in for the game engine: number texture.
package com.hlge.lib.display;

import com.hlge.lib.ui.TextTexture;

public class NumberTexture extends TextTexture {
	public NumberTexture(String text) {
		super(text);
	}
}
