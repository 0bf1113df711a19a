/*
 * Runs a pay check through ApiClient with the data, pay limit and current token, then forwards the
 * returned string to the named Unity game object. If an exception is thrown, it is printed and
 * Unity gets no reply.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class UnityPayCheckThread extends Thread {
    final String data;
    final String payLimit;
    final String gameObjectName;

    UnityPayCheckThread(String data, String payLimit, String gameObjectName) {
        this.data = data;
        this.payLimit = payLimit;
        this.gameObjectName = gameObjectName;
    }

    @Override
    public final void run() {
        try {
            String json = new ApiClient(AppInfo.context).payCheck(data, payLimit, SdkAPI.getToken());
            SingleAPI.sendMessageToUnity(gameObjectName, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
