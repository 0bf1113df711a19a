package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

/**
 * Queries the PK user count with the token read at run time. Nothing is sent without both a Unity object and a
 * result.
 */
final class PkUserCountThread extends Thread {

    final String unityObject;

    PkUserCountThread(String unityObject) {
        this.unityObject = unityObject;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        String result = new ApiClient(AppInfo.context).getPkUserCount(token);
        if (this.unityObject != null && result != null) {
            SingleAPI.sendMessageToUnity(this.unityObject, result);
        }
    }
}
