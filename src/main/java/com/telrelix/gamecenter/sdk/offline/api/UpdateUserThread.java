package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.AccountLoader;

final class UpdateUserThread extends Thread {
    final String param1;
    final String param2;
    final String gameObjectName;

    UpdateUserThread(String param1, String param2, String gameObjectName) {
        this.param1 = param1;
        this.param2 = param2;
        this.gameObjectName = gameObjectName;
    }

    @Override
    public final void run() {
        String value = new AccountLoader(AppInfo.context).collect(param1, param2, SdkAPI.getToken());
        SingleAPI.sendMessageToUnity(gameObjectName, value);
    }
}
