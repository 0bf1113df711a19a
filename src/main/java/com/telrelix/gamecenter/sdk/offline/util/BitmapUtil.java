/*
 * Decodes an image by path through ImageCache.open and ImageCache.decode, returning null when
 * nothing can be read.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.telrelix.gamecenter.sdk.offline.AppInfo;

/**
 * Reads an image by its APK path ("assets/dir/name.png").
 */
public final class BitmapUtil {

	public static Bitmap loadBitmap(String path) {
		// Uses the static AppInfo.context.
		return loadBitmap(AppInfo.context, path);
	}

	static Bitmap loadBitmap(Context context, String path) {
		return ImageCache.decode(ImageCache.open(context, path));
	}
}
