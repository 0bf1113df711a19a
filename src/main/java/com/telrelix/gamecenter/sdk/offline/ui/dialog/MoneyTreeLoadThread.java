/*
 * Sends one action report for the money tree dialog off the main thread; MoneyTreeDialog.show
 * starts one each time, with the current SDK token.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.core.ApiRequester;

final class MoneyTreeLoadThread extends Thread {

    MoneyTreeLoadThread(MoneyTreeDialog diag) {
        this.dialog = diag;
    }

    final MoneyTreeDialog dialog;

    public final void run() {
        ApiRequester.getInstance(this.dialog.context).reportAction(SdkAPI.getToken(), 1,
                108);
    }
}
