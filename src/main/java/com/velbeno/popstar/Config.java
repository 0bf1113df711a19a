package com.velbeno.popstar;

import com.hlge.lib.GameConfig;

/**
 * App settings the engine reads by reflection in HlgeActivity.setConfig: the first form (the
 * loading screen GameLoad, which nothing else opens), the main form's ui name and the screen.
 */
public class Config extends GameConfig {
	public static String CONF_FIRST_FORM = "GameLoad";
	public static String CONF_FIRST_UI = "gameload";
	// GameLoad opens Main with this ui name and Main.updateYanHua compares against "main".
	public static String CONF_MAIN_FORM_NAME = "main";
	public static int CONF_SCREEN_WIDTH = _Constant.SCREEN_WIDTH;
	public static int CONF_SCREEN_HEIGHT = _Constant.SCREEN_HEIGHT;
}
