// Stand-in for the game engine: render context.
package com.hlge.lib;

import com.badlogic.gdx.graphics.g2d.q;

public class GameContext {
	public static q batch;
	public static boolean animationTest;
}
