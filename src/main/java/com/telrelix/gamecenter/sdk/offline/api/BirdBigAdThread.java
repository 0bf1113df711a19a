package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

/**
 * Queries the big bird ad on a worker thread and passes a non-null result to the Unity object, if one was
 * named.
 */
final class BirdBigAdThread extends Thread {

    final String unityObject;

    BirdBigAdThread(String unityObject) {
        this.unityObject = unityObject;
    }

    @Override
    public final void run() {
        String result = new ApiClient(AppInfo.context).birdBigAd();
        if (this.unityObject != null && result != null) {
            SingleAPI.sendMessageToUnity(this.unityObject, result);
        }
    }
}
