/*
 * Handles the confirm button of the QQ install prompt. It builds a DownloadRequest from the owning
 * QqPrompt's URL and package name, hands it to DownloadManager, and shows a message through
 * SdkAPI.showDialog based on the returned status.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.model.DownloadRequest;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ConfirmDialogListener;
import com.telrelix.gamecenter.sdk.offline.util.DownloadManager;

final class QqInstallConfirm implements ConfirmDialogListener {

    final QqPrompt owner;

    QqInstallConfirm(QqPrompt owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
        DownloadRequest request = new DownloadRequest();
        request.type = 0;
        request.url = owner.downloadUrl;
        request.appId = 1001;
        // Type "2" picks the movie-ticket app title. Every other type value falls back to the
        // browser title, which matches the wording QqPrompt chose.
        request.title = owner.type.equals("2") ? "QQ电影票" : "QQ浏览器";
        request.packageName = owner.packageName;
        int status = DownloadManager.getInstance(AppInfo.context).download(request);
        // Only INSTALLING gets the install-started text. DOWNLOADING and every other status show
        // the download-started text.
        if (status == DownloadManager.DOWNLOADING) {
            SdkAPI.showDialog("开始下载~,请稍等！");
        } else if (status == DownloadManager.INSTALLING) {
            SdkAPI.showDialog("开始安装~,请稍等！");
        } else {
            SdkAPI.showDialog("开始下载~,请稍等！");
        }
    }
}
