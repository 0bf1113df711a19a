/*
 * Worker thread that updates nickname and phone through AccountLoader.collect, which also renames
 * the current account on success, and forwards the reply to Unity.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.AccountLoader;

final class UpdateUserThread extends Thread {
    final String nickName;
    final String phone;
    final String gameObjectName;

    UpdateUserThread(String nickName, String phone, String gameObjectName) {
        this.nickName = nickName;
        this.phone = phone;
        this.gameObjectName = gameObjectName;
    }

    @Override
    public final void run() {
        String value = new AccountLoader(AppInfo.context).collect(nickName, phone, SdkAPI.getToken());
        // gameObjectName is not checked for null here, and a failed request is forwarded as an
        // empty string.
        SingleAPI.sendMessageToUnity(gameObjectName, value);
    }
}
