/*
 * Submits score through ApiClient.addRankData on a worker thread, with the token read inside run()
 * rather than at construction. It hands the reply to the Unity object named gameObjectName.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class AddRankDataThread extends Thread {
    final String score;
    final String gameObjectName;

    AddRankDataThread(String score, String gameObjectName) {
        this.score = score;
        this.gameObjectName = gameObjectName;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        String value = new ApiClient(AppInfo.context).addRankData(token, score);
        // A null object name or a null reply from addRankData skips the Unity message, so the
        // caller gets no reply in that case.
        if (gameObjectName != null && value != null) {
            SingleAPI.sendMessageToUnity(gameObjectName, value);
        }
    }
}
