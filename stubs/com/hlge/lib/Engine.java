// Stand-in for the game engine: globals: tween manager and frame counter.
package com.hlge.lib;

import aurelienribon.tweenengine.TweenManager;

public class Engine {
	public static TweenManager tweenManager;
	/** Frames run since setConfig. */
	public static int frames;
}
