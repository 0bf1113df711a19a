/*
 * Reports the current spin count from MoneyTreeBiz, with the SDK token, on a background thread;
 * MoneyTreeDialog.dismiss starts one each time the dialog closes.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.core.ApiRequester;
import com.telrelix.gamecenter.sdk.offline.core.MoneyTreeBiz;

final class MoneyTreeSaveThread extends Thread {

    MoneyTreeSaveThread(MoneyTreeDialog diag) {
        this.dialog = diag;
    }

    final MoneyTreeDialog dialog;

    public final void run() {
        ApiRequester.getInstance(this.dialog.context).reportTimes(SdkAPI.getToken(), 2,
                108,
                MoneyTreeBiz.getInstance(this.dialog.context).getTimes());
    }
}
