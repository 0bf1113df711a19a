/*
 * Moves the download dialog through its two click steps: starting the download in state 1, and
 * claiming the reward in state 3 once DownloadHandler has marked the download done.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.core.NewYearManager;

final class DownloadClickListener implements View.OnClickListener {
	final NewYearDownloadDialog dialog;
	
	DownloadClickListener(NewYearDownloadDialog dialog) {
		this.dialog = dialog;
	}

	@Override
    public final void onClick(View v) {
        // DownloadHandler clears firstStepDone on failure so a retry can pass. This step sets
        // state 2, so one click never also reaches the claim branch.
        if (this.dialog.state == 1 && !this.dialog.firstStepDone) {
        	this.dialog.firstStepDone = true;
        	this.dialog.state = 2;
            // State 2 is saved before the thread starts.
            NewYearManager.getInstance().setDownloadStatus(
            		this.dialog.state);
            this.dialog.actionButton.setVisibility(View.GONE);
            this.dialog.progressLayout.setVisibility(View.VISIBLE);
            this.dialog.contentLayout
                    .setBackgroundDrawable(this.dialog.cm
                            .getDrawable("assets/download/draw_newyear_download_second_bg.png",
                                    this.dialog.scale));
            // The download runs off the UI thread, and its results come back as messages to the
            // dialog's handler.
            new Thread(new DownloadTask(this.dialog)).start();
        }
        // Runs only after the handler has set state 3. It persists status 4, adds 8 red packets,
        // grants the reward in Unity, closes this dialog and opens the red packet dialog with the
        // updated count. rewardClaimed blocks a repeat claim.
        if (this.dialog.state == 3 && !this.dialog.rewardClaimed) {
            NewYearManager.getInstance().setDownloadStatus(4);
            this.dialog.rewardClaimed = true;

            // For example, an incoming count of 3 becomes 11, and that value is handed to
            // RedPacketDialog.
            this.dialog.redPacketCount = this.dialog.redPacketCount + 8;
            SingleAPI.sendMessageToUnity("giveUserReward",
                    "{\"status\":1,\"data\":[\"14_8\"]}");
            // Dismissing first also sends unlockBtn. The fields read below are still held by this
            // object.
            this.dialog.dismiss();
            NewYearManager.getInstance();
            NewYearManager.reportPageEvent("资源下载界面",
                    "周年活动界面");
            new RedPacketDialog(
                    this.dialog.context, this.dialog.redPacketCount, this.dialog.layoutType,
                    this.dialog.activityKey, this.dialog.hideFirstItem).show();
        }
	}
}
