/*
 * Handles the close button: it sets result to 0 before dismiss, so the callback receives false.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class TipDialogCloseListener implements View.OnClickListener {

    TipDialogCloseListener(BuyTipDialog diag) {
        this.dialog = diag;
    }

    final BuyTipDialog dialog;

    @Override
    public final void onClick(View v) {
        this.dialog.result = 0;
        this.dialog.dismiss();
    }
}
