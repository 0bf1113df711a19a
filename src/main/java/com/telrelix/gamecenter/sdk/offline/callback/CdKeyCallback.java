package com.telrelix.gamecenter.sdk.offline.callback;

/**
 * Passed by the game to showCDKey; the exchange result is not handed to it (MessageHandler 18).
 */
public interface CdKeyCallback {
}
