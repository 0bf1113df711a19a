package com.telrelix.gamecenter.sdk.offline;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.model.Account;
import com.telrelix.gamecenter.sdk.offline.model.ItemRef;
import com.telrelix.gamecenter.sdk.offline.model.PlayerInfo;
import com.telrelix.gamecenter.sdk.offline.model.Product;

import java.util.HashMap;
import java.util.Map;

/**
 * Global SDK state, set by initAPI/initAPIT and the login.
 */
public final class AppInfo {
	public static Context context;
	public static int appId;
	public static int gameId;
	public static int initStatus;
	public static String initData;
	// set by a successful login; null when nobody is logged in
	public static Account currentAccount;
	public static PlayerInfo playerInfo = new PlayerInfo();
	public static ItemRef itemRef = new ItemRef();
	// JSON shown to the web pages (player info or the caller's data)
	public static String pageData;
	public static int totalPrice;
	public static Map<Integer, Product> productMap = new HashMap<Integer, Product>();
	public static long regTime;
}
