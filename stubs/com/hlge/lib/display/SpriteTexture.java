// Stand-in for the game engine: frame texture (the most derived; layout components carry one).
package com.hlge.lib.display;

import com.hlge.lib.ui.FrameTexture;

public class SpriteTexture extends FrameTexture {
	public SpriteTexture(String atlas, int index) {
		super(atlas, index);
	}
}
