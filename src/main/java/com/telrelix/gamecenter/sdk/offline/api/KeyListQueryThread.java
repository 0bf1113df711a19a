/*
 * Fetches the key list on a worker thread without any token. A non-null result goes to the named
 * Unity object; with no object name nothing is sent.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class KeyListQueryThread extends Thread {

    final String unityObject;

    KeyListQueryThread(String unityObject) {
        this.unityObject = unityObject;
    }

    @Override
    public final void run() {
        String result = new ApiClient(AppInfo.context).queryKeyList();
        if (this.unityObject != null && result != null) {
            SingleAPI.sendMessageToUnity(this.unityObject, result);
        }
    }
}
