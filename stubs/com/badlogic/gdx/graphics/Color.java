// Stand-in for the game engine (graphics library): colour.
package com.badlogic.gdx.graphics;

public class Color {
	public Color(float r, float g, float b, float a) {
	}
}
