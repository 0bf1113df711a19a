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

    ShareAppThread(String str, String str2) {
        this.param = str;
        this.unityObject = str2;
    }

    @Override
    public final void run() {
        String str;
        String result = new ApiClient(AppInfo.context).shareApp(this.param);
        if (this.unityObject != null && (str = result) != null) {
            SingleAPI.sendMessageToUnity(this.unityObject, str);
        }
    }
}
