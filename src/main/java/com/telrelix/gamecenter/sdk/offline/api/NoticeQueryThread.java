/*
 * Queries notices with param and the token read at run time, on a worker thread. A non-null result
 * goes to the named Unity object; a missing name or result sends nothing.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class NoticeQueryThread extends Thread {

    final String param;

    final String unityObject;

    NoticeQueryThread(String param, String unityObject) {
        this.param = param;
        this.unityObject = unityObject;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        String result = new ApiClient(AppInfo.context).queryNotices(token, this.param);
        if (this.unityObject != null && result != null) {
            SingleAPI.sendMessageToUnity(this.unityObject, result);
        }
    }
}
