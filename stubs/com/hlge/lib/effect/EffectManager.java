// Stand-in for the game engine: effects; nothing is drawn.
package com.hlge.lib.effect;

public class EffectManager {
	public static void play(String name, float x, float y) {
	}
}
