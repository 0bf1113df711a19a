/*
 * Sends the given level through ApiClient.setLevel on a worker thread. No token is read, and
 * nothing is passed back to Unity.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class AddChenJiuThread extends Thread {
    final int level;

    AddChenJiuThread(int level) {
        this.level = level;
    }

    @Override
    public final void run() {
        new ApiClient(AppInfo.context).setLevel(level);
    }
}
