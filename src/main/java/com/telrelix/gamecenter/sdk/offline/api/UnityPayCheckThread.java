package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class UnityPayCheckThread extends Thread {
    final String param1;
    final String param2;
    final String gameObjectName;

    UnityPayCheckThread(String param1, String param2, String gameObjectName) {
        this.param1 = param1;
        this.param2 = param2;
        this.gameObjectName = gameObjectName;
    }

    @Override
    public final void run() {
        try {
            String json = new ApiClient(AppInfo.context).payCheck(param1, param2, SdkAPI.getToken());
            SingleAPI.sendMessageToUnity(gameObjectName, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
