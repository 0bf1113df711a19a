package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Loads SDK images by their APK path ("assets/dir/name.png"), keeps the decoded bitmaps until
 * release(), and hands out drawables, optionally scaled.
 */
public final class ImageCache {
	private static ImageCache instance = null;
	private final Context context;
	private final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	private ImageCache(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static ImageCache getInstance(Context context) {
		if (instance == null) {
			instance = new ImageCache(context);
		}
		return instance;
	}

	/** Decoded image at path, or null when it cannot be read. */
	public synchronized Bitmap getBitmap(String path) {
		Bitmap bitmap = bitmaps.get(path);
		if (bitmap == null) {
			bitmap = BitmapUtil.loadBitmap(context, path);
			if (bitmap != null) {
				bitmaps.put(path, bitmap);
			}
		}
		return bitmap;
	}

	public Drawable getDrawable(String path) {
		Bitmap bitmap = getBitmap(path);
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	public Drawable getDrawable(String path, float scale) {
		Bitmap bitmap = getBitmap(path);
		if (bitmap == null) {
			return null;
		}
		int w = Math.max(1, (int) (bitmap.getWidth() * scale));
		int h = Math.max(1, (int) (bitmap.getHeight() * scale));
		return new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, w, h, true));
	}

	public Drawable getScaledDrawable(String path, float scale) {
		return getDrawable(path, scale);
	}

	public Drawable loadDrawable(String path) {
		return getDrawable(path);
	}

	public Drawable loadScaledDrawable(String path, float scale) {
		return getDrawable(path, scale);
	}

	/** Drops the decoded images; they are read again on next use. */
	public synchronized void clear() {
		bitmaps.clear();
	}

	static InputStream open(Context context, String path) {
		String name = path.startsWith("assets/") ? path.substring(7) : path;
		try {
			if (context != null) {
				return context.getAssets().open(name);
			}
		} catch (Exception e) {
			// not an app asset: try the class path below
		}
		return ImageCache.class.getClassLoader().getResourceAsStream(path);
	}

	static Bitmap decode(InputStream in) {
		if (in == null) {
			return null;
		}
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}
}
