package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class UnityLevelThread extends Thread {
    final int level;

    UnityLevelThread(int level) {
        this.level = level;
    }

    @Override
    public final void run() {
        new ApiClient(AppInfo.context).setLevel(level);
    }
}
