/*
 * Runs the prize draw when the tree's shake animation ends. If MoneyTreeBiz returns a prize, it
 * plays sound 3 through the dialog's handler and opens a TreeDetailDialog with the first three
 * entries. It then counts one more spin and refreshes the remaining-spins label.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.animation.Animation;

import com.telrelix.gamecenter.sdk.offline.core.MoneyTreeBiz;

final class MoneyTreeAnimationListener implements Animation.AnimationListener {

    MoneyTreeAnimationListener(MoneyTreeDialog diag) {
        this.dialog = diag;
    }

    final MoneyTreeDialog dialog;

    @Override
    public final void onAnimationEnd(Animation animation) {
        String[] prize = MoneyTreeBiz.getInstance(this.dialog.context)
                .drawPrize(this.dialog.discount);

        // A null draw skips everything, so the spin is not counted and the label stays as it was.
        if (prize != null) {
            this.dialog.handler.sendEmptyMessage(3);
            new TreeDetailDialog(this.dialog.context, prize[0],
                    prize[1], prize[2], this.dialog.handler).show();

            MoneyTreeBiz.getInstance(this.dialog.context).addTimes();

            this.dialog.countText.setText("次数  "
                    + (5 - MoneyTreeBiz.getInstance(this.dialog.context).getTimes())
                    + "/5");
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
