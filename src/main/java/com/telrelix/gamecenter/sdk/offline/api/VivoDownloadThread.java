/*
 * Fetches a download URL on a background thread and saves it under the vivo package key with
 * SdkAPI.saveConfig. It then posts a VivoDownloadStatusTask to the activity's handler so the
 * download starts there.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.text.TextUtils;

import com.telrelix.gamecenter.sdk.offline.util.HttpClient;
import com.telrelix.gamecenter.sdk.offline.util.SdkLog;

final class VivoDownloadThread extends Thread {

    final VivoDownloadConfirm owner;

    VivoDownloadThread(VivoDownloadConfirm owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        String url = HttpClient.get("https://appstore.bbk.com/appinfo/downloadApp?id=49663&package_name=com.vivo.game&token=YOUR_VIVO_TOKEN&cfrom=24&version=10&cp=熊出没之熊大快跑");
        SdkLog.debug("debug", "debug" + url);
        // An empty or null reply sends message 3 to the handler and returns. In that case no URL
        // is saved and no download task is posted.
        if (!TextUtils.isEmpty(url)) {
            SdkAPI.saveConfig("com.vivo.game", url);
        } else {
            SdkAPI.getHandler(owner.owner.activity).sendEmptyMessage(3);
            return;
        }

        SdkAPI.getHandler(owner.owner.activity).post(new VivoDownloadStatusTask(this, url));
    }
}
