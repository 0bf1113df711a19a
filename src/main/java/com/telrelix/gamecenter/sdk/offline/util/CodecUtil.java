package com.telrelix.gamecenter.sdk.offline.util;

import android.util.Base64;

/**
 * Encoding of the data/list parameters sent to the pages and server: UTF-8, URL-safe Base64.
 */
public class CodecUtil {
	public static String encode(String text) {
		try {
			return Base64.encodeToString(String.valueOf(text).getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}
}
