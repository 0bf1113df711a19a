package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;
import com.telrelix.gamecenter.sdk.offline.core.MailBiz;

final class UnityPayThread extends Thread {
    final String param1;
    final String param2;
    final String param3;
    final int type;
    final String gameObjectName;

    UnityPayThread(String param1, String param2, String param3, int type, String gameObjectName) {
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.type = type;
        this.gameObjectName = gameObjectName;
    }

    @Override
    public final void run() {
        try {
            String json = new ApiClient(AppInfo.context).pay(param1, param2, param3, type, SdkAPI.getToken());
            if (type == 1) {
                MailBiz.getInstance().loadMails(SdkAPI.getToken());
            } else {
                SingleAPI.sendMessageToUnity(gameObjectName, json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
