/*
 * Chooses between offering to install a downloaded vivo game-center APK and offering to download
 * it. It reads the saved URL under the package key and maps its file name into
 * StorageConfig.downloadDir. If that file parses as a package archive, an install dialog is shown.
 * Otherwise the saved value is cleared and a download dialog leads to VivoDownloadConfirm.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.telrelix.gamecenter.sdk.offline.ui.dialog.ConfirmDialog;
import com.telrelix.gamecenter.sdk.offline.util.FileUtil;
import com.telrelix.gamecenter.sdk.offline.util.StorageConfig;

import java.io.File;

final class VivoInstallPrompt implements Runnable {

    final Activity activity;

    VivoInstallPrompt(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String savePath = SdkAPI.readConfig("com.vivo.game");
        if (!TextUtils.isEmpty(savePath)) {
            File file = new File(StorageConfig.downloadDir, FileUtil.getFileName(savePath));
            if (file.exists()) {
                PackageInfo pi = activity.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                // The file counts as ready only if the package manager can parse it and reports a
                // positive versionCode. A file that fails this check falls through to the download
                // path.
                if (pi != null && pi.versionCode > 0) {
                    ConfirmDialog dialog = new ConfirmDialog(activity, "vivo官方游戏中心已下载完成，是否立即安装？");
                    dialog.setListener(new VivoInstallConfirm(this, file));
                    dialog.show();
                    return;
                }
            }
        }

        // Clearing the key here means a later run finds no saved URL until a new download saves
        // one.
        SdkAPI.saveConfig("com.vivo.game", "");

        ConfirmDialog dialog = new ConfirmDialog(activity, "安装vivo官方游戏中心，更多免费礼包等你拿！确定立即下载安装？");
        dialog.setListener(new VivoDownloadConfirm(this));
        dialog.show();
    }
}
