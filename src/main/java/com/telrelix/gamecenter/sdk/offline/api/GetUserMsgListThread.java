/*
 * Fetches the user message list result via ApiClient.getUserMsgList on a worker thread, using the
 * token read at run time. The result is an int rather than a string.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class GetUserMsgListThread extends Thread {
    final String gameObjectName;

    GetUserMsgListThread(String gameObjectName) {
        this.gameObjectName = gameObjectName;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        int result = new ApiClient(AppInfo.context).getUserMsgList(token);
        if (gameObjectName != null) {
            // The int is sent as text, for example 5 becomes "5". There is no null case, so a
            // message goes out whenever an object name was given.
            SingleAPI.sendMessageToUnity(gameObjectName, String.valueOf(result));
        }
    }
}
