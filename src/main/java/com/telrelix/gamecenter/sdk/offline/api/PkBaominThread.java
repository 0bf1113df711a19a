package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

/**
 * Sends the PK sign-up with param, using the token read at run time. A null result or a missing Unity
 * object means Unity hears nothing.
 */
final class PkBaominThread extends Thread {

    final String param;

    final String unityObject;

    PkBaominThread(String param, String unityObject) {
        this.param = param;
        this.unityObject = unityObject;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        String result = new ApiClient(AppInfo.context).pkBaomin(token, this.param);
        if (this.unityObject != null && result != null) {
            SingleAPI.sendMessageToUnity(this.unityObject, result);
        }
    }
}
