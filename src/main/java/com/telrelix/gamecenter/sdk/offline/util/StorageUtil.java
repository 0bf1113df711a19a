/*
 * Picks the SDK storage dir, under external storage when it is mounted and otherwise under the
 * app's data directory, and creates it on every call.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.os.Environment;

import com.telrelix.gamecenter.sdk.offline.config.Constants;

public final class StorageUtil {
	public static boolean isExternalStorageAvailable() {
		// Only the mounted state counts, so read-only storage reads as unavailable.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * The SDK storage dir (as MoneyTreeBiz and NewYearManager build it), created; ends with "/".
	 */
	public static String getStoragePath(Context context) {
		String dir;
		if (isExternalStorageAvailable()) {
			dir = Environment.getExternalStorageDirectory().getPath() + "/" + Constants.PATH_CONFIG;
		} else {
			dir = "/data/data/" + context.getPackageName() + "/" + Constants.PATH_CONFIG;
		}
		FileUtil.createDirs(dir);
		return dir;
	}
}
