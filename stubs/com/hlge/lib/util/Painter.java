// Stand-in for the game engine: painter; nothing is drawn.
package com.hlge.lib.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.q;

public class Painter {
	public static void fill(q batch, Color color, Object area) {
	}
}
