/*
 * Fetches the packs list through ApiClient.getPacksList on a worker thread; no token is read. The
 * reply reaches gameObjectName only when it and the name are both non-null.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class GetPacksListThread extends Thread {
    final String gameObjectName;

    GetPacksListThread(String gameObjectName) {
        this.gameObjectName = gameObjectName;
    }

    @Override
    public final void run() {
        String result = new ApiClient(AppInfo.context).getPacksList();
        if (gameObjectName != null && result != null) {
            SingleAPI.sendMessageToUnity(gameObjectName, result);
        }
    }
}
