/*
 * Fetches the network config on a background thread and keeps the result with CacheManager.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.NetworkConfigApi;
import com.telrelix.gamecenter.sdk.offline.util.CacheManager;

public final class ResultSaveThread extends Thread {
    @Override
    public final void run() {
        String networkConfigResult = new NetworkConfigApi(AppInfo.context).fetch();
        // Only an exact empty string is skipped. The constant-first comparison never throws, so
        // any other result reaches save.
        if (!"".equals(networkConfigResult)) {
            CacheManager.getInstance(AppInfo.context).save(networkConfigResult);
        }
    }
}
