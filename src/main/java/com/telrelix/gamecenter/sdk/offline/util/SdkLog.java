package com.telrelix.gamecenter.sdk.offline.util;

/**
 * The SDK log under the name SdkAPI uses: same class as Logger.
 */
public final class SdkLog extends Logger {
}
