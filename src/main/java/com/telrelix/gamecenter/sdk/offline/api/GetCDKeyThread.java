/*
 * Redeems cdKey through ApiClient.getCDKey on a worker thread, passing the token fetched when
 * run() starts. The server reply is forwarded to gameObjectName.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class GetCDKeyThread extends Thread {
    final String cdKey;
    final String gameObjectName;

    GetCDKeyThread(String cdKey, String gameObjectName) {
        this.cdKey = cdKey;
        this.gameObjectName = gameObjectName;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        String value = new ApiClient(AppInfo.context).getCDKey(token, cdKey);
        // If the name or the reply is null, nothing is sent, so Unity cannot tell a failed redeem
        // from no reply.
        if (gameObjectName != null && value != null) {
            SingleAPI.sendMessageToUnity(gameObjectName, value);
        }
    }
}
