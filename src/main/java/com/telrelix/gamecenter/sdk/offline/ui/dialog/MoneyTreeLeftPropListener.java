/*
 * Handles the left arrow: from page 2 it returns the preview to page 1 and swaps pageProp to the
 * page-1 image at the dialog's scale; on page 1 it does nothing.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class MoneyTreeLeftPropListener implements View.OnClickListener {

    MoneyTreeLeftPropListener(MoneyTreeDialog diag) {
        this.dialog = diag;
    }

    final MoneyTreeDialog dialog;

    @Override
    public final void onClick(View v) {
        if (dialog.page == 2) {
            dialog.page = 1;
            dialog.pageProp
                    .setBackgroundDrawable(dialog.cm.getScaledDrawable("assets/tree/draw_money_tree_prop_page_1.png",
                            dialog.scale));
        }
    }
}
