/*
 * Checks whether a network connection is active, and passes app-installed checks to ApkInstaller.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class DeviceUtil {
	public static boolean isNetworkAvailable(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			// False when there is no active network, when it is not connected, or when the lookup
			// throws.
			return info != null && info.isConnected();
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isAppInstalled(Activity activity, String packageName) {
		return ApkInstaller.isInstalled(activity, packageName);
	}
}
