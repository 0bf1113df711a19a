/*
 * Keeps the SDK cache dir path in static fields set by init. A singleton writes and reads the
 * config text in the file network_config there and holds the last text in config. init must run
 * first, directly or through getInstance, because save and load use cacheFilePath.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * SDK cache dir and the cached network config (file "network_config" in it).
 */
public final class CacheManager {
	public static Context context;
	public static String rootPath;
	public static String cacheFilePath;
	private static CacheManager instance;
	public String config = "";

	public static void init(Context ctx) {
		context = ctx;
		rootPath = StorageUtil.getStoragePath(ctx);
		cacheFilePath = rootPath + "cache/";
		FileUtil.createDirs(cacheFilePath);
	}

	public static CacheManager getInstance(Context ctx) {
		if (instance == null) {
			instance = new CacheManager();
		}
		// init runs only while no context is set, so contexts passed later are ignored.
		if (context == null) {
			init(ctx);
		}
		return instance;
	}

	public void save(String data) {
		try {
			FileOutputStream out = new FileOutputStream(new File(cacheFilePath, "network_config"));
			out.write(data.getBytes("UTF-8"));
			out.close();
			// config changes only after the write succeeds.
			config = data;
		} catch (Exception e) {
			SdkLog.error(e);
		}
	}

	public void load() {
		File file = new File(cacheFilePath, "network_config");
		// When the file is missing, config keeps its current value.
		if (!file.exists()) {
			return;
		}
		try {
			FileInputStream in = new FileInputStream(file);
			byte[] data = new byte[(int) file.length()];
			int read = 0;
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			in.close();
			config = new String(data, 0, read, "UTF-8");
		} catch (Exception e) {
			SdkLog.error(e);
		}
	}
}
