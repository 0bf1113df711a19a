// Stand-in for the game engine: ui name of the main form.
package com.hlge.lib;

public class GameConfig extends Config {
	public static String CONF_MAIN_FORM_NAME = "main";
}
