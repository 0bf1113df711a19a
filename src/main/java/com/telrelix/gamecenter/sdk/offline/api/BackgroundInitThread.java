/*
 * Runs AccountLoader initialization on its own thread, using the shared context held in AppInfo.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.AccountLoader;

final class BackgroundInitThread extends Thread {
    @Override
    public final void run() {
        new AccountLoader(AppInfo.context).init();
    }
}
