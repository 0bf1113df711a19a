/*
 * Queries the rate for gid through ApiClient.getRate on a worker thread, passing the token fetched
 * when run() starts. A non-null reply goes to the named Unity object.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class GetRateThread extends Thread {
	final String gid;
	final String unityObject;

	GetRateThread(String gid, String unityObject) {
		this.gid = gid;
		this.unityObject = unityObject;
	}

	@Override
	public final void run() {
		String token = SdkAPI.getToken();
		String result = new ApiClient(AppInfo.context).getRate(token, gid);
		if (unityObject != null && result != null) {
			SingleAPI.sendMessageToUnity(unityObject, result);
		}
	}
}
