package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

/**
 * Queries messages by param, using the token read at run time. A null result or a missing Unity
 * object means Unity hears nothing.
 */
final class MessageQueryThread extends Thread {

    final String param;

    final String unityObject;

    MessageQueryThread(String str, String str2) {
        this.param = str;
        this.unityObject = str2;
    }

    @Override
    public final void run() {
        String str;
        String token = SdkAPI.getToken();
        String result = new ApiClient(AppInfo.context).pkBaomin(token, this.param);
        if (this.unityObject != null && (str = result) != null) {
            SingleAPI.sendMessageToUnity(this.unityObject, str);
        }
    }
}
