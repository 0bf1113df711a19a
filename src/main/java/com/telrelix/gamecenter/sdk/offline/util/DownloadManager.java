/*
 * Singleton that fetches an APK on a background thread into StorageConfig.downloadDir, names the
 * file by the last segment of its url, and then opens the installer. A synchronized set of urls in
 * progress stops one url from starting twice. A file that is already present is installed at once
 * instead of fetched.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.app.Activity;
import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.model.DownloadRequest;

import java.io.File;
import java.util.HashSet;

/**
 * Downloads an apk into StorageConfig.downloadDir and installs it.
 */
public final class DownloadManager {
	public static final int STARTED = 1;
	public static final int INSTALLING = 3;
	public static final int DOWNLOADING = 4;
	private static DownloadManager instance;
	private final Context context;
	private final HashSet<String> running = new HashSet<String>();

	private DownloadManager(Context context) {
		this.context = context;
	}

	public static DownloadManager getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadManager(context);
		}
		return instance;
	}

	/**
	 * 4 = this url is downloading, 3 = already downloaded (install started), 1 = download started,
	 * 0 = no url.
	 */
	public int download(final DownloadRequest request) {
		if (request.url == null || request.url.length() == 0) {
			return 0;
		}
		final File file = new File(StorageConfig.downloadDir, FileUtil.getFileName(request.url));
		synchronized (running) {
			if (running.contains(request.url)) {
				return DOWNLOADING;
			}
			if (file.exists()) {
				install(file);
				return INSTALLING;
			}
			// The url is added inside the same lock as the checks, so two callers cannot both
			// start it.
			running.add(request.url);
		}
		new Thread() {
			public void run() {
				boolean ok = HttpClient.download(request.url, file);
				synchronized (running) {
					// The url is removed before install and also when the download fails, so a
					// later call can retry.
					running.remove(request.url);
				}
				if (ok) {
					install(file);
				}
			}
		}.start();
		return STARTED;
	}

	private void install(File file) {
		try {
			// Installs only when the stored context is an Activity; otherwise the file is kept and
			// no installer opens.
			if (context instanceof Activity) {
				ApkInstaller.install((Activity) context, file);
			}
		} catch (Exception e) {
			SdkLog.error(e);
		}
	}
}
