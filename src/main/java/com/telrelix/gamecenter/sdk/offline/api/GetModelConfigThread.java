/*
 * Loads the config for model via ApiClient.getModelConfig on a worker thread, using the token as
 * of run time. A non-null reply goes to the named Unity object.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class GetModelConfigThread extends Thread {
	final String model;
	final String unityObject;

	GetModelConfigThread(String model, String unityObject) {
		this.model = model;
		this.unityObject = unityObject;
	}

	@Override
	public final void run() {
		String token = SdkAPI.getToken();
		String result = new ApiClient(AppInfo.context).getModelConfig(token, model);
		if (unityObject != null && result != null) {
			SingleAPI.sendMessageToUnity(unityObject, result);
		}
	}
}
