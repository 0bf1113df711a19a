// Stand-in for the game engine: virtual screen size.
package com.hlge.lib;

public class Config {
	public static int CONF_SCREEN_WIDTH = 720;
	public static int CONF_SCREEN_HEIGHT = 1280;
}
