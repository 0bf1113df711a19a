/*
 * Asks the user to install a missing QQ app. It picks the message and button text from type, shows
 * a ConfirmDialog on AppInfo.context, and passes itself to QqInstallConfirm so the confirm step
 * can read its URL and package name.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.ConfirmDialog;

final class QqPrompt implements Runnable {

    final String type;
    final String downloadUrl;
    final String packageName;

    QqPrompt(String type, String downloadUrl, String packageName) {
        this.type = type;
        this.downloadUrl = downloadUrl;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        String message = "您未安装\"QQ浏览器\"，无法领取特权礼包，确定立即安装\"QQ浏览器\"领取特权礼包?";
        String confirmText = "特权礼包";
        // Type "2" switches to the movie-ticket lottery wording. Any other type keeps the browser
        // gift-pack text.
        if (type.equals("2")) {
            message = "您未安装\"QQ电影票\"，无法进行礼包抽奖，确定立即安装\"QQ电影票\"参与礼包抽奖?";
            confirmText = "礼包抽奖";
        }
        ConfirmDialog dialog = new ConfirmDialog(AppInfo.context, message);
        dialog.setConfirmInfo(confirmText);
        dialog.setListener(new QqInstallConfirm(this));
        dialog.show();
    }
}
