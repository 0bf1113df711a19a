/*
 * Performs a fresh login for Unity on a background thread. It resets the session and local data,
 * calls fastLogin, notifies Unity, and then loads store data, mails and lists.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ListManager;
import com.telrelix.gamecenter.sdk.offline.biz.LocalDataManager;
import com.telrelix.gamecenter.sdk.offline.core.LocalStore;
import com.telrelix.gamecenter.sdk.offline.core.MailBiz;
import com.telrelix.gamecenter.sdk.offline.core.SessionManager;

final class UnityLoginThread extends Thread {
    final String gameObjectName;

    UnityLoginThread(String gameObjectName) {
        this.gameObjectName = gameObjectName;
    }

    @Override
    public final void run() {
        // The resets come before fastLogin and the loads come after it. As a result, the loads
        // read SdkAPI's token and uid only after the login call has returned.
        SessionManager.getInstance(AppInfo.context).clear();
        SessionManager.getInstance(AppInfo.context).refresh();
        LocalDataManager.getInstance(AppInfo.context).clear();
        SdkAPI.fastLogin();
        // Unity gets "1" only for a non-null, non-empty object name. It is sent before the store,
        // mail and list loads run.
        if (gameObjectName != null && !"".equals(gameObjectName)) {
            SingleAPI.sendMessageToUnity(gameObjectName, "1");
        }
        LocalStore.getInstance(AppInfo.context).load(SdkAPI.getToken());
        MailBiz.getInstance().loadMails(SdkAPI.getToken());
        ListManager.getInstance(AppInfo.context).load(SdkAPI.getUid());
    }
}
