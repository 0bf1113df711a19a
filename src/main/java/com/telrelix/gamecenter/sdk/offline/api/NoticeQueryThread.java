package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

/**
 * Queries notices by param, using the token read at run time. Null results or a missing Unity
 * object send nothing.
 */
final class NoticeQueryThread extends Thread {

    final String param;

    final String unityObject;

    NoticeQueryThread(String str, String str2) {
        this.param = str;
        this.unityObject = str2;
    }

    @Override
    public final void run() {
        String str;
        String token = SdkAPI.getToken();
        String result = new ApiClient(AppInfo.context).queryNotices(token, this.param);
        if (this.unityObject != null && (str = result) != null) {
            SingleAPI.sendMessageToUnity(this.unityObject, str);
        }
    }
}
