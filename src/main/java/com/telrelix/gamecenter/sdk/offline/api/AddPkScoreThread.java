/*
 * Submits a PK score via ApiClient.addPkScore on a worker thread, with the token current at run
 * time. A null object name or a null reply means Unity is not called.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class AddPkScoreThread extends Thread {
	final String data;
	final String unityObject;

	AddPkScoreThread(String data, String unityObject) {
		this.data = data;
		this.unityObject = unityObject;
	}

	@Override
	public final void run() {
		String token = SdkAPI.getToken();
		String result = new ApiClient(AppInfo.context).addPkScore(token, data);
		if (unityObject != null && result != null) {
			SingleAPI.sendMessageToUnity(unityObject, result);
		}
	}
}
