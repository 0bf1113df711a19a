/*
 * Requests rank-add data for type through ApiClient.getAddRank on a worker thread, with the token
 * read at run time. A non-null reply goes to the named Unity object.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class GetAddRankThread extends Thread {
	final String type;
	final String unityObject;

	GetAddRankThread(String type, String unityObject) {
		this.type = type;
		this.unityObject = unityObject;
	}

	@Override
	public final void run() {
		String token = SdkAPI.getToken();
		String result = new ApiClient(AppInfo.context).getAddRank(token, type);
		if (unityObject != null && result != null) {
			SingleAPI.sendMessageToUnity(unityObject, result);
		}
	}
}
