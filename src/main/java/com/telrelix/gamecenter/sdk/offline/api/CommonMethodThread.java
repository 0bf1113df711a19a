/*
 * Runs a generic server call on a worker thread. methodKey and methodValue name the call and its
 * argument, and the token fetched at run time goes last. A non-null reply is forwarded to the
 * Unity object.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class CommonMethodThread extends Thread {
	final String methodKey;
	final String methodValue;
	final String unityObject;

	CommonMethodThread(String methodKey, String methodValue, String unityObject) {
		this.methodKey = methodKey;
		this.methodValue = methodValue;
		this.unityObject = unityObject;
	}

	@Override
	public final void run() {
		String token = SdkAPI.getToken();
		// The argument order differs from the other threads, which pass the token first; here it
		// is methodKey, methodValue, then token.
		String result = new ApiClient(AppInfo.context).commonMethod(methodKey, methodValue, token);
		if (unityObject != null && result != null) {
			SingleAPI.sendMessageToUnity(unityObject, result);
		}
	}
}
