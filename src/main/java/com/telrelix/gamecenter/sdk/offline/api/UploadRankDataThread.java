/*
 * Worker thread that uploads AppInfo.itemRef as rank data and passes the server's reply to a Unity
 * method.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;
import com.telrelix.gamecenter.sdk.offline.model.ItemRef;

final class UploadRankDataThread extends Thread {
    final String gameObjectName;

    UploadRankDataThread(String gameObjectName) {
        this.gameObjectName = gameObjectName;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        // itemRef is serialised when run executes, not when the thread is created, so changes made
        // before start are included.
        String value = new ApiClient(AppInfo.context).addRankDataNew(token, ItemRef.toJson(AppInfo.itemRef));
        if (gameObjectName != null && value != null) {
            SingleAPI.sendMessageToUnity(gameObjectName, value);
        }
    }
}
