/*
 * Queries a key by param on a worker thread, with no token. A non-null result goes to the Unity
 * object if one was named; otherwise the result is dropped.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class KeyQueryThread extends Thread {

    final String param;

    final String unityObject;

    KeyQueryThread(String param, String unityObject) {
        this.param = param;
        this.unityObject = unityObject;
    }

    @Override
    public final void run() {
        String result = new ApiClient(AppInfo.context).queryKey(this.param);
        if (this.unityObject != null && result != null) {
            SingleAPI.sendMessageToUnity(this.unityObject, result);
        }
    }
}
