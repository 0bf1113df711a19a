// Stand-in for the game engine (graphics library): sound handle.
package com.badlogic.gdx.b;

public class b {
}
