/*
 * Handles a tap on the tree. Once the spin count reaches 5, it only shows a toast. Otherwise it
 * plays sound 2 and shakes the tree, leaving the prize draw to MoneyTreeAnimationListener when the
 * shake ends.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.View;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.core.MoneyTreeBiz;

final class MoneyTreeSpinListener implements View.OnClickListener {

    MoneyTreeSpinListener(MoneyTreeDialog diag) {
        this.dialog = diag;
    }

    final MoneyTreeDialog dialog;

    @Override
    public final void onClick(View v) {
        if (MoneyTreeBiz.getInstance(this.dialog.context).getTimes() >= 5) {
            Toast.makeText(this.dialog.context, "今天摇奖机会已经用完，请明天再来", Toast.LENGTH_SHORT)
                    .show();
        } else {
            this.dialog.handler.sendEmptyMessage(2);
            int width = this.dialog.treeImage.getWidth();

            int height = this.dialog.treeImage.getHeight();
            try {
                // Swings between -5 and 5 degrees about the bottom centre of the tree, in pixels
                // from its current size. Twelve repeats give 13 runs of 100 ms, about 1.3 seconds
                // before onAnimationEnd.
                RotateAnimation shake = new RotateAnimation(-5.0f,
                        5.0f, width / 2, height);
                shake.setDuration(100L);
                shake.setRepeatCount(12);

                shake
                        .setAnimationListener(new MoneyTreeAnimationListener(this.dialog));
                AnimationSet animations = new AnimationSet(false);
                shake.setInterpolator(new LinearInterpolator());

                animations.addAnimation(shake);
                if (this.dialog.treeImage != null) {
                    this.dialog.treeImage.startAnimation(animations);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
