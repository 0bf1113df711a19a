/*
 * All server traffic passes through the static request method. It builds a URL-encoded body from
 * the caller's pairs plus common fields read from AppInfo, posts it with HttpClient.fetch, and
 * returns the reply text. toJson turns that text into an object for callers that check status. The
 * instance methods only fix the endpoint name and parameter names, and the instance context is
 * used only for package lookups. deviceId keeps one id per install in preferences so that every
 * request sends the same value.
 */
package com.telrelix.gamecenter.sdk.offline.core;

import android.content.Context;
import android.provider.Settings;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.config.Urls;
import com.telrelix.gamecenter.sdk.offline.model.UserMsgStore;
import com.telrelix.gamecenter.sdk.offline.util.ApkInstaller;
import com.telrelix.gamecenter.sdk.offline.util.HttpClient;
import com.telrelix.gamecenter.sdk.offline.util.SdkLog;
import com.telrelix.gamecenter.sdk.offline.util.ManifestUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;

/**
 * HTTP client of the game-centre server: each request is a form POST to Urls.baseUrl + "api/" +
 * name, with appId, gameId, channelId, deviceId and the current token added; the reply is JSON
 * {"status","data","msg"}. String requests return the reply text, "" when the server cannot be
 * reached.
 */
public class ApiClient {
	// packages of known game-cheat tools
	private static final String[] CHEAT_APPS = { "com.huluxia.gametools", "cn.mc.sq", "cn.maocai.gamekiller",
			"org.sbtools.gamehack", "com.cih.game_cih" };
	private static ApiClient instance;
	/**
	 * This field is read only by isPackageInstalled. If it is null, every package looks absent.
	 */
	private final Context context;

	public ApiClient(Context context) {
		this.context = context;
	}

	/**
	 * The instance is created on the first call, and later calls return it whatever context they
	 * pass.
	 */
	public static ApiClient getInstance(Context context) {
		if (instance == null) {
			instance = new ApiClient(context);
		}
		return instance;
	}

	/**
	 * Sends one request: params are name, value pairs. Never throws; "" on failure.
	 */
	public static String request(String api, String... params) {
		try {
			StringBuilder body = new StringBuilder();
			// This is the fallback token: the current account's token, or empty when nobody is
			// logged in.
			String token = AppInfo.currentAccount != null ? AppInfo.currentAccount.session.token : "";
			boolean hasToken = false;
			// params are read as name, value pairs, and a trailing odd entry is dropped. For
			// example, ("a","1","b") sends only a=1.
			for (int i = 0; i + 1 < params.length; i += 2) {
				append(body, params[i], params[i + 1]);
				// A caller-supplied token pair suppresses the fallback even when its value is
				// null, so that token is sent as empty instead of the account's.
				hasToken |= "token".equals(params[i]);
			}
			if (!hasToken) {
				append(body, "token", token);
			}
			// Common fields always follow the caller's pairs. For example,
			// request("getPacks","token","t","packId","7") begins token=t&packId=7 and then adds
			// appId and gameId.
			append(body, "appId", String.valueOf(AppInfo.appId));
			append(body, "gameId", String.valueOf(AppInfo.gameId));
			// Without an application context, channelId and deviceId are left out rather than
			// causing a failure.
			if (AppInfo.context != null) {
				append(body, "channelId", ManifestUtil.getChannelId(AppInfo.context));
				append(body, "deviceId", deviceId(AppInfo.context));
			}
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			// Any status other than 200 counts as failure, and whatever body was read is
			// discarded.
			if (HttpClient.fetch(Urls.baseUrl + "api/" + api, body.toString(), reply) != 200) {
				return "";
			}
			return reply.toString("UTF-8");
		} catch (Throwable e) {
			SdkLog.debug("ApiClient", api + " failed: " + e);
			return "";
		}
	}

	private static void append(StringBuilder body, String name, String value) throws Exception {
		// Pairs are joined with '&' from the second one on. Both sides are URL-encoded in UTF-8,
		// so "a b" is sent as a+b, and a null value becomes empty.
		if (body.length() > 0) {
			body.append('&');
		}
		body.append(URLEncoder.encode(name, "UTF-8")).append('=')
				.append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
	}

	/**
	 * Stable id of this install (Android id, else a random id kept in pref "gc_device").
	 */
	public static String deviceId(Context context) {
		android.content.SharedPreferences prefs = context.getSharedPreferences("gc_device", Context.MODE_PRIVATE);
		String id = prefs.getString("id", "");
		// The system is asked only while no id is stored. After that, every call returns the saved
		// value.
		if (id.length() == 0) {
			try {
				id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			} catch (Exception e) {
				id = null;
			}
			// A random UUID is used when the Android id is unavailable, empty, or its lookup
			// threw.
			if (id == null || id.length() == 0) {
				id = java.util.UUID.randomUUID().toString();
			}
			// commit writes synchronously, so the id is on disk before it is first returned.
			prefs.edit().putString("id", id).commit();
		}
		return id;
	}

	/**
	 * The reply as JSON; null when empty or not JSON.
	 */
	public static JSONObject toJson(String reply) {
		try {
			// Empty text gives null, and so does a null reply, because its length call throws
			// inside the try. Text that is not a JSON object also gives null.
			return reply.length() == 0 ? null : new JSONObject(reply);
		} catch (Exception e) {
			return null;
		}
	}

	public String loadInitData() {
		return request("loadInitData");
	}

	public boolean hasCheatApp() {
		// Packages are checked in array order, and the method returns true at the first installed
		// one.
		for (String app : CHEAT_APPS) {
			if (isPackageInstalled(app)) {
				return true;
			}
		}
		return false;
	}

	public boolean isPackageInstalled(String packageName) {
		// Without a context this is false, and ApkInstaller is not called.
		return context != null && ApkInstaller.isInstalled(context, packageName);
	}

	public String getScoreList(String token, String from) {
		return request("getScoreList", "token", token, "from", from);
	}

	public String getRecharge() {
		return request("getRecharge");
	}

	public String getPacksList() {
		return request("getPacksList");
	}

	public String getPacks(String token, String packId) {
		return request("getPacks", "token", token, "packId", packId);
	}

	public String getRate(String token, String gid) {
		return request("getRate", "token", token, "gid", gid);
	}

	public String rechargeGoods(String token, String gid, String type) {
		return request("rechargeGoods", "token", token, "gid", gid, "type", type);
	}

	/**
	 * type is sent as its decimal text. token comes last but still suppresses the fallback token.
	 */
	public String pay(String gid, String addMoney, String subMoney, int type, String token) {
		return request("pay", "gid", gid, "addMoney", addMoney, "subMoney", subMoney, "type", "" + type, "token", token);
	}

	public String addRechargeLog(String token, String data) {
		return request("addRechargeLog", "token", token, "data", data);
	}

	public String myGoods(String token, String data) {
		return request("myGoods", "token", token, "data", data);
	}

	public String putMyReward(String token, String data) {
		return request("putMyReward", "token", token, "data", data);
	}

	public String addRewards(String token, String data) {
		return request("addRewards", "token", token, "data", data);
	}

	public String shareApp(String data) {
		return request("shareApp", "data", data);
	}

	public String getLogInit() {
		return request("getLogInit");
	}

	public String updateNickName(String token, String nickName) {
		return request("updateNickName", "token", token, "nickName", nickName);
	}

	public String getPuzzlePieces(String token) {
		return request("getPuzzlePieces", "token", token);
	}

	public String getPkUserCount(String token) {
		return request("getPkUserCount", "token", token);
	}

	public String pkBaomin(String token, String data) {
		return request("pkBaomin", "token", token, "data", data);
	}

	public String addPkScore(String token, String score) {
		return request("addPkScore", "token", token, "score", score);
	}

	public String addRankData(String token, String score) {
		return request("addRankData", "token", token, "score", score);
	}

	/**
	 * data: ItemRef JSON (score, distance, ...).
	 */
	public String addRankDataNew(String token, String data) {
		return request("addRankDataNew", "token", token, "data", data);
	}

	/**
	 * This posts to the "addScore" endpoint, not one named after the method.
	 */
	public String submitScore(String score, String key, String token) {
		return request("addScore", "score", score, "key", key, "token", token);
	}

	public String addScoreByMc(String token, String data) {
		return request("addScoreByMc", "token", token, "data", data);
	}

	public String addJingJiScore(String token, String data) {
		return request("addJingJiScore", "token", token, "data", data);
	}

	public void setLevel(int score) {
		// The score is sent to "addChenJiu", and the reply is discarded.
		request("addChenJiu", "score", "" + score);
	}

	public String getChenJiu(String token) {
		return request("getChenJiu", "token", token);
	}

	public String getAddRank(String token, String type) {
		return request("getAddRank", "token", token, "type", type);
	}

	public String getZhengBaiSai(String token, String key) {
		return request("getZhengBaiSai", "token", token, "key", key);
	}

	public String getJingJiRank(String token, String count) {
		return request("getJingJiRank", "token", token, "count", count);
	}

	public String getJingJiReward(String token) {
		return request("getJingJiReward", "token", token);
	}

	public String getJingJiConfig(String token) {
		return request("getJingJiConfig", "token", token);
	}

	public String getRankList() {
		return request("getRankList");
	}

	public String getActionData() {
		return request("getActionData");
	}

	/**
	 * Number of unread user messages (those not saved by UserMsgStore); 0 when unknown.
	 */
	public int getUserMsgList(String token) {
		// Returns 0 when the request fails, when status is not 1, or when data is missing or not
		// numeric.
		JSONObject json = toJson(request("getUserMsgList", "token", token, "readIds", UserMsgStore.getReadIds()));
		return json != null && json.optInt("status") == 1 ? json.optInt("data") : 0;
	}

	/**
	 * Like the other JSON-returning wrappers, this gives null on any failure, so callers must
	 * check before reading status.
	 */
	public JSONObject getGameInfo(String token, String uid) {
		return toJson(request("getGameInfo", "token", token, "uid", uid));
	}

	public JSONObject updateVip(String token, int vipId) {
		return toJson(request("updateVip", "token", token, "vip", "" + vipId));
	}

	public JSONObject updateLevel(String token, int level) {
		return toJson(request("updateLevel", "token", token, "level", "" + level));
	}

	public String commonMethod(String key, String value, String token) {
		return request("commonMethod", "key", key, "value", value, "token", token);
	}

	public String getCommonData(String token, String key) {
		return request("getCommonData", "token", token, "key", key);
	}

	public String getCollectionData(String token) {
		return request("getCollectionData", "token", token);
	}

	public String activityConfig(String token, String data, String payLimit) {
		return request("activityConfig", "token", token, "data", data, "payLimit", payLimit);
	}

	public String luckyWheelResult(String token, String data, String payLimit) {
		return request("luckyWheelResult", "token", token, "data", data, "payLimit", payLimit);
	}

	public String getCDKey(String token, String cdkey) {
		return request("getCDKey", "token", token, "cdkey", cdkey);
	}

	public String getModelConfig(String token, String model) {
		return request("getModelConfig", "token", token, "model", model);
	}

	public String updateKeyValue(String key, String value) {
		return request("updateKeyValue", "key", key, "value", value);
	}

	public String setKeyValue(String key, String value) {
		return request("setKeyValue", "key", key, "value", value);
	}

	public String birdAd() {
		return request("birdAd");
	}

	public String birdBigAd() {
		return request("birdBigAd");
	}

	public void report(String token, long accountId) {
		// The account id is sent as text to "addOnlineLog", and the reply is ignored.
		request("addOnlineLog", "token", token, "accountId", "" + accountId);
	}

	public JSONObject gameState(String data, String payLimit, String token) {
		return toJson(request("gameState", "data", data, "payLimit", payLimit, "token", token));
	}

	public String payCheck(String data, String payLimit, String token) {
		return request("payCheck", "data", data, "payLimit", payLimit, "token", token);
	}

	public String encoded(String token, String data) {
		return request("encoded", "token", token, "data", data);
	}

	public String item(String data) {
		return request("item", "data", data);
	}

	public String getTokenInfo(String token) {
		return request("getTokenInfo", "token", token);
	}

	public String getTokenDetail(String token) {
		return request("getTokenDetail", "token", token);
	}

	public String queryItem(String token, String data) {
		return request("queryItem", "token", token, "data", data);
	}

	public String queryNotices(String token, String data) {
		return request("queryNotices", "token", token, "data", data);
	}

	public String queryTask(String token, String data) {
		return request("queryTask", "token", token, "data", data);
	}

	public String queryKey(String key) {
		return request("queryKey", "key", key);
	}

	public String queryKeyList() {
		return request("queryKeyList");
	}

	public JSONObject queryInfo(String sign, String userId, String gameId) {
		// The body carries gameId twice, this argument first and AppInfo.gameId after it. userId
		// is sent under the name uid.
		return toJson(request("queryInfo", "sign", sign, "uid", userId, "gameId", gameId));
	}
}
