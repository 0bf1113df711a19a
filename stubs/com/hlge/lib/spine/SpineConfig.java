// Stand-in for the game engine: spine settings.
package com.hlge.lib.spine;

public class SpineConfig {
	public static boolean testMode;
}
