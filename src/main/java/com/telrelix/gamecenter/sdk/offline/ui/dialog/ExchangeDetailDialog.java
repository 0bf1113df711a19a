/*
 * Shows a full-screen translucent dialog with one activity detail image, a close button in its
 * top-right corner and an action button along its bottom. Views are built in show() after the
 * window is shown. ExchangeCloseListener and ExchangeButtonListener read the package-visible
 * listener field and report "close" or "btn" before dismissing. Any exception while building
 * dismisses the dialog.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telrelix.gamecenter.sdk.offline.core.NewYearManager;
import com.telrelix.gamecenter.sdk.offline.listener.ExchangeListener;

public final class ExchangeDetailDialog extends BaseDialog {
	private ImageView closeButton = null;
    private ImageView actionButton = null;
    private RelativeLayout contentLayout = null;
    /**
     * May be null; both listeners check it before calling.
     */
    ExchangeListener listener = null;
    
    public ExchangeDetailDialog(final Context cxt, ExchangeListener l) {
        super(cxt, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.listener = l;
    }

    @SuppressWarnings("deprecation")
	@Override
    public final void show() {
        super.show();
        try {
            // The window background is set from an assets image, over the translucent full-screen
            // theme.
            this.getWindow().setBackgroundDrawable(
                    cm.getDrawable("assets/adImg/translate.png"));

            RelativeLayout parentLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            parentLayout.setLayoutParams(parentParams);

            contentLayout = new RelativeLayout(context);
            // Width is four fifths of the screen and height is screenWidth*4*540/3400, a 34:27
            // width-to-height ratio. On a 1080 px screen that gives 864 by 686 px, with integer
            // division dropping the fraction.
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                    screenWidth * 4 / 5, screenWidth * 4 * 540 / 3400);
            //活动大图
            contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentLayout.setLayoutParams(contentParams);
            // The background and action images come from NewYearManager.loadDrawable by bare file
            // name. The close button is loaded from an assets path through cm.
            contentLayout.setBackgroundDrawable(NewYearManager.getInstance()
                    .loadDrawable(
                            "draw_newyear_activity_exchange_detail_bg.png", this.scale));

            closeButton = new ImageView(context);
            RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The close button is pinned to the top-right corner of the detail image, not of the
            // screen, because it is a child of contentLayout.
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeParams.setMargins(0, scaleForScreenHalf(40), scaleForScreenHalf(40), 0);
            closeButton.setLayoutParams(closeParams);
            closeButton.setBackgroundDrawable(cm.getDrawable("assets/download/draw_newyear_download_close_btn.png", this.scale));

            actionButton = new ImageView(context);
            RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Like the close button, the action button is placed relative to contentLayout, so
            // both follow the image when the screen size changes.
            newParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            newParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            newParams.setMargins(0, 0, 0, this.scaleForScreenHalf(100));
            actionButton.setLayoutParams(newParams);
            actionButton.setBackgroundDrawable(NewYearManager.getInstance()
                    .loadDrawable(
                            "draw_newyear_activity_exchange_detail_btn.png", this.scale));

            contentLayout.addView(closeButton);
            contentLayout.addView(actionButton);
            parentLayout.addView(contentLayout);
            setContentView(parentLayout);

            closeButton.setOnClickListener(new ExchangeCloseListener(this));
            actionButton
                    .setOnClickListener(new ExchangeButtonListener(this));

        } catch (Exception e) {
            // The dialog is closed right after being shown, so a failed build leaves nothing on
            // screen.
            this.dismiss();
            e.printStackTrace();
        }
    }
}
