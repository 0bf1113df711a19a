/*
 * Installs the already downloaded APK file with ApkInstaller, using the activity of the
 * VivoInstallPrompt that created this handler.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.ui.dialog.ConfirmDialogListener;
import com.telrelix.gamecenter.sdk.offline.util.ApkInstaller;

import java.io.File;

final class VivoInstallConfirm implements ConfirmDialogListener {

    final VivoInstallPrompt owner;
    final File apkFile;

    VivoInstallConfirm(VivoInstallPrompt owner, File file) {
        this.owner = owner;
        this.apkFile = file;
    }

    @Override
    public final void onConfirm() {
        ApkInstaller.install(owner.activity, apkFile);
    }
}
