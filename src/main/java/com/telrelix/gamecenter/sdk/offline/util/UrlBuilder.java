package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.config.Urls;

/**
 * Builds page and file addresses: any host named in the code is replaced by the server setting
 * Urls.baseUrl, keeping path and query.
 */
public final class UrlBuilder {
	private static UrlBuilder instance;

	public static UrlBuilder getInstance(Context context) {
		if (instance == null) {
			instance = new UrlBuilder();
		}
		return instance;
	}

	public String build(String url) {
		return local(url);
	}

	public static String local(String url) {
		if (url == null || url.startsWith(Urls.baseUrl)) {
			return url;
		}
		int start = url.indexOf("://");
		if (start < 0) {
			return url;
		}
		int slash = url.indexOf('/', start + 3);
		int query = url.indexOf('?', start + 3);
		int end = slash < 0 ? query : (query < 0 ? slash : Math.min(slash, query));
		String rest = end < 0 ? "" : url.substring(end);
		if (rest.startsWith("/")) {
			rest = rest.substring(1);
		}
		return Urls.baseUrl + rest;
	}
}
