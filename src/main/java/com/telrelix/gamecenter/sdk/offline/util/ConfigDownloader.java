package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;

import java.io.File;

/**
 * Downloads config files and archives (through the server setting) into the SDK storage dir.
 */
public final class ConfigDownloader {
	private final Context context;

	public ConfigDownloader(Context context) {
		this.context = context;
	}

	/**
	 * To storage dir + file name of url; false when the download fails.
	 */
	public boolean download(String url) {
		return download(StorageUtil.getStoragePath(context), url);
	}

	public static boolean download(String dir, String url) {
		FileUtil.createDirs(dir);
		return HttpClient.download(url, new File(dir, FileUtil.getFileName(url)));
	}

	/**
	 * True when the file of url has been downloaded and is waiting to be unpacked.
	 */
	public boolean needsDownload(String url) {
		return new File(StorageUtil.getStoragePath(context), FileUtil.getFileName(url)).exists();
	}
}
