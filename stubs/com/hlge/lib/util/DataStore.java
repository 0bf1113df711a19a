// Stand-in for the game engine: save store loader.
package com.hlge.lib.util;

public class DataStore {
	/** The store reads SharedPreferences live, so there is nothing to reload. */
	public static void load() {
	}
}
