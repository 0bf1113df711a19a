// Stand-in for the game engine: two-animation texture.
package com.hlge.lib.b;

public class an extends z {
	public String id;

	public an(String id, String first, String second) {
		this.id = id;
	}
}
