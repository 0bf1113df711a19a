/*
 * Submits a payment through ApiClient with the gid, add and subtract amounts, type and current
 * token.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;
import com.telrelix.gamecenter.sdk.offline.core.MailBiz;

final class UnityPayThread extends Thread {
    final String gid;
    final String addMoney;
    final String subMoney;
    final int type;
    final String gameObjectName;

    UnityPayThread(String gid, String addMoney, String subMoney, int type, String gameObjectName) {
        this.gid = gid;
        this.addMoney = addMoney;
        this.subMoney = subMoney;
        this.type = type;
        this.gameObjectName = gameObjectName;
    }

    @Override
    public final void run() {
        try {
            String json = new ApiClient(AppInfo.context).pay(gid, addMoney, subMoney, type, SdkAPI.getToken());
            // Type 1 reloads mails and sends nothing to Unity. Any other type, for example 0,
            // forwards the JSON reply to gameObjectName instead. Exceptions are only printed.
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
