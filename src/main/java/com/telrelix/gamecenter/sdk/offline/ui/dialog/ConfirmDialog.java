/*
 * Shows a message above a confirm and a cancel button, on a background image. The constructor
 * reads the screen width and the button labels once, and show() uses them to size and fill new
 * views on every call. ConfirmClickListener calls the optional ConfirmDialogListener and then
 * dismisses. CancelClickListener only dismisses. ButtonTouchListener swaps the confirm button's
 * image while it is pressed.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.StringResources;
import com.telrelix.gamecenter.sdk.offline.util.ImageCache;

/**
 * Confirm/cancel dialog built entirely in code, with button images loaded through ImageCache.
 * The view tree is built in show(), not in the constructor.
 */
public final class ConfirmDialog extends Dialog {
	private TextView messageView = null;
    private Button confirmButton = null;
    private Button cancelButton = null;
    private String message = null;
    private String confirmText = null;
    private String cancelText = null;
    private String confirmInfo = null;
    private Context context = null;
    protected ImageCache drawableLoader = null;
    /**
     * Display width in pixels at construction. Each button is a third of it, and widths under 500
     * get extra padding.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * One shared instance. Only the confirm button gets it; the cancel button keeps a fixed image.
     */
    private View.OnTouchListener touchListener = new ButtonTouchListener(this);
    /**
     * Package-visible so ConfirmClickListener can read it. If it stays null, confirm only
     * dismisses.
     */
    ConfirmDialogListener listener;

    public ConfirmDialog(Context ctx, String msg) {
        super(ctx, android.R.style.Theme_Panel);
        // Window.FEATURE_NO_TITLE must be requested before any content view is set, which is why
        // it is done here and not in show(), where setContentView runs.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        context = ctx;
        this.drawableLoader = ImageCache.getInstance(this.context);

        final WindowManager manager = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        // Metrics are read only once, so a rotation after construction does not change the button
        // widths computed in show().
        manager.getDefaultDisplay().getMetrics(metrics);
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        
        // Labels are resolved from StringResources by key at construction only.
        this.confirmText = StringResources.getString(this.context, "lab_confirm");
        this.cancelText = StringResources.getString(this.context, "lab_cancel");
        if (this.confirmInfo == null)
            this.confirmInfo = StringResources.getString(this.context, "lab_confirm_info");
        
        message = msg;
    }

    /** Lottery prompt (SdkAPI.showLotteryPage) with the player's gold and diamonds. */
    public ConfirmDialog(Context ctx, int gold, int diamond) {
        // For example, gold 120 and diamond 5 give the message 金币：120    钻石：5, with four spaces
        // between the two parts.
        this(ctx, "金币：" + gold + "    钻石：" + diamond);
    }

    /**
     * Read when confirm is tapped, so it can be set before or after show() as long as it is set
     * before the tap.
     */
    public final void setListener(ConfirmDialogListener listener) {
    	this.listener = listener;
    }
    
    public final void setConfirmInfo(String info) {
    	this.confirmInfo = info;
    }

    @Override
    public final void show() {
        // The dialog is shown first and its content is set at the end. Each show() call builds a
        // new view tree with new listeners, replacing the previous content.
        super.show();

        //1 init Views
        messageView = new TextView(context);
        messageView.setText(message);
        // The string 1019 parsed as hex gives id 4121. The button row's BELOW rule parses the same
        // string, so both must stay equal for the row to sit under the message.
        messageView.setId(Integer.valueOf("1019",16));
        messageView.setTextColor(Color.rgb(0, 139, 139));
        messageView.setTextSize(16f);
        RelativeLayout.LayoutParams messageLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        messageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Margins and paddings in this method are raw pixels, not scaled for density.
        messageLayoutParams.setMargins(20, 10, 20, 40);
        messageView.setLayoutParams(messageLayoutParams);

        LinearLayout buttonContainer = new LinearLayout(context);
        buttonContainer.setGravity(Gravity.CENTER);
        buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams buttonsParams = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        buttonsParams.addRule(RelativeLayout.BELOW, Integer.valueOf("1019",16));
        buttonsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        buttonContainer.setLayoutParams(buttonsParams);

        LinearLayout confirmLayout = new LinearLayout(context);
        confirmLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams confirmLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Both cells have weight 1, so they split the row width evenly and each one centers its
        // button.
        confirmLayoutParams.weight = 1;
        confirmLayout.setLayoutParams(confirmLayoutParams);

        LinearLayout cancelLayout = new LinearLayout(context);
        cancelLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams cancelLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        cancelLayoutParams.weight = 1;
        cancelLayout.setLayoutParams(cancelLayoutParams);

        confirmButton = new Button(context);
        this.confirmButton.setText(confirmText);
        this.confirmButton.setTextColor(Color.WHITE);
        confirmButton.setBackgroundDrawable(this.drawableLoader
                .getDrawable("assets/pic/draw_confirm_info_confirm_btn.png"));
        // Each button is a third of the screen width, e.g. 360 px on a 1080 px display, so the two
        // buttons together take two thirds of it.
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(
                screenWidth / 3, LayoutParams.WRAP_CONTENT);
        confirmButton.setOnTouchListener(touchListener);
        confirmButton.setLayoutParams(confirmParams);
        
        cancelButton = new Button(context);
        this.cancelButton.setText(cancelText);
        this.cancelButton.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                screenWidth / 3, LayoutParams.WRAP_CONTENT);
        cancelButton.setLayoutParams(cancelParams);
        cancelButton.setBackgroundDrawable(this.drawableLoader
                .getDrawable("assets/pic/draw_confirm_info_cancel_btn.png"));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        //2 add Views to Layout
        confirmLayout.addView(confirmButton);
        cancelLayout.addView(cancelButton);

        buttonContainer.addView(confirmLayout);
        buttonContainer.addView(cancelLayout);

        RelativeLayout noticeLayout = new RelativeLayout(context);
        noticeLayout.setPadding(20, 20, 20, 20);
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        messageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        noticeLayout.setLayoutParams(messageParams);
        // The background image sits on noticeLayout, which wraps the message and the buttons, so
        // the image stretches to their size plus the 20 px padding.
        noticeLayout.setBackgroundDrawable(drawableLoader
                .getDrawable("assets/pic/draw_confirm_info_bg.png"));
        
        RelativeLayout contentLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        contentLayout.setLayoutParams(contentParams);

        noticeLayout.addView(messageView);
        noticeLayout.addView(buttonContainer);

        contentLayout.addView(noticeLayout);
        // Screens narrower than 500 px get another 20 px of padding around the notice; wider
        // screens get none.
        if (this.screenWidth < 500)
        	contentLayout.setPadding(20, 20, 20, 20);
        this.setContentView(contentLayout);
    }
}
