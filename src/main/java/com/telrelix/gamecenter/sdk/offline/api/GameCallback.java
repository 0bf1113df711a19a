package com.telrelix.gamecenter.sdk.offline.api;

/**
 * 回调
 */
public interface GameCallback {
}
