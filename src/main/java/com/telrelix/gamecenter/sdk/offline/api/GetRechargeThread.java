/*
 * Fetches recharge data via ApiClient.getRecharge on a worker thread, without a token. A non-null
 * reply is sent to the named Unity object.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class GetRechargeThread extends Thread {
	final String unityObject;

	GetRechargeThread(String unityObject) {
		this.unityObject = unityObject;
	}

	@Override
	public final void run() {
		String result = new ApiClient(AppInfo.context).getRecharge();
		if (unityObject != null && result != null) {
			SingleAPI.sendMessageToUnity(unityObject, result);
		}
	}
}
