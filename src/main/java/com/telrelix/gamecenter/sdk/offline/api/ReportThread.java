/*
 * Sends a report through ApiClient with the SdkAPI token and account id, both read when the thread
 * runs rather than when it is created.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;

final class ReportThread extends Thread {
    @Override
    public final void run() {
        new ApiClient(AppInfo.context).report(SdkAPI.getToken(), SdkAPI.getCurrentAccountId());
    }
}
