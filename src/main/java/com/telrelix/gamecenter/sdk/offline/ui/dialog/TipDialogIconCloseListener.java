/*
 * Handles the title-bar close icon the same way as the close button: it sets result to 0, then
 * calls dismiss, which reports false.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class TipDialogIconCloseListener implements View.OnClickListener {

    TipDialogIconCloseListener(BuyTipDialog diag) {
        this.dialog = diag;
    }

    final BuyTipDialog dialog;

    @Override
    public final void onClick(View v) {
        this.dialog.result = 0;
        this.dialog.dismiss();
    }
}
