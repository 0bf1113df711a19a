/*
 * Sends score through ApiClient.addRankData on a worker thread, with the token read when run()
 * starts. Unlike the other rank threads shown, it sends no message to Unity.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class AddRankDataJThread extends Thread {
    final String score;
    final GameCallback callback;

    AddRankDataJThread(String score, GameCallback callback) {
        this.score = score;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        String value = new ApiClient(AppInfo.context).addRankData(token, score);
    }
}
