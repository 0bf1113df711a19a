/*
 * Passes param to ApiClient.item on a background thread and sends the returned string to the named
 * Unity game object. No exception handling is done here.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class UnityItemThread extends Thread {
    final String param;
    final String gameObjectName;

    UnityItemThread(String param, String gameObjectName) {
        this.param = param;
        this.gameObjectName = gameObjectName;
    }

    @Override
    public final void run() {
        String value = new ApiClient(AppInfo.context).item(param);
        SingleAPI.sendMessageToUnity(gameObjectName, value);
    }
}
