package com.telrelix.gamecenter.sdk.offline.util;

/**
 * The same encoding as CodecUtil under the name UnityEncodedThread uses.
 */
public final class Encoder extends CodecUtil {
}
