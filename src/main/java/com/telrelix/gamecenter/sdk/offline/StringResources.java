package com.telrelix.gamecenter.sdk.offline;

import android.content.Context;

import java.util.HashMap;

/**
 * SDK texts by key.
 */
public final class StringResources {
	private static final HashMap<String, String> texts = new HashMap<String, String>();

	static {
		texts.put("lab_confirm", "确定");
		texts.put("lab_cancel", "取消");
		texts.put("lab_confirm_info", "提示");
		texts.put("exit_game_cancel", "取消");
		texts.put("lab_hot_weibo", "热门微博");
		texts.put("lab_pic_large", "查看大图");
	}

	/**
	 * Returns the key itself when it has no text.
	 */
	public static String getString(Context context, String key) {
		String text = texts.get(key);
		return text != null ? text : key;
	}
}
