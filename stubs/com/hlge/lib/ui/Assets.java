// Stand-in for the game engine: asset loader; nothing to load.
package com.hlge.lib.ui;

public class Assets {
	public static void load() {
	}
}
