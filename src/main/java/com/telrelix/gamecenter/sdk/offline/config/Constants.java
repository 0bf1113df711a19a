package com.telrelix.gamecenter.sdk.offline.config;

public final class Constants {
	// 0: initAPI (Java game), 1: initAPIT (Unity)
	public static int curDeveloperType = 0;
	public static int curPosition = 0;
	public static boolean isDownloadMoneyTree = false;
	// protocol version sent to the web pages
	public static int api = 1;
	// storage directory below the storage root, ends with "/"
	public static String PATH_CONFIG = "gamecenter/config/";
}
