/*
 * Writes to the Android log; the enabled flag silences debug and info, while both error forms
 * always log.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.util.Log;

/**
 * SDK log.
 */
public class SdkLog {
	public static boolean enabled = true;

	public static void init() {
		enabled = true;
	}

	public static void debug(String tag, String msg) {
		if (enabled) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void info(String tag, String msg) {
		if (enabled) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void error(Exception e) {
		// Logs the exception with its stack trace under the tag gamecenter.
		Log.e("gamecenter", String.valueOf(e), e);
	}
}
