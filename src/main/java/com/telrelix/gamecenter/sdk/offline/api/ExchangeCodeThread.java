/*
 * Redeems a code on a worker thread and posts the raw result, even when null, as message what 18
 * to the SDK handler. There MessageHandler passes a non-null result to SdkAPI.cdKeyCallback.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.os.Message;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class ExchangeCodeThread extends Thread {

    final ExchangeClickListener listener;

    final String code;

    ExchangeCodeThread(ExchangeClickListener listener, String code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        String result = new ApiClient(AppInfo.context).getCDKey(token, this.code);
        Message message = new Message();
        message.what = 18;
        message.obj = result;
        SdkAPI.getHandler((Activity) AppInfo.context).sendMessage(message);
    }
}
