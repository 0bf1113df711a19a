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
        request.title = owner.type.equals("2") ? "QQ电影票" : "QQ浏览器";
        request.packageName = owner.packageName;
        int res = DownloadManager.getInstance(AppInfo.context).download(request);
        if (res == 4) {
            SdkAPI.showDialog("开始下载~,请稍等！");
        } else if (res == 3) {
            SdkAPI.showDialog("开始安装~,请稍等！");
        } else {
            SdkAPI.showDialog("开始下载~,请稍等！");
        }
    }
}
