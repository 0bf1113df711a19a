/*
 * Path helpers for downloads: file names taken from urls, directory creation and zip unpacking.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileUtil {
	/**
	 * Last path segment of a URL, without the query.
	 */
	public static String getFileName(String url) {
		String path = url;
		int query = path.indexOf('?');
		if (query >= 0) {
			path = path.substring(0, query);
		}
		// For example, a/b.apk?x=1 gives b.apk, and a url with no '/' is returned whole.
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public static void createDirs(String dir) {
		File file = new File(dir);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	/**
	 * Unpacks zip into dir; entries leaving dir are skipped.
	 */
	public static void unzip(String zip, String dir) throws Exception {
		File root = new File(dir);
		ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
		try {
			byte[] buffer = new byte[4096];
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				File file = new File(root, entry.getName());
				// Compares canonical paths, so an entry such as ../x that resolves outside dir is
				// skipped.
				if (!file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
					continue;
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// Parent directories are made for each file, because entries can arrive without
				// their own directory entries.
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				int n;
				// read returns -1 at the end of the current entry, which ends this file.
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
