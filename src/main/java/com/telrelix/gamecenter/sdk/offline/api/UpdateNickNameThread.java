/*
 * Worker thread that posts a nickname change with the current token and passes the server's reply
 * to Unity.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class UpdateNickNameThread extends Thread {
    final String nickName;
    final String gameObjectName;

    UpdateNickNameThread(String nickName, String gameObjectName) {
        this.nickName = nickName;
        this.gameObjectName = gameObjectName;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        String value = new ApiClient(AppInfo.context).updateNickName(token, nickName);
        // The reply goes to the Unity method named by gameObjectName. A failed request arrives
        // there as an empty string, since request returns "" rather than null.
        if (gameObjectName != null && value != null) {
            SingleAPI.sendMessageToUnity(gameObjectName, value);
        }
    }
}
