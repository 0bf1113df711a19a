package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * App info for the page parameters (getChannelId is ManifestUtil's) and the local default page.
 */
public final class AppInfoUtil extends ManifestUtil {
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * file: URL of page inside the zip: unpacked from the app assets into the files dir on first use;
	 * "" when the zip or the page is missing.
	 */
	public static String getLocalPageUrl(Context context, String zipName, String page) {
		File dir = new File(context.getFilesDir(), "page");
		File file = new File(dir, page);
		try {
			if (!file.exists()) {
				FileUtil.createDirs(dir.getPath());
				File zip = new File(dir, zipName);
				InputStream in = context.getAssets().open(zipName);
				FileOutputStream out = new FileOutputStream(zip);
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				in.close();
				out.close();
				FileUtil.unzip(zip.getPath(), dir.getPath() + "/");
				zip.delete();
			}
		} catch (Exception e) {
			SdkLog.debug("AppInfoUtil", "no local page " + zipName);
		}
		return file.exists() ? "file://" + file.getPath() : "";
	}
}
