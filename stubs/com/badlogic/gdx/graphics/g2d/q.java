// Stand-in for the game engine (graphics library): sprite batch; nothing is drawn.
package com.badlogic.gdx.graphics.g2d;

public class q {
}
