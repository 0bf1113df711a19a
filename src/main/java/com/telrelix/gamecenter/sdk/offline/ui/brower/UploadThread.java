/*
 * Runs one avatar upload off the main thread: it encodes js.avatarBitmap, posts it with the token,
 * reads the whole reply as text and passes it to the callback. Any exception leaves the reply
 * empty, so a failure reaches the callback as the empty string.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import android.graphics.Bitmap;
import android.util.Base64;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.callback.UploadCallback;
import com.telrelix.gamecenter.sdk.offline.util.UrlBuilder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Posts the chosen avatar (PNG, base64, form field "avatar", with "token") to the activity
 * host's /avatar page and hands the reply to the callback.
 */
final class UploadThread extends Thread {
	final JavaScriptInterface js;
	final UploadCallback callback;

	UploadThread(JavaScriptInterface js, UploadCallback callback) {
		this.js = js;
		this.callback = callback;
	}

	@Override
	public void run() {
		String reply = "";
		try {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			// Quality 100 has no effect for PNG, which is lossless.
			js.avatarBitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
			// Both values are URL-encoded because the base64 alphabet uses +, / and =, which would
			// otherwise break the form body.
			String body = "token=" + URLEncoder.encode(SdkAPI.getToken(), "UTF-8") + "&avatar="
					+ URLEncoder.encode(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP), "UTF-8");
			String url = UrlBuilder.getInstance(AppInfo.context).build("http://activity-host.example:8100/avatar");
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			// The \A delimiter matches only at the start of input, so next returns the whole
			// stream as one token; an empty body gives the empty string.
			Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
			reply = scanner.hasNext() ? scanner.next() : "";
			in.close();
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The callback runs on this background thread, not the main thread.
		if (callback != null) {
			callback.onResult(reply);
		}
	}
}
