/*
 * Reloads session and cache state, runs fast login, then loads the local store, mails and lists
 * for the logged-in user, all in order on one worker thread.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.util.CacheManager;
import com.telrelix.gamecenter.sdk.offline.core.ListManager;
import com.telrelix.gamecenter.sdk.offline.core.LocalStore;
import com.telrelix.gamecenter.sdk.offline.core.MailBiz;
import com.telrelix.gamecenter.sdk.offline.core.SessionManager;

final class LoginRefreshThread extends Thread {
    LoginRefreshThread() {
    }

    @Override
    public final void run() {
        SessionManager.getInstance(AppInfo.context).load();
        CacheManager.getInstance(AppInfo.context).load();
        // The token and uid below are read anew after fastLogin returns, so each later load uses
        // the values current at that point.
        SdkAPI.fastLogin();
        LocalStore.getInstance(AppInfo.context).load(SdkAPI.getToken());
        MailBiz.getInstance().loadMails(SdkAPI.getToken());
        ListManager.getInstance(AppInfo.context).load(SdkAPI.getUid());
    }
}
