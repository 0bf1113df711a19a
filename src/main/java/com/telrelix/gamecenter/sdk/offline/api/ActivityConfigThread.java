/*
 * Fetches activity config on a worker thread. run() reads the token when it starts, passes it with
 * data and payLimit to ApiClient.activityConfig, and forwards a non-null reply to the named Unity
 * object.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class ActivityConfigThread extends Thread {
	final String data;
	final String payLimit;
	final String unityObject;

	ActivityConfigThread(String data, String payLimit, String unityObject) {
		this.data = data;
		this.payLimit = payLimit;
		this.unityObject = unityObject;
	}

	@Override
	public final void run() {
		String token = SdkAPI.getToken();
		String result = new ApiClient(AppInfo.context).activityConfig(token, data, payLimit);
		if (unityObject != null && result != null) {
			SingleAPI.sendMessageToUnity(unityObject, result);
		}
	}
}
