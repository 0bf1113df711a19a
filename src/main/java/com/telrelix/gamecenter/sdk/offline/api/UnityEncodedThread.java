/*
 * Encodes param with CodecUtil and sends it with the current token through ApiClient.encoded. The
 * reply string is then forwarded to the named Unity game object.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;
import com.telrelix.gamecenter.sdk.offline.util.CodecUtil;

final class UnityEncodedThread extends Thread {
    final String param;
    final String gameObjectName;

    UnityEncodedThread(String param, String gameObjectName) {
        this.param = param;
        this.gameObjectName = gameObjectName;
    }

    @Override
    public final void run() {
        // An exception from encoding, the request or the send is only printed, so in that case
        // Unity receives no message.
        try {
            String encodedStr = CodecUtil.encode(param);
            String value = new ApiClient(AppInfo.context).encoded(SdkAPI.getToken(), encodedStr);
            SingleAPI.sendMessageToUnity(gameObjectName, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
