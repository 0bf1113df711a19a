package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.callback.DialogCallback;

/**
 * Confirmation dialog with a title bar, a message and a buy button. When type is 2, a second close
 * button sits beside the buy button. The user's choice reaches the callback only when the dialog
 * is dismissed.
 */
public final class BuyTipDialog extends BaseDialog {

    private Context context3;
    private int width = 0;
    private ImageView closeBtn = null;
    private ImageView buyBtn = null;
    private ImageView closeIcon = null;
    private DialogCallback callback = null;
    private int type = 2;
    private String message = "";
    /**
     * Set to 1 by the buy button and to 0 by either close control. Any value other than 1,
     * including the starting -1, is reported as false.
     */
    int result = -1;

    public BuyTipDialog(Context paramContext, int type, String message,
                      DialogCallback paramDialogCallback) {
        super(paramContext,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.context3 = paramContext;
        this.callback = paramDialogCallback;
        this.type = type;
        this.message = message;
    }

    @Override
    public final void dismiss() {
        // Every way of closing ends here, so a dismiss without a button click still reports false,
        // because result is still -1.
        super.dismiss();
        // With a null callback the dialog just closes and nothing is reported.
        if (this.callback != null) {
            if (result == 1) {
                this.callback.onResult(true);
            } else {
                this.callback.onResult(false);
            }
        }
    }

    @Override
    public final void show() {
        // The view tree is rebuilt on each call, and setContentView replaces whatever was shown
        // before.
        super.show();
        // The shorter screen side drives every size, so the dialog fits in either orientation. For
        // example, 1280x720 gives width 720, a 630-wide panel and a 360-tall body.
        if (this.screenWidth > this.screenHeight) {
            this.width = this.screenHeight;
        } else {
            this.width = this.screenWidth;
        }

        getWindow().setBackgroundDrawable(cm.getDrawable("assets/adImg/translate.png"));

        RelativeLayout layout = new RelativeLayout(this.context3);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        RelativeLayout layout2 = new RelativeLayout(this.context3);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                this.width * 7 / 8, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout2.setLayoutParams(params);

        RelativeLayout layout3 = new RelativeLayout(this.context3);
        // layout4 is placed BELOW this id, so the title bar must keep it.
        layout3.setId(4119);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                this.width * 7 / 8, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layout3.setLayoutParams(layoutParams1);
        layout3.setBackgroundDrawable(cm.getScaledDrawable("assets/mail/draw_mail_title.png",
                scale));

        this.closeIcon = new ImageView(this.context3);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Keeps the close icon 20 scaled units in from the title bar's right edge.
        layoutParams2.setMargins(0, 0, this.scaleForScreenHalf(20), 0);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        this.closeIcon.setLayoutParams(layoutParams2);
        this.closeIcon.setImageDrawable(cm.getScaledDrawable("assets/mail/draw_mail_detail_close.png",
                scale));

        TextView textView = new TextView(this.context3);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams3.setMargins(0, this.scaleForScreenHalf(20), 0,
                this.scaleForScreenHalf(20));
        textView.setLayoutParams(layoutParams3);
        textView.setText("提  示");
        textView.setTextSize(20.0F);
        textView.getPaint().setFakeBoldText(true);
        textView.setTextColor(Color.WHITE);

        RelativeLayout layout4 = new RelativeLayout(this.context3);
        // The body height is fixed at half the short side and does not wrap to the message length.
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
                this.width * 7 / 8, this.width * 1 / 2);
        layoutParams4.addRule(RelativeLayout.BELOW, layout3.getId());
        layout4.setLayoutParams(layoutParams4);

        layout4.setBackgroundDrawable(cm.getScaledDrawable("assets/mail/draw_mail_detail_bg.png",
                scale));

        LinearLayout layout5 = new LinearLayout(this.context3);
        // The large top padding sets the message well below the top edge of the body background.
        layout5.setPadding(this.scaleForScreenHalf(40),
                this.scaleForScreenHalf(100), this.scaleForScreenHalf(20),
                this.scaleForScreenHalf(40));
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(
                this.width * 3 / 4, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout5.setOrientation(LinearLayout.VERTICAL);
        layoutParams5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout5.setGravity(Gravity.CENTER);
        layout5.setLayoutParams(layoutParams5);

        TextView textView2 = new TextView(this.context3);
        textView2.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textView2.setTextSize(18.0F);
        textView2.getPaint().setFakeBoldText(true);
        textView2.setTextColor(Color.WHITE);
        textView2.setLayoutParams(layoutParams6);
        textView2.setText(this.message);

        LinearLayout layout6 = new LinearLayout(this.context3);
        layout6.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(
                this.width * 3 / 4, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams7.setMargins(0, this.scaleForScreenHalf(40), 0,
                this.scaleForScreenHalf(40));
        layoutParams7.addRule(RelativeLayout.CENTER_HORIZONTAL);

        layout6.setLayoutParams(layoutParams7);
        // This rule is added after setLayoutParams but still applies, because layout6 holds this
        // same params object.
        layoutParams7.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout6.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Equal weights split the button row evenly. With type 2, buy and close each get half of
        // the row; otherwise the buy cell takes the whole row.
        layoutParams8.weight = 1.0F;

        LinearLayout layout7 = new LinearLayout(context);
        layout7.setGravity(Gravity.CENTER);
        layout7.setLayoutParams(layoutParams8);

        this.buyBtn = new ImageView(context);
        LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.buyBtn.setLayoutParams(layoutParams9);
        this.buyBtn.setBackgroundDrawable(cm.getScaledDrawable("assets/mail/draw_mail_detail_goumai_btn.png",
                scale));

        LinearLayout layout8 = new LinearLayout(context);
        layout8.setGravity(Gravity.CENTER);
        // layout8 shares layoutParams8 with layout7, so both cells carry the same weight.
        layout8.setLayoutParams(layoutParams8);

        this.closeBtn = new ImageView(context);
        LinearLayout.LayoutParams localLayoutParams10 = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.closeBtn.setLayoutParams(localLayoutParams10);
        this.closeBtn.setBackgroundDrawable(cm.getScaledDrawable("assets/mail/draw_mail_detail_close_btn.png",
                scale));

        layout3.addView(textView);
        layout3.addView(this.closeIcon);
        layout7.addView(this.buyBtn);
        layout6.addView(layout7);
        // Only type 2 adds the second close button. Other types leave buy and the title close icon
        // as the only controls.
        if (this.type == 2) {
            layout8.addView(this.closeBtn);
            layout6.addView(layout8);
        }
        layout2.addView(layout3);
        layout2.addView(layout4);
        layout5.addView(textView2);
        layout4.addView(layout5);
        layout4.addView(layout6);
        layout.addView(layout2);
        setContentView(layout);
        this.closeIcon.setOnClickListener(new TipDialogIconCloseListener(this));
        // closeBtn is always created, so this call gets a non-null button even when the button is
        // not attached.
        this.closeBtn.setOnClickListener(new TipDialogCloseListener(this));
        this.buyBtn.setOnClickListener(new TipDialogBuyListener(this));
    }
}
