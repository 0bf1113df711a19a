package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

/**
 * Runs the puzzle-pieces query off the caller's thread. The result reaches Unity only when both the object
 * name and the result are non-null.
 */
final class PuzzlePiecesThread extends Thread {

    final String unityObject;

    PuzzlePiecesThread(String str) {
        this.unityObject = str;
    }

    @Override
    public final void run() {
        String str;
        String token = SdkAPI.getToken();
        String result = new ApiClient(AppInfo.context).getPuzzlePieces(token);
        if (this.unityObject != null && (str = result) != null) {
            SingleAPI.sendMessageToUnity(this.unityObject, str);
        }
    }
}
