/*
 * Fetches the pack identified by packId via ApiClient.getPacks on a worker thread, with the token
 * read at run time. A non-null reply is forwarded to the Unity object.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class GetPacksThread extends Thread {
	final String packId;
	final String unityObject;

	GetPacksThread(String packId, String unityObject) {
		this.packId = packId;
		this.unityObject = unityObject;
	}

	@Override
	public final void run() {
		String token = SdkAPI.getToken();
		String result = new ApiClient(AppInfo.context).getPacks(token, packId);
		if (unityObject != null && result != null) {
			SingleAPI.sendMessageToUnity(unityObject, result);
		}
	}
}
