// Stand-in for the game engine: save store (long names).
package com.hlge.lib.util;

import com.hlge.lib.h.c;

public class SaveData {
	public static boolean has(String key) {
		return c.b(key);
	}

	public static boolean getBoolean(String key) {
		return c.a(key);
	}

	public static void putBoolean(String key, boolean v) {
		c.a(key, v);
	}

	public static void save() {
		c.a();
	}
}
