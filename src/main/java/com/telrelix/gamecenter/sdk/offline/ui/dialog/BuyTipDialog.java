/*
 * Shows a modal prompt with a title bar, a message and a buy button, plus a close button when the
 * type is 2, and reports the user's choice through a DialogCallback. show builds the whole view
 * tree each time it runs and wires three click listeners. Each listener sets result and then calls
 * dismiss. dismiss closes the window and then passes true to the callback only when result is 1,
 * so any other way of closing reports false. The panel is sized from the shorter screen side so it
 * fits in either orientation.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.callback.DialogCallback;

public final class BuyTipDialog extends BaseDialog {

    private Context dialogContext;
    /**
     * Shorter of the two screen sides, set in show and used to size every box; it stays 0 until
     * show runs.
     */
    private int width = 0;
    private ImageView closeBtn = null;
    private ImageView buyBtn = null;
    private ImageView closeIcon = null;
    private DialogCallback callback = null;
    /**
     * Layout variant: 2 adds the close button beside the buy button, and any other value leaves
     * only the buy button on screen.
     */
    private int type = 2;
    private String message = "";
    /**
     * Choice recorded by the listeners: 1 for buy, 0 for either close control, and -1 until one of
     * them fires, which dismiss reports as false. It is package-private so the listener classes
     * can write it.
     */
    int result = -1;

    public BuyTipDialog(Context context, int type, String message,
                      DialogCallback callback) {
        super(context,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.dialogContext = context;
        this.callback = callback;
        this.type = type;
        this.message = message;
    }

    @Override
    public final void dismiss() {
        // The callback fires on every call, after the window is closed; a dismiss with no button
        // press leaves result at -1 and so gives onResult(false).
        super.dismiss();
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
        super.show();
        // Takes the shorter side so the 7/8-wide panel fits in both orientations. For example,
        // 1280 by 720 gives width 720, a 630-pixel panel, a 360-pixel body and 540-pixel message
        // and button boxes.
        if (this.screenWidth > this.screenHeight) {
            this.width = this.screenHeight;
        } else {
            this.width = this.screenWidth;
        }

        getWindow().setBackgroundDrawable(cm.getDrawable("assets/adImg/translate.png"));

        // A full-screen root lets the panel be centred with CENTER_IN_PARENT.
        RelativeLayout root = new RelativeLayout(this.dialogContext);
        root.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        RelativeLayout panel = new RelativeLayout(this.dialogContext);
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(
                this.width * 7 / 8, RelativeLayout.LayoutParams.WRAP_CONTENT);
        panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        panel.setLayoutParams(panelParams);

        RelativeLayout titleBar = new RelativeLayout(this.dialogContext);
        // body is placed BELOW this id, so the title bar must keep it.
        titleBar.setId(4119);
        RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(
                this.width * 7 / 8, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        titleBar.setLayoutParams(titleBarParams);
        titleBar.setBackgroundDrawable(cm.getScaledDrawable("assets/mail/draw_mail_title.png",
                scale));

        this.closeIcon = new ImageView(this.dialogContext);
        RelativeLayout.LayoutParams closeIconParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        closeIconParams.setMargins(0, 0, this.scaleForScreenHalf(20), 0);
        closeIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        this.closeIcon.setLayoutParams(closeIconParams);
        this.closeIcon.setImageDrawable(cm.getScaledDrawable("assets/mail/draw_mail_detail_close.png",
                scale));

        TextView titleText = new TextView(this.dialogContext);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleParams.setMargins(0, this.scaleForScreenHalf(20), 0,
                this.scaleForScreenHalf(20));
        titleText.setLayoutParams(titleParams);
        titleText.setText("提  示");
        titleText.setTextSize(20.0F);
        titleText.getPaint().setFakeBoldText(true);
        titleText.setTextColor(Color.WHITE);

        RelativeLayout body = new RelativeLayout(this.dialogContext);
        // The body's height is fixed rather than wrapped; messageBox sits at its top and buttonRow
        // is pinned to its bottom.
        RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(
                this.width * 7 / 8, this.width * 1 / 2);
        bodyParams.addRule(RelativeLayout.BELOW, titleBar.getId());
        body.setLayoutParams(bodyParams);

        body.setBackgroundDrawable(cm.getScaledDrawable("assets/mail/draw_mail_detail_bg.png",
                scale));

        LinearLayout messageBox = new LinearLayout(this.dialogContext);
        // messageBox has no vertical rule, so it sits at the body's top; the top padding of
        // scaleForScreenHalf(100) is what moves the text down into the body.
        messageBox.setPadding(this.scaleForScreenHalf(40),
                this.scaleForScreenHalf(100), this.scaleForScreenHalf(20),
                this.scaleForScreenHalf(40));
        RelativeLayout.LayoutParams messageBoxParams = new RelativeLayout.LayoutParams(
                this.width * 3 / 4, RelativeLayout.LayoutParams.WRAP_CONTENT);
        messageBox.setOrientation(LinearLayout.VERTICAL);
        messageBoxParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        messageBox.setGravity(Gravity.CENTER);
        messageBox.setLayoutParams(messageBoxParams);

        TextView messageText = new TextView(this.dialogContext);
        messageText.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        messageText.setTextSize(18.0F);
        messageText.getPaint().setFakeBoldText(true);
        messageText.setTextColor(Color.WHITE);
        messageText.setLayoutParams(messageParams);
        messageText.setText(this.message);

        LinearLayout buttonRow = new LinearLayout(this.dialogContext);
        buttonRow.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams buttonRowParams = new RelativeLayout.LayoutParams(
                this.width * 3 / 4, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonRowParams.setMargins(0, this.scaleForScreenHalf(40), 0,
                this.scaleForScreenHalf(40));
        buttonRowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        buttonRow.setLayoutParams(buttonRowParams);
        // This rule is added after setLayoutParams but still applies, because buttonRow holds this
        // same params object.
        buttonRowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 on each cell shares the row's spare width equally between them. With both cells
        // each takes half of what is left after their buttons; with only the buy cell it takes all
        // of it.
        cellParams.weight = 1.0F;

        LinearLayout buyCell = new LinearLayout(context);
        buyCell.setGravity(Gravity.CENTER);
        buyCell.setLayoutParams(cellParams);

        this.buyBtn = new ImageView(context);
        LinearLayout.LayoutParams buyBtnParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.buyBtn.setLayoutParams(buyBtnParams);
        this.buyBtn.setBackgroundDrawable(cm.getScaledDrawable("assets/mail/draw_mail_detail_goumai_btn.png",
                scale));

        LinearLayout closeCell = new LinearLayout(context);
        closeCell.setGravity(Gravity.CENTER);
        // closeCell shares cellParams with buyCell, so both cells carry the same weight.
        closeCell.setLayoutParams(cellParams);

        this.closeBtn = new ImageView(context);
        LinearLayout.LayoutParams closeBtnParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        this.closeBtn.setLayoutParams(closeBtnParams);
        this.closeBtn.setBackgroundDrawable(cm.getScaledDrawable("assets/mail/draw_mail_detail_close_btn.png",
                scale));

        titleBar.addView(titleText);
        titleBar.addView(this.closeIcon);
        buyCell.addView(this.buyBtn);
        buttonRow.addView(buyCell);
        // Only type 2 puts the close button on screen; the close icon in the title bar is attached
        // for every type, so the dialog can always be closed without buying.
        if (this.type == 2) {
            closeCell.addView(this.closeBtn);
            buttonRow.addView(closeCell);
        }
        panel.addView(titleBar);
        panel.addView(body);
        messageBox.addView(messageText);
        body.addView(messageBox);
        body.addView(buttonRow);
        root.addView(panel);
        // Each show call builds fresh views and replaces the content, so the button fields refer
        // to the views from the latest call.
        setContentView(root);
        // Both close controls set result 0 and the buy button sets 1 before calling dismiss, which
        // turns that value into the callback's flag.
        this.closeIcon.setOnClickListener(new TipDialogIconCloseListener(this));
        this.closeBtn.setOnClickListener(new TipDialogCloseListener(this));
        this.buyBtn.setOnClickListener(new TipDialogBuyListener(this));
    }
}
