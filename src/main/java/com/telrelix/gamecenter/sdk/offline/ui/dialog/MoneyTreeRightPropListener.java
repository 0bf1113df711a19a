/*
 * Handles the right arrow: from page 1 it moves the preview to page 2 and swaps pageProp to the
 * page-2 image at the dialog's scale; on page 2 it does nothing.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class MoneyTreeRightPropListener implements View.OnClickListener {

    MoneyTreeRightPropListener(MoneyTreeDialog diag) {
        this.dialog = diag;
    }

    final MoneyTreeDialog dialog;

    @Override
    public final void onClick(View v) {
        if (dialog.page == 1) {
            dialog.page = 2;
            dialog.pageProp
                    .setBackgroundDrawable(dialog.cm.getScaledDrawable("assets/tree/draw_money_tree_prop_page_2.png",
                            dialog.scale));
        }
    }
}
