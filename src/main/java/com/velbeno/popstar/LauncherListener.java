/*
 * Holds only file-name constants for the game's audio, so a renamed sound file means changing one
 * string here. Each value carries the .mp3 extension and is compared as given against the asset
 * file names, so case and spelling must match the files exactly.
 */
package com.velbeno.popstar;

/**
 * Launcher listener handed to HlgeActivity.setConfig; holds the sound file names the game plays.
 */
public class LauncherListener {
	/**
	 * Effect files follow one pattern: the constant name in lower case is the file name, with the
	 * .mp3 suffix added.
	 */
	public static final String EFF_SELECT = "eff_select.mp3";
	public static final String EFF_START = "eff_start.mp3";
	public static final String EFF_START_LEVEL = "eff_start_level.mp3";
	public static final String EFF_READY = "eff_ready.mp3";
	public static final String EFF_NEXT_GAME = "eff_next_game.mp3";
	public static final String EFF_GAME_GUO = "eff_game_guo.mp3";
	public static final String EFF_FIGHT = "eff_fight.mp3";
	public static final String EFF_AWARD = "eff_award.mp3";
	public static final String EFF_PK_S = "eff_pk_s.mp3";
	public static final String EFF_LUCKY_GET = "eff_lucky_get.mp3";
	public static final String EFF_ACTOR_UP = "eff_actor_up.mp3";
	public static final String EFF_CLEAR_AGAIN = "eff_clear_again.mp3";
	public static final String EFF_FIRE_LOTS = "eff_fire_lots.mp3";
	public static final String EFF_FORM_SUC = "eff_form_suc.mp3";
	public static final String EFF_FORM_FAIL = "eff_form_fail.mp3";
	public static final String EFF_LEVEL_STAR1 = "eff_level_star1.mp3";
	public static final String EFF_LEVEL_STAR2 = "eff_level_star2.mp3";
	public static final String EFF_LEVEL_STAR3 = "eff_level_star3.mp3";
	public static final String EFF_LEVEL_STAR4 = "eff_level_star4.mp3";
	public static final String EFF_MOVE_HEART = "eff_move_heart.mp3";

	/**
	 * These three names lack the eff_ prefix and are kept apart from the effect group.
	 */
	public static final String MAIN_BACK = "main_back.mp3";
	public static final String S_MAP = "s_map.mp3";
	public static final String S_GAME = "s_game.mp3";
}
