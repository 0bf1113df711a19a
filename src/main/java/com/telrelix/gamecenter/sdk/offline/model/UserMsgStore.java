/*
 * Keeps read ids through AppInfo.context, which must be set before either method runs.
 */
package com.telrelix.gamecenter.sdk.offline.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrelix.gamecenter.sdk.offline.AppInfo;

/**
 * Ids of the user messages already read (pref "user_msg", key "read_ids", comma list).
 */
public class UserMsgStore {
	public static void save(int msgId) {
		SharedPreferences prefs = AppInfo.context.getSharedPreferences("user_msg", Context.MODE_PRIVATE);
		String ids = getReadIds();
		// Wrapping both sides in commas matches whole ids only, so 1 is not found inside 12, and a
		// duplicate id is not stored again.
		if (!("," + ids + ",").contains("," + msgId + ",")) {
			prefs.edit().putString("read_ids", "".equals(ids) ? "" + msgId : ids + "," + msgId).commit();
		}
	}

	public static String getReadIds() {
		return AppInfo.context.getSharedPreferences("user_msg", Context.MODE_PRIVATE).getString("read_ids", "");
	}
}
