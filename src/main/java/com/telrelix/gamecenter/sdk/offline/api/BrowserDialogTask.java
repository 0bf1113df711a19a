/*
 * Builds and shows a BrowserDialog from a stored context, intent and full-screen flag. The dialog
 * is created only when the task runs, so it is built on whichever thread the task is posted to.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.content.Context;
import android.content.Intent;

import com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserDialog;

final class BrowserDialogTask implements Runnable {

    final Context context;
    final Intent intent;
    final boolean fullScreen;

    BrowserDialogTask(Context context, Intent intent, boolean fullScreen) {
        this.context = context;
        this.intent = intent;
        this.fullScreen = fullScreen;
    }

    @Override
    public final void run() {
        BrowserDialog dialog = new BrowserDialog(context, intent, fullScreen);
        dialog.show();
    }
}
