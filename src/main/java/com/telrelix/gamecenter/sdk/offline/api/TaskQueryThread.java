/*
 * Queries tasks with param and the token read when the thread runs. The result goes to the named
 * Unity object only when both that name and the result are non-null.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class TaskQueryThread extends Thread {

    final String param;

    final String unityObject;

    TaskQueryThread(String param, String unityObject) {
        this.param = param;
        this.unityObject = unityObject;
    }

    @Override
    public final void run() {
        String result = new ApiClient(AppInfo.context).queryTask(SdkAPI.getToken(), this.param);
        if (this.unityObject != null && result != null) {
            SingleAPI.sendMessageToUnity(this.unityObject, result);
        }
    }
}
