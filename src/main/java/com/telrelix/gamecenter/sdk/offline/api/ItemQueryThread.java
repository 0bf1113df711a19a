/*
 * Queries items with param and the token read at run time, on a worker thread. Unity receives the
 * result only when both the object name and the result are non-null.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class ItemQueryThread extends Thread {

    final String param;

    final String unityObject;

    ItemQueryThread(String param, String unityObject) {
        this.param = param;
        this.unityObject = unityObject;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        String result = new ApiClient(AppInfo.context).queryItem(token, this.param);
        if (this.unityObject != null && result != null) {
            SingleAPI.sendMessageToUnity(this.unityObject, result);
        }
    }
}
