/*
 * Redeems a code on a worker thread, using the token read when the thread runs. A non-null result
 * goes to the Unity object held by the ExchangeCodeClickListener that started the thread.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class ExchangeCodeSendThread extends Thread {

    final ExchangeCodeClickListener listener;

    final String code;

    ExchangeCodeSendThread(ExchangeCodeClickListener listener, String code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        String result = new ApiClient(AppInfo.context).getCDKey(token, this.code);
        if (this.listener.unityObject != null && result != null) {
            SingleAPI.sendMessageToUnity(this.listener.unityObject, result);
        }
    }
}
