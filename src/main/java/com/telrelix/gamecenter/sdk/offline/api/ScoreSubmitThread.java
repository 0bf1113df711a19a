/*
 * Submits a score with its key and the current token on a worker thread, then tells the named
 * Unity object the outcome.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class ScoreSubmitThread extends Thread {

    final String score;

    final String key;

    final String unityObject;

    ScoreSubmitThread(String score, String key, String unityObject) {
        this.score = score;
        this.key = key;
        this.unityObject = unityObject;
    }

    @Override
    public final void run() {
        String response;
        String result = new ApiClient(AppInfo.context).submitScore(this.score, this.key, SdkAPI.getToken());
        if (this.unityObject != null) {
            // An empty reply is replaced by a fixed JSON with status 0 and data 0, so Unity still
            // receives a JSON object. With no object name, nothing is sent.
            if (result.length() == 0) {
                response = "{\"status\":0,\"data\":0}";
            } else {
                response = result;
            }
            SingleAPI.sendMessageToUnity(this.unityObject, response);
        }
    }
}
