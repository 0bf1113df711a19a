// Stand-in for the game engine: audio.
package com.hlge.lib.util;

import com.hlge.lib.audio.AudioManager;

public class Audio {
	public static boolean soundOn = true, musicOn = true;

	public static void play(String sound) {
		AudioManager.playSound(sound);
	}

	public static void playSound(String sound) {
		AudioManager.playSound(sound);
	}

	public static void playMusic(String music) {
		AudioManager.playMusic(music);
	}

	public static void stopMusic() {
		AudioManager.stopMusic();
	}
}
