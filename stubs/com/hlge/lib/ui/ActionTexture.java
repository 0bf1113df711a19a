// Stand-in for the game engine: frame texture.
package com.hlge.lib.ui;

public class ActionTexture extends com.hlge.lib.b.a {
	public ActionTexture(String atlas, int index) {
		super(atlas, index);
	}

	public void setAction(short action) {
		a(action);
	}

	public void setLayerAction(byte layer, short frame) {
		a(layer, frame);
	}
}
