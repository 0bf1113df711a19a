/*
 * Posted by VivoDownloadThread with the fetched URL. It queues a download of the vivo game-center
 * package through DownloadManager and reports the returned status with MessageDialogHelper.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.model.DownloadRequest;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.MessageDialogHelper;
import com.telrelix.gamecenter.sdk.offline.util.DownloadManager;

final class VivoDownloadStatusTask implements Runnable {

    final VivoDownloadThread owner;
    final String result;

    VivoDownloadStatusTask(VivoDownloadThread owner, String result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        DownloadRequest request = new DownloadRequest();
        request.type = 0;
        request.url = result;
        request.appId = 1001;
        request.title = "vivo官方游戏中心";
        request.packageName = "com.vivo.game";
        // The activity is reached through the owner chain: the VivoDownloadThread, then its
        // VivoDownloadConfirm, then the VivoInstallPrompt that holds the activity.
        int status = DownloadManager.getInstance(owner.owner.owner.activity).download(request);
        // DOWNLOADING and INSTALLING both show the in-progress text. Any other status shows the
        // download-started text.
        if (status == DownloadManager.DOWNLOADING) {
            MessageDialogHelper.getInstance(owner.owner.owner.activity).show("正在下载~,请稍等！");
        } else if (status == DownloadManager.INSTALLING) {
            MessageDialogHelper.getInstance(owner.owner.owner.activity).show("正在下载~,请稍等！");
        } else {
            MessageDialogHelper.getInstance(owner.owner.owner.activity).show("开始下载~,请稍等！");
        }
    }
}
