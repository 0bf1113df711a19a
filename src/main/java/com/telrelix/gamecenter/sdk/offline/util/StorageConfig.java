/*
 * APK download dir, fixed once at class load from the external storage root, without checking that
 * storage is mounted.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.os.Environment;

import com.telrelix.gamecenter.sdk.offline.config.Constants;

public final class StorageConfig {
	// apk downloads
	public static String downloadDir = Environment.getExternalStorageDirectory().getPath() + "/"
			+ Constants.PATH_CONFIG + "download";
}
