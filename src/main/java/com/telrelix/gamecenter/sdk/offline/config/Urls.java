package com.telrelix.gamecenter.sdk.offline.config;

/**
 * Server address setting. Every request and page of the SDK goes to baseUrl; set it with
 * setBaseUrl (or the system property gamecenter.base.url before this class loads).
 */
public final class Urls {
	public static String baseUrl;
	public static String centerUrl;
	public static String oldRankUrl;
	public static String bearActivityUrl;
	public static String daiJinJuanUrl;
	public static String kefuUrl;
	public static String bearRechargeUrl;
	public static String bearActionUrl;
	public static String qqActionUrl;

	static {
		setBaseUrl(System.getProperty("gamecenter.base.url", "http://localhost:8765/"));
	}

	public static void setBaseUrl(String url) {
		baseUrl = url.endsWith("/") ? url : url + "/";
		centerUrl = baseUrl + "page/center";
		oldRankUrl = baseUrl + "page/oldRank";
		bearActivityUrl = baseUrl + "page/bearActivity";
		daiJinJuanUrl = baseUrl + "page/daiJinJuan";
		kefuUrl = baseUrl + "page/kefu";
		bearRechargeUrl = baseUrl + "page/bearRecharge";
		bearActionUrl = baseUrl + "page/bearAction";
		qqActionUrl = baseUrl + "page/qqAction";
	}
}
