/*
 * Reports one recorded charge on a separate thread, so MoneyTreeBiz.addCharge does not wait on the
 * request.
 */
package com.telrelix.gamecenter.sdk.offline.core;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

final class ChargeReportThread extends Thread{
    final  MoneyTreeBiz owner;
    final String chargeId;
    ChargeReportThread(MoneyTreeBiz owner, String chargeId) {
        super();
        this.owner = owner;
        this.chargeId = chargeId;
    }
    @Override
    public final void run() {
       // A chargeId that is not a decimal int makes parseInt throw here.
       ApiRequester.getInstance(owner.context).report(SdkAPI.getToken(), 4, 108, Integer.parseInt(chargeId));
    }
}
