/*
 * Handles the confirm button of VivoInstallPrompt's download dialog. It starts a
 * VivoDownloadThread, so the URL request runs in a new thread rather than inside onConfirm.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.ui.dialog.ConfirmDialogListener;

final class VivoDownloadConfirm implements ConfirmDialogListener {

    final VivoInstallPrompt owner;

    VivoDownloadConfirm(VivoInstallPrompt owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
        new VivoDownloadThread(this).start();
    }
}
