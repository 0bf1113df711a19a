// Stand-in for the game engine: particle effect handle.
package com.hlge.lib.e;

public class b {
	public final String name;

	b(String name) {
		this.name = name;
	}
}
