package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Manifest meta-data: "gc_app_id" (numeric) and "gc_channel_id" (7 digits).
 */
public class ManifestUtil {
	public static String getAppId(Context context) {
		return metaData(context, "gc_app_id");
	}

	public static String getChannelId(Context context) {
		String id = metaData(context, "gc_channel_id");
		// a numeric value is read back as a number: put the leading zeros back
		return id.matches("\\d{1,6}") ? String.format("%07d", Integer.parseInt(id)) : id;
	}

	private static String metaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle data = info.metaData;
			if (data != null && data.get(key) != null) {
				return String.valueOf(data.get(key));
			}
		} catch (Exception e) {
			SdkLog.debug("ManifestUtil", "no " + key);
		}
		return "";
	}
}
