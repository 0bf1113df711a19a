package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;
import com.telrelix.gamecenter.sdk.offline.util.Logger;

final class UnityPostThread extends Thread {
    final String gameObjectName;

    UnityPostThread(String gameObjectName) {
        this.gameObjectName = gameObjectName;
    }

    @Override
    public final void run() {
        Logger.log("Unity", "post message : " + gameObjectName);
        ApiClient client = new ApiClient(AppInfo.context);
        Logger.log("Unity", "post message2 : " + gameObjectName);
        String str = client.post();
        Logger.log("Unity", "post message3 : " + gameObjectName);
        if (gameObjectName != null) {
            if (str.length() == 0) str = "{\"status\":0,\"data\":0}";
            Logger.log("Unity", "post message4 : " + str);
            SingleAPI.sendMessageToUnity(gameObjectName, str);
        }
    }
}
