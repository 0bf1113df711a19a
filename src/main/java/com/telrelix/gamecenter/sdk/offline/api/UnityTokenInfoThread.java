/*
 * Fetches token details for the current SdkAPI token through ApiClient.getTokenDetail and sends
 * the resulting string to the named Unity game object.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class UnityTokenInfoThread extends Thread {
    final String gameObjectName;

    UnityTokenInfoThread(String gameObjectName) {
        this.gameObjectName = gameObjectName;
    }

    @Override
    public final void run() {
        String value = new ApiClient(AppInfo.context).getTokenDetail(SdkAPI.getToken());
        SingleAPI.sendMessageToUnity(gameObjectName, value);
    }
}
