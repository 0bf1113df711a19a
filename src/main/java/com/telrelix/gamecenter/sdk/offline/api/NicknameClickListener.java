package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Message;
import android.widget.EditText;

import com.telrelix.gamecenter.sdk.offline.AppInfo;

/**
 * Validates the entered nickname before starting a request. Rejections are reported through
 * handler code 6.
 */
final class NicknameClickListener implements DialogInterface.OnClickListener {

    final EditText nicknameInput;

    NicknameClickListener(EditText editText) {
        this.nicknameInput = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        EditText editText = this.nicknameInput;
        String trim = editText.getText().toString().trim();
        // Stored before validation because handler code 28 reads this value to rename the account
        // after a status-1 reply.
        SdkAPI.reservedString = trim;
        if ("".equals(trim)) {
            Message message = new Message();
            message.what = 6;
            message.obj = "昵称为空";
            SdkAPI.getHandler((Activity) AppInfo.context).sendMessage(message);
        } else if ("玩家".equals(trim) && "玩家_".equals(trim)) {
            try {
                new NicknameCheckThread(this, trim).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (trim.startsWith("玩家_")) {
            Message message2 = new Message();
            message2.what = 6;
            message2.obj = "昵称不符合规则";
            SdkAPI.getHandler((Activity) AppInfo.context).sendMessage(message2);
        } else {
            try {
                new NicknameSetThread(this, trim).start();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
