/*
 * Reads the common data stored under key through ApiClient.getCommonData on a worker thread, with
 * the token taken at run time. The reply goes to Unity only if it and the object name are
 * non-null.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class GetCommonDataThread extends Thread {
	final String key;
	final String unityObject;

	GetCommonDataThread(String key, String unityObject) {
		this.key = key;
		this.unityObject = unityObject;
	}

	@Override
	public final void run() {
		String token = SdkAPI.getToken();
		String result = new ApiClient(AppInfo.context).getCommonData(token, key);
		if (unityObject != null && result != null) {
			SingleAPI.sendMessageToUnity(unityObject, result);
		}
	}
}
