// Stand-in for the game engine: particle effects; nothing is drawn, live handles are kept.
package com.hlge.lib.e;

import java.util.ArrayList;

public class e {
	public static final ArrayList<b> live = new ArrayList<b>();

	public static void a() {
		live.clear();
	}

	public static b a(String name, float x, float y) {
		b h = new b(name);
		live.add(h);
		return h;
	}

	public static void a(b handle) {
		live.remove(handle);
	}
}
