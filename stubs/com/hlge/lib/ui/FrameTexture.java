// Stand-in for the game engine: frame texture.
package com.hlge.lib.ui;

public class FrameTexture extends ActionTexture {
	public FrameTexture(String atlas, int index) {
		super(atlas, index);
	}

	public void setFrame(byte layer, short frame) {
		a(layer, frame);
	}
}
