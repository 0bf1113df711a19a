/*
 * Fetches token info for the current SdkAPI token through ApiClient.getTokenInfo and relays the
 * string to the named Unity game object.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class UnityTokenThread extends Thread {
    final String gameObjectName;

    UnityTokenThread(String gameObjectName) {
        this.gameObjectName = gameObjectName;
    }

    @Override
    public final void run() {
        String value = new ApiClient(AppInfo.context).getTokenInfo(SdkAPI.getToken());
        SingleAPI.sendMessageToUnity(gameObjectName, value);
    }
}
