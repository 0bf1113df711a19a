/*
 * Marks the prompt as accepted by setting result to 1 before dismiss, so the callback receives
 * true.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class TipDialogBuyListener implements View.OnClickListener {

    TipDialogBuyListener(BuyTipDialog diag) {
        this.dialog = diag;
    }

    final BuyTipDialog dialog;

    @Override
    public final void onClick(View v) {
        this.dialog.result = 1;
        this.dialog.dismiss();
    }
}
