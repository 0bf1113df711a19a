package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.AppInfo;

/**
 * Chat-room address and the share addresses built from it.
 */
public final class ChatManager {
	private static ChatManager instance;
	private String url = "";

	public static ChatManager getInstance(Context context) {
		if (instance == null) {
			instance = new ChatManager();
		}
		return instance;
	}

	public void setUrl(String url) {
		this.url = UrlBuilder.local(url);
	}

	/**
	 * Absolute address of an image named by a page (relative names are on the chat host).
	 */
	public String resolveImage(String image) {
		if (image == null || image.length() == 0 || image.contains("://")) {
			return UrlBuilder.local(image);
		}
		String base = url.length() > 0 ? url : UrlBuilder.local("http://chat.example/");
		int query = base.indexOf('?');
		if (query >= 0) {
			base = base.substring(0, query);
		}
		base = base.substring(0, base.lastIndexOf('/') + 1);
		return base + (image.startsWith("/") ? image.substring(1) : image);
	}

	/**
	 * Share address of a link, tagged with the sharing user's id.
	 */
	public String buildShareUrl(String link) {
		String share = UrlBuilder.local(link == null ? "" : link);
		long uid = AppInfo.currentAccount != null ? AppInfo.currentAccount.uid : 0;
		return share + (share.contains("?") ? "&" : "?") + "uid=" + uid;
	}
}
