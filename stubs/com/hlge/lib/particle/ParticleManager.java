// Stand-in for the game engine: particles; nothing is drawn.
package com.hlge.lib.particle;

import com.badlogic.gdx.graphics.g2d.q;

public class ParticleManager {
	public static void load(String name) {
	}

	public static void paint(q batch) {
	}
}
