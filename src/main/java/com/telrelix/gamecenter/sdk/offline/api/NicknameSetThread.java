/*
 * Runs the nickname update request off the dialog's thread, using the token read when it runs. It
 * posts the reply, even null, as what 28, so MessageHandler handles the outcome on its looper.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.os.Message;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class NicknameSetThread extends Thread {

    final NicknameClickListener listener;

    final String nickname;

    NicknameSetThread(NicknameClickListener listener, String nickname) {
        this.listener = listener;
        this.nickname = nickname;
    }

    @Override
    public final void run() {
        String token = SdkAPI.getToken();
        String result = new ApiClient(AppInfo.context).updateNickName(token, this.nickname);
        Message message = new Message();
        message.what = 28;
        message.obj = result;
        SdkAPI.getHandler((Activity) AppInfo.context).sendMessage(message);
    }
}
