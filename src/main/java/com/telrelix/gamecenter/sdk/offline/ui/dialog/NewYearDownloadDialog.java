/*
 * Runs the resource download step of the activity. A full-screen dialog's action button starts a
 * download, the dialog shows its progress, and the user then claims a red packet reward. The
 * download status is read from NewYearManager at construction and picks the layout in show().
 * DownloadClickListener moves the status from 1 to 2 and later to 4, DownloadTask downloads on a
 * worker thread, and DownloadHandler applies progress, failure and completion back on the dialog.
 * The package-visible fields are the state these classes share.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.core.NewYearManager;
import com.telrelix.gamecenter.sdk.offline.util.BitmapUtil;

public final class NewYearDownloadDialog extends BaseDialog {
	private ImageView closeButton = null;
    ImageView actionButton = null;
    ImageView progressImage = null;
    RelativeLayout progressLayout = null;
    RelativeLayout contentLayout = null;
    private Bitmap progressBitmap = null;
    /**
     * Download status: 1 lets the action button start, 2 means a download was started, 3 means
     * resources are ready to claim, and 4 is saved once claimed. Other values leave the action
     * button without an image in show(), and no click step matches them.
     */
    int state = 0;
    /**
     * Set on the first click and cleared by DownloadHandler when a download fails.
     */
    boolean firstStepDone = false;
    /**
     * Guards the claim so the reward and the 8 extra red packets are granted at most once per
     * dialog.
     */
    boolean rewardClaimed = false;
    int redPacketCount = 0;
    String activityKey = "";
    private int taskId = -1;
    int layoutType = 0;
    boolean hideFirstItem = false;
    /**
     * Static, so it is shared by all instances; dismiss() clears it.
     */
    public static boolean showing = false;

    public NewYearDownloadDialog(Context cxt, int redPacketCount, int layoutType, int taskId, String activityKey, boolean hideFirstItem) {
        super(cxt, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.redPacketCount = redPacketCount;
        this.activityKey = activityKey;
        this.layoutType = layoutType;
        this.taskId = taskId;
        this.hideFirstItem = hideFirstItem;
        // The saved status decides the first screen, so a download that was started but not
        // finished reopens in state 2.
        this.state = NewYearManager.getInstance().getDownloadStatus();
    }

    /**
     * Crops the left progress percent of the progress image and scales it by scale on both axes. A
     * 300 px wide image at progress 50 gives a 150 px crop, about 225 px after scaling by 1.5.
     * Progress 0 or above 100 makes createBitmap throw, which is caught and yields null.
     */
    final Bitmap createProgressBitmap(int progress, float scale) {
        Bitmap resultBitmap = null;
        try {
            if (this.progressBitmap == null) {
                this.progressBitmap = BitmapUtil.loadBitmap("assets/download/draw_newyear_download_progress.png");
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            resultBitmap = Bitmap.createBitmap(this.progressBitmap, 0, 0,
                    this.progressBitmap.getWidth() * progress / 100,
                    this.progressBitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultBitmap;
    }

    /**
     * Created with the dialog, so it posts to the Looper of the constructing thread. That thread
     * has to be the UI thread, because the handler changes views.
     */
    Handler handler = new DownloadHandler(this);

    @Override
    public final void dismiss() {
    	// Also reached from show()'s catch and from the reward claim, so those paths notify Unity
    	// too.
    	showing = false;
    	SingleAPI.sendMessageToUnity("unlockBtn", "");
        super.dismiss();
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void show() {
        super.show();
        try {
            // Called before any view is built, so the version is saved even if building then
            // fails.
            NewYearManager.getInstance().setActivityVersion(taskId);
            this.getWindow().setBackgroundDrawable(
                    cm.getDrawable("assets/adImg/translate.png"));

            RelativeLayout parentLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            parentLayout.setLayoutParams(parentParams);

            contentLayout = new RelativeLayout(context);
            // Same 34:27 box as the exchange detail dialog, four fifths of the screen width, e.g.
            // 864 by 686 px on a 1080 px screen.
            RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                    screenWidth * 4 / 5, screenWidth * 4 * 540 / 3400);
            // 活动大图
            contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentLayout.setLayoutParams(contentParams);

            closeButton = new ImageView(context);
            RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeParams.setMargins(0, scaleForScreenHalf(40),
                    scaleForScreenHalf(40), 0);
            closeButton.setLayoutParams(closeParams);
            closeButton.setBackgroundDrawable(cm.getDrawable(
                    "assets/download/draw_newyear_download_close_btn.png",
                    this.scale));

            actionButton = new ImageView(context);
            RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            newParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            newParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            newParams.setMargins(0, 0, 0, this.scaleForScreenHalf(100));
            actionButton.setLayoutParams(newParams);

            progressLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams progressLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            progressLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            progressLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            progressLayoutParams.setMargins(0, 0, 0, this.scaleForScreenHalf(120));
            progressLayout.setLayoutParams(progressLayoutParams);
            progressLayout
                    .setBackgroundDrawable(cm
                            .getDrawable("assets/download/draw_newyear_download_progress_bg.png",
                                    this.scale));
            // The progress bar starts hidden in every state, and DownloadClickListener shows it
            // when a download starts.
            progressLayout.setVisibility(View.GONE);

            progressImage = new ImageView(context);
            RelativeLayout.LayoutParams progressImageParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            progressImage.setLayoutParams(progressImageParams);

            contentLayout.addView(closeButton);
            contentLayout.addView(actionButton);
            progressLayout.addView(progressImage);
            contentLayout.addView(progressLayout);
            parentLayout.addView(contentLayout);
            setContentView(parentLayout);

            closeButton.setOnClickListener(new CloseClickListener(this));
            // Both listeners are attached before the state switch, so the buttons respond even in
            // states that set no images.
            actionButton.setOnClickListener(new DownloadClickListener(this));

            switch (state) {
            case 1:
                contentLayout.setBackgroundDrawable(cm.getDrawable(
                        "assets/download/draw_newyear_download_first_bg.png",
                        this.scale));
                actionButton.setBackgroundDrawable(cm.getDrawable(
                        "assets/download/draw_newyear_download_btn.png",
                        this.scale));
                break;
            // A download left in state 2 shows the same start screen as state 1, with the progress
            // bar hidden.
            case 2:
                contentLayout.setBackgroundDrawable(cm.getDrawable(
                        "assets/download/draw_newyear_download_first_bg.png",
                        this.scale));
                actionButton.setBackgroundDrawable(cm.getDrawable(
                        "assets/download/draw_newyear_download_btn.png",
                        this.scale));
                break;
            // Resources that are already ready show the claim button on the first background.
            // DownloadHandler switches to the third background instead when a download finishes.
            case 3:
                contentLayout.setBackgroundDrawable(cm.getDrawable(
                        "assets/download/draw_newyear_download_first_bg.png",
                        this.scale));
                actionButton
                        .setBackgroundDrawable(cm
                                .getDrawable("assets/download/draw_newyear_download_get_btn.png",
                                        this.scale));
                break;
            default:
                break;
            }
        } catch (Exception e) {
            this.dismiss();
            e.printStackTrace();
        }
    }

}
