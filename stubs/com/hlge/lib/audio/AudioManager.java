// Stand-in for the game engine: audio; plays nothing, logs, keeps the on/off flags of every audio name in step.
package com.hlge.lib.audio;

import com.hlge.lib.HlgeActivity;
import com.hlge.lib.h.i;
import com.hlge.lib.util.Audio;

public class AudioManager {
	public static boolean soundEnabled = true, musicEnabled = true;
	public static String music;
	private static boolean soundOn = true, musicOn = true;

	/** A flag changed under any of its names since the last sync becomes the value of all its names. */
	public static void sync() {
		soundOn = i.c != soundOn ? i.c : Audio.soundOn != soundOn ? Audio.soundOn : soundEnabled;
		i.c = Audio.soundOn = soundEnabled = soundOn;
		boolean m = i.d != musicOn ? i.d : Audio.musicOn != musicOn ? Audio.musicOn : musicEnabled;
		i.d = Audio.musicOn = musicEnabled = m;
		if (musicOn && !m && music != null) HlgeActivity.log("music stop");
		musicOn = m;
	}

	public static void playSound(String name) {
		sync();
		if (soundOn) HlgeActivity.log("sound " + name);
	}

	public static void playMusic(String name) {
		sync();
		music = name;
		if (musicOn) HlgeActivity.log("music on " + name);
	}

	public static void stopMusic() {
		sync();
		music = null;
		HlgeActivity.log("music stop");
	}

	public static void release() {
		music = null;
	}
}
