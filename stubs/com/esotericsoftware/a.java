// Stand-in for the game engine (graphics library): spine data loader; nothing to load.
package com.esotericsoftware;

public class a {
	public static void a() {
	}
}
