// Stand-in for the game engine: particle texture; nothing is drawn.
package com.hlge.lib.b;

public class ae extends z {
	public String name;
	public boolean loop;

	public ae(String name, float x, float y, boolean loop) {
		this.name = name;
		this.loop = loop;
		setPostion(x, y);
	}
}
