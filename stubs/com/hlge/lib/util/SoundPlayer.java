// Stand-in for the game engine: audio.
package com.hlge.lib.util;

import com.hlge.lib.audio.AudioManager;

public class SoundPlayer {
	public static void play(String sound) {
		AudioManager.playSound(sound);
	}
}
