package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;

/**
 * Last launch time (pref "config", key "launch_time").
 */
public final class LaunchTime {
	public static void save(Context context, long time) {
		context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putLong("launch_time", time).commit();
	}
}
