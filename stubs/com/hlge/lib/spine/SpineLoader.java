// Stand-in for the game engine: spine loader; nothing to load.
package com.hlge.lib.spine;

public class SpineLoader {
	public static void queue(String[] names) {
	}

	public static void loadQueued() {
	}
}
