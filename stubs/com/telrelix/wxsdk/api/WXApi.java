// Stand-in for the WeChat share SDK: keeps each share request for the caller to read.
package com.telrelix.wxsdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class WXApi {
	public static final List<String[]> shares = new ArrayList<String[]>();

	public static boolean sdkShareToWx(Context context, boolean timeline, int type, String text, String title,
			String url, String imageUrl) {
		synchronized (shares) {
			shares.add(new String[] { String.valueOf(timeline), String.valueOf(type), text, title, url, imageUrl });
		}
		return true;
	}
}
