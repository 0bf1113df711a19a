package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

/**
 * getChenJiu has no callback name: the reply goes to the Unity method "getChenJiu".
 */
final class GetChenJiuThread extends Thread {
	@Override
	public final void run() {
		String result = new ApiClient(AppInfo.context).getChenJiu(SdkAPI.getToken());
		SingleAPI.sendMessageToUnity("getChenJiu", result);
	}
}
