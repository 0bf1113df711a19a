package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

/**
 * Loads the bird ad on a worker thread and passes a non-null result to the Unity object, if one was
 * named.
 */
final class BirdAdThread extends Thread {

    final String unityObject;

    BirdAdThread(String str) {
        this.unityObject = str;
    }

    @Override
    public final void run() {
        String str;
        String result = new ApiClient(AppInfo.context).birdAd();
        if (this.unityObject != null && (str = result) != null) {
            SingleAPI.sendMessageToUnity(this.unityObject, str);
        }
    }
}
