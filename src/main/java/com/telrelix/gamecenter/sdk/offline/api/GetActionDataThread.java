/*
 * Fetches action data on a worker thread without a token and replies to the named Unity object
 * even when the reply is empty. Debug lines under the Unity tag mark each stage.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;
import com.telrelix.gamecenter.sdk.offline.util.SdkLog;

final class GetActionDataThread extends Thread {
    final String gameObjectName;

    GetActionDataThread(String gameObjectName) {
        this.gameObjectName = gameObjectName;
    }

    @Override
    public final void run() {
        SdkLog.debug("Unity", "post message : " + gameObjectName);
        ApiClient client = new ApiClient(AppInfo.context);
        SdkLog.debug("Unity", "post message2 : " + gameObjectName);
        String result = client.getActionData();
        SdkLog.debug("Unity", "post message3 : " + gameObjectName);
        if (gameObjectName != null) {
            // An empty reply is replaced by {"status":0,"data":0}, so Unity receives parseable
            // JSON rather than an empty string.
            if (result.length() == 0) result = "{\"status\":0,\"data\":0}";
            SdkLog.debug("Unity", "post message4 : " + result);
            SingleAPI.sendMessageToUnity(gameObjectName, result);
        }
    }
}
