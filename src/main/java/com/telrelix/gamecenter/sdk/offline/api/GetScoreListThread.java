/*
 * Requests a score list starting at from through ApiClient.getScoreList on a worker thread, with
 * the token read at run time. A non-null reply reaches the named Unity object.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class GetScoreListThread extends Thread {
	final String from;
	final String unityObject;

	GetScoreListThread(String from, String unityObject) {
		this.from = from;
		this.unityObject = unityObject;
	}

	@Override
	public final void run() {
		String token = SdkAPI.getToken();
		String result = new ApiClient(AppInfo.context).getScoreList(token, from);
		if (unityObject != null && result != null) {
			SingleAPI.sendMessageToUnity(unityObject, result);
		}
	}
}
