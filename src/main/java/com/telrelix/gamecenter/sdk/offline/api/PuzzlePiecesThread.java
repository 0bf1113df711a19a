package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

/**
 * Runs the puzzle-pieces query off the caller's thread. The result reaches Unity only when both the object
 * name and the result are non-null.
 */
final class PuzzlePiecesThread extends Thread {

    final String unityObject;

    PuzzlePiecesThread(String unityObject) {
        this.unityObject = unityObject;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        String result = new ApiClient(AppInfo.context).getPuzzlePieces(token);
        if (this.unityObject != null && result != null) {
            SingleAPI.sendMessageToUnity(this.unityObject, result);
        }
    }
}
