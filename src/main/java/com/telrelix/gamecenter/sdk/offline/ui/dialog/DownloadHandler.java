/*
 * Applies download progress and results to the download dialog. The dialog creates this handler as
 * a field, so it runs on the constructing thread's Looper while DownloadTask sends to it from a
 * worker thread. what 1 redraws the progress bar, what 3 resets to the start state, and what 4
 * extracts the files and, when resources are present, switches to the claim state.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.core.NewYearManager;

final class DownloadHandler extends Handler {
	final NewYearDownloadDialog dialog;
	
	DownloadHandler(NewYearDownloadDialog dialog) {
		this.dialog = dialog;
	}
	
	@SuppressWarnings("deprecation")
	@Override
    public final void handleMessage(Message msg) {
		switch (msg.what) {
        case 1:
            // obj must be an Integer percentage, or this cast fails. For example, 40 crops the
            // progress image to 40 % of its width before scaling.
            int progress = (Integer) msg.obj;
            Bitmap bitmap = this.dialog.createProgressBitmap(progress, this.dialog.scale);
            BitmapDrawable drawable = new BitmapDrawable(this.dialog.context.getResources(), bitmap);
            // Each update replaces the background with a newly created bitmap. The source image is
            // decoded once and kept on the dialog.
            this.dialog.progressImage.setBackgroundDrawable(drawable);
            break;
        // what 3 is sent by DownloadTask when the download throws; the dialog goes back to state 1,
        // saved too, so the user can start it again, now or when the dialog opens again.
        case 3:
            Toast.makeText(this.dialog.context, "下载失败，请检查网络", Toast.LENGTH_SHORT)
                    .show();
            this.dialog.state = 1;
            NewYearManager.getInstance().setDownloadStatus(this.dialog.state);
            this.dialog.firstStepDone = false;
            this.dialog.actionButton.setVisibility(View.VISIBLE);
            this.dialog.progressLayout.setVisibility(View.GONE);
            this.dialog.contentLayout
                    .setBackgroundDrawable(this.dialog.cm
                            .getDrawable("assets/download/draw_newyear_download_first_bg.png",
                                    this.dialog.scale));
            break;
        case 4:
            // Extraction runs here, on the handler's thread, before the cached-resource check.
            NewYearManager.getInstance().extractAndCleanup();
            NewYearManager.getInstance();
            if (NewYearManager.hasCachedResources()) {
                // State 3 is kept only in memory, and the saved status stays 2 until the claim
                // saves 4. If no cached resources are found, the dialog stays in state 2 with the
                // progress bar showing.
                this.dialog.state = 3;
                this.dialog.actionButton.setVisibility(View.VISIBLE);
                this.dialog.actionButton
                        .setBackgroundDrawable(this.dialog.cm
                                .getDrawable("assets/download/draw_newyear_download_get_btn.png",
                                        this.dialog.scale));
                this.dialog.progressLayout.setVisibility(View.GONE);
                this.dialog.contentLayout
                        .setBackgroundDrawable(this.dialog.cm
                                .getDrawable("assets/download/draw_newyear_download_third_bg.png",
                                        this.dialog.scale));
            }
            break;
        default:
            break;
        }
        super.handleMessage(msg);
	}

}
