/*
 * Requests recharge goods for gid and type via ApiClient.rechargeGoods on a worker thread. It uses
 * the token read at run time, and a non-null reply is sent to the named Unity object.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class RechargeGoodsThread extends Thread {
	final String gid;
	final String type;
	final String unityObject;

	RechargeGoodsThread(String gid, String type, String unityObject) {
		this.gid = gid;
		this.type = type;
		this.unityObject = unityObject;
	}

	@Override
	public final void run() {
		String token = SdkAPI.getToken();
		String result = new ApiClient(AppInfo.context).rechargeGoods(token, gid, type);
		if (unityObject != null && result != null) {
			SingleAPI.sendMessageToUnity(unityObject, result);
		}
	}
}
