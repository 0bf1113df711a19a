/*
 * Fetches the JingJi configuration with ApiClient.getJingJiConfig on a worker thread, reading the
 * token inside run(). A non-null reply reaches the named Unity object.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class GetJingJiConfigThread extends Thread {
	final String unityObject;

	GetJingJiConfigThread(String unityObject) {
		this.unityObject = unityObject;
	}

	@Override
	public final void run() {
		String token = SdkAPI.getToken();
		String result = new ApiClient(AppInfo.context).getJingJiConfig(token);
		if (unityObject != null && result != null) {
			SingleAPI.sendMessageToUnity(unityObject, result);
		}
	}
}
