/*
 * Checks the nickname typed into a dialog. It either posts a toast message (what 6) or starts a
 * worker thread that sends the update. The reply comes back through MessageHandler as what 28.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Message;
import android.widget.EditText;

import com.telrelix.gamecenter.sdk.offline.AppInfo;

final class NicknameClickListener implements DialogInterface.OnClickListener {

    final EditText nicknameInput;

    NicknameClickListener(EditText nicknameInput) {
        this.nicknameInput = nicknameInput;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String nickname = this.nicknameInput.getText().toString().trim();
        // Stored before any check so that MessageHandler's what 28 case can build the chat URL and
        // set the account nickname from it. Rejected names are stored here as well.
        SdkAPI.enteredNickName = nickname;
        if ("".equals(nickname)) {
            Message message = new Message();
            message.what = 6;
            message.obj = "昵称为空";
            SdkAPI.getHandler((Activity) AppInfo.context).sendMessage(message);
        } else if ("玩家".equals(nickname) && "玩家_".equals(nickname)) {
            try {
                new NicknameCheckThread(this, nickname).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (nickname.startsWith("玩家_")) {
            Message message = new Message();
            message.what = 6;
            message.obj = "昵称不符合规则";
            SdkAPI.getHandler((Activity) AppInfo.context).sendMessage(message);
        } else {
            try {
                new NicknameSetThread(this, nickname).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
