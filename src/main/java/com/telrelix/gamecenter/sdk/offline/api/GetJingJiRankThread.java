/*
 * Requests the JingJi ranking via ApiClient.getJingJiRank on a worker thread. count is passed
 * through unchanged as a string, along with the token read at run time. A non-null reply is
 * forwarded to Unity.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class GetJingJiRankThread extends Thread {
	final String count;
	final String unityObject;

	GetJingJiRankThread(String count, String unityObject) {
		this.count = count;
		this.unityObject = unityObject;
	}

	@Override
	public final void run() {
		String token = SdkAPI.getToken();
		String result = new ApiClient(AppInfo.context).getJingJiRank(token, count);
		if (unityObject != null && result != null) {
			SingleAPI.sendMessageToUnity(unityObject, result);
		}
	}
}
