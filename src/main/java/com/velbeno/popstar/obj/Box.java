package com.velbeno.popstar.obj;

/**
 * One board cell: actionId is the colour 0-4 (+5 while selected, see SaveGameRun); nowX/nowY the
 * current draw position.
 */
public class Box {
	public int actionId;
	public float nowX;
	public float nowY;
}
