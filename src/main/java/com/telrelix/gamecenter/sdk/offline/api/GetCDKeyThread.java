package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class GetCDKeyThread extends Thread {
    final String param;
    final String gameObjectName;

    GetCDKeyThread(String param, String gameObjectName) {
        this.param = param;
        this.gameObjectName = gameObjectName;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        String value = new ApiClient(AppInfo.context).getCDKey(token, param);
        if (gameObjectName != null && value != null) {
            SingleAPI.sendMessageToUnity(gameObjectName, value);
        }
    }
}
