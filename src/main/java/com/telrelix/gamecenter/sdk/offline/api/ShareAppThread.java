package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

/**
 * Shares the app with the given param on a worker thread. A null result or a missing Unity object sends
 * nothing.
 */
final class ShareAppThread extends Thread {

    final String param;

    final String unityObject;

    ShareAppThread(String param, String unityObject) {
        this.param = param;
        this.unityObject = unityObject;
    }

    @Override
    public final void run() {
        String result = new ApiClient(AppInfo.context).shareApp(this.param);
        if (this.unityObject != null && result != null) {
            SingleAPI.sendMessageToUnity(this.unityObject, result);
        }
    }
}
