/*
 * Calls ApiClient.getLogInit on a worker thread without any token. It forwards a non-null reply to
 * the Unity object whose name was given.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class GetLogInitThread extends Thread {
	final String unityObject;

	GetLogInitThread(String unityObject) {
		this.unityObject = unityObject;
	}

	@Override
	public final void run() {
		String result = new ApiClient(AppInfo.context).getLogInit();
		if (unityObject != null && result != null) {
			SingleAPI.sendMessageToUnity(unityObject, result);
		}
	}
}
