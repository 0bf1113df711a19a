/*
 * Queries game state through ApiClient with the given data, pay limit and current token, then
 * relays the JSON reply to a Unity game object. When the reply says the player is not in game,
 * mails are reloaded before the reply is relayed.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;
import com.telrelix.gamecenter.sdk.offline.core.MailBiz;

import org.json.JSONObject;

final class UnityGameStateThread extends Thread {
    final String data;
    final String payLimit;
    final String gameObjectName;

    UnityGameStateThread(String data, String payLimit, String gameObjectName) {
        this.data = data;
        this.payLimit = payLimit;
        this.gameObjectName = gameObjectName;
    }

    @Override
    public final void run() {
        try {
            JSONObject json = new ApiClient(AppInfo.context).gameState(data, payLimit, SdkAPI.getToken());
            // A null reply is still answered with an empty string, so Unity hears back unless an
            // exception is thrown.
            if (json == null) {
                SingleAPI.sendMessageToUnity(gameObjectName, "");
            } else {
                if (json.has("data")) {
                    // This local shadows the data field, which is used only for the request above.
                    JSONObject data = json.getJSONObject("data");
                    if (data != null && data.has("isInGame")) {
                        int isInGame = data.getInt("isInGame");
                        // Any isInGame value other than 1, for example 0, reloads mails before the
                        // reply is sent. A missing data object or a missing isInGame field skips
                        // the reload.
                        if (isInGame != 1) {
                            MailBiz.getInstance().loadMails(SdkAPI.getToken());
                        }
                    }
                }
                SingleAPI.sendMessageToUnity(gameObjectName, json.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
