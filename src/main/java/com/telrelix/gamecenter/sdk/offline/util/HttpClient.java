package com.telrelix.gamecenter.sdk.offline.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP to the server setting (UrlBuilder.local).
 */
public final class HttpClient {
	/**
	 * Body of a GET as text; "" on any failure.
	 */
	public static String get(String url) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (fetch(url, null, out) != 200) {
				return "";
			}
			return out.toString("UTF-8");
		} catch (Exception e) {
			SdkLog.debug("HttpClient", "get failed " + url + " " + e);
			return "";
		}
	}

	/**
	 * GET (body == null) or POST of a form body into out; returns the HTTP status.
	 */
	public static int fetch(String url, String body, OutputStream out) throws Exception {
		String address = UrlBuilder.local(url);
		try {
			// non-ASCII characters of the address are sent percent-encoded
			address = new java.net.URI(address).toASCIIString();
		} catch (Exception e) {
			SdkLog.debug("HttpClient", "raw address " + address);
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		try {
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(10000);
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream os = connection.getOutputStream();
				os.write(body.getBytes("UTF-8"));
				os.close();
			}
			int code = connection.getResponseCode();
			if (code == 200) {
				InputStream in = connection.getInputStream();
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) > 0) {
					out.write(buffer, 0, n);
				}
				in.close();
			}
			return code;
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Downloads url to file (through a temporary file); false on any failure.
	 */
	static boolean download(String url, File file) {
		File tmp = new File(file.getPath() + ".tmp");
		try {
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(tmp);
			int code;
			try {
				code = fetch(url, null, out);
			} finally {
				out.close();
			}
			if (code == 200 && (!file.exists() || file.delete()) && tmp.renameTo(file)) {
				return true;
			}
		} catch (Exception e) {
			SdkLog.debug("HttpClient", "download failed " + url + " " + e);
		}
		tmp.delete();
		return false;
	}
}
