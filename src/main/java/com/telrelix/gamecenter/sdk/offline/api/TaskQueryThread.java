package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

/**
 * Queries a task by param with the token read at run time. Null results are not forwarded.
 */
final class TaskQueryThread extends Thread {

    final String param;

    final String unityObject;

    TaskQueryThread(String str, String str2) {
        this.param = str;
        this.unityObject = str2;
    }

    @Override
    public final void run() {
        String str;
        String result = new ApiClient(AppInfo.context).queryTask(SdkAPI.getToken(), this.param);
        if (this.unityObject != null && (str = result) != null) {
            SingleAPI.sendMessageToUnity(this.unityObject, str);
        }
    }
}
