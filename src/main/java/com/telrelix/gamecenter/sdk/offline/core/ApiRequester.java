/*
 * Posts money-tree reports to the "treeAction" endpoint. Every public method ends in report, which
 * returns the raw reply text, empty on failure.
 */
package com.telrelix.gamecenter.sdk.offline.core;

import android.content.Context;

/**
 * Money-tree action reports: type 1 open, 2 draws used, 3 charge offer shown, 4 charge done.
 */
public final class ApiRequester {
	private static ApiRequester instance;

	public static ApiRequester getInstance(Context context) {
		if (instance == null) {
			instance = new ApiRequester();
		}
		return instance;
	}

	public String reportAction(String token, int type, int activity) {
		// reportAction and sendRequest send the same request, with value 0.
		return report(token, type, activity, 0);
	}

	public String reportTimes(String token, int type, int activity, int times) {
		// times is sent in the value field. For example, type 2, activity 5 and times 3 give
		// type=2&activity=5&value=3.
		return report(token, type, activity, times);
	}

	public String sendRequest(String token, int type, int activity) {
		return report(token, type, activity, 0);
	}

	public String report(String token, int type, int activity, int value) {
		return ApiClient.request("treeAction", "token", token, "type", "" + type, "activity", "" + activity, "value",
				"" + value);
	}
}
