// Stand-in for the game engine: audio under its short names.
package com.hlge.lib.h;

import com.hlge.lib.audio.AudioManager;

public class i {
	public static boolean c = true, d = true;

	public static void a(String sound) {
		AudioManager.playSound(sound);
	}

	public static void a(String sound1, String sound2) {
		AudioManager.playSound(sound1);
		AudioManager.playSound(sound2);
	}

	public static void b(String music) {
		AudioManager.playMusic(music);
	}

	public static void c() {
		AudioManager.stopMusic();
	}
}
