package com.velbeno.popstar.ani;

/**
 * Holder of the global animations.
 */
public class AniLib {
	public static CrystalAni ani_crystal;
}
