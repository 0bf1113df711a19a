/*
 * Handles the confirm button of a code-entry dialog. An empty code posts a toast message (what 6)
 * to the SDK handler. Any other code starts an ExchangeCodeThread, whose result comes back through
 * the handler as what 18.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Message;
import android.widget.EditText;

import com.telrelix.gamecenter.sdk.offline.AppInfo;

final class ExchangeClickListener implements DialogInterface.OnClickListener {

    final EditText codeInput;

    ExchangeClickListener(EditText codeInput) {
        this.codeInput = codeInput;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String code = this.codeInput.getText().toString();
        // The text is not trimmed, so a code made only of spaces passes this check and is sent.
        if ("".equals(code)) {
            Message message = new Message();
            message.what = 6;
            message.obj = "兑换码为空";
            // The cast needs AppInfo.context to be an Activity.
            SdkAPI.getHandler((Activity) AppInfo.context).sendMessage(message);
            return;
        }
        try {
            new ExchangeCodeThread(this, code).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
