/*
 * Static entry point for a game SDK, built around shared state in AppInfo. initAPI or initAPIT
 * must run first: they store the activity as AppInfo.context, resolve the app id, load init data
 * and caches, and start background threads. After that, methods work in one of three ways. Plain
 * methods call ApiClient on the calling thread, usually with a token from getToken. Methods ending
 * in T start a worker thread that reports to a named callback. The rest post numbered messages to
 * a per-activity Handler on the main looper, passing data through msg.obj, AppInfo.pageData or
 * this class's static fields. Rank uploads are skipped when isInstallXiu reports true.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.StringResources;
import com.telrelix.gamecenter.sdk.offline.core.AccountLoader;
import com.telrelix.gamecenter.sdk.offline.core.ApiClient;
import com.telrelix.gamecenter.sdk.offline.biz.ErrorLogger;
import com.telrelix.gamecenter.sdk.offline.biz.ExchangeManager;
import com.telrelix.gamecenter.sdk.offline.core.ListManager;
import com.telrelix.gamecenter.sdk.offline.core.LocalStore;
import com.telrelix.gamecenter.sdk.offline.core.MailBiz;
import com.telrelix.gamecenter.sdk.offline.core.MoneyTreeBiz;
import com.telrelix.gamecenter.sdk.offline.core.SessionManager;
import com.telrelix.gamecenter.sdk.offline.callback.CdKeyCallback;
import com.telrelix.gamecenter.sdk.offline.callback.DialogCallback;
import com.telrelix.gamecenter.sdk.offline.callback.ExitGameCallback;
import com.telrelix.gamecenter.sdk.offline.callback.MailDialogListener;
import com.telrelix.gamecenter.sdk.offline.listener.IOfflineCloseListener;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.config.Urls;
import com.telrelix.gamecenter.sdk.offline.model.Account;
import com.telrelix.gamecenter.sdk.offline.model.ItemRef;
import com.telrelix.gamecenter.sdk.offline.model.LoginResult;
import com.telrelix.gamecenter.sdk.offline.model.PlayerInfo;
import com.telrelix.gamecenter.sdk.offline.model.UserMsgStore;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.UserMsgDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.MessageDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.MailDialog;
import com.telrelix.gamecenter.sdk.offline.util.CacheManager;
import com.telrelix.gamecenter.sdk.offline.util.CodecUtil;
import com.telrelix.gamecenter.sdk.offline.util.DeviceUtil;
import com.telrelix.gamecenter.sdk.offline.util.LaunchTime;
import com.telrelix.gamecenter.sdk.offline.util.ManifestUtil;
import com.telrelix.gamecenter.sdk.offline.util.SdkLog;
import com.telrelix.gamecenter.sdk.offline.util.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class SdkAPI {
	/**
	 * Returned by GetUuid when reading any device identifier throws. The field is public and not
	 * final, so any caller can replace the fallback.
	 */
	public static String DEFAULT_UUID = "00000000-0000-0000-ffff-000000000000";
	/**
	 * messageText and messageType are set by showMessage just before message 17 is posted, so the
	 * values are in place when that message is handled. A second call before then overwrites them.
	 */
	static String messageText = "";
	static int messageType = 0;
	/**
	 * signInSwitch, newYearDate, newYearAmount, newYearVersion and showGift are written together
	 * by showNewYearPage before message 25 is sent.
	 */
	static int signInSwitch;
	static String newYearDate;
	/**
	 * Set by showExitGame(ExitGameCallback) and left in place afterwards, so a later
	 * showExitGame() with no argument still finds the last callback stored.
	 */
	static ExitGameCallback exitCallback = null;
	/**
	 * Lets fastLogin admit one caller at a time: a second concurrent caller gets null at once
	 * instead of waiting.
	 */
	private static final AtomicBoolean fastLoginInProgress = new AtomicBoolean();
	// one UI handler per activity
	private static final HashMap handlerCache = new HashMap();
	/**
	 * Holds the callback from the most recent showCdKeyDialog call. Each new dialog replaces it.
	 */
	static CdKeyCallback cdKeyCallback = null;
	static int newYearAmount;
	static int newYearVersion;
	/**
	 * goldNum and diamondNum are filled by showLotteryPage right before message 22 is posted.
	 */
	static int goldNum;
	static int diamondNum;
	static boolean showGift;
	static String enteredNickName = "";

	public static String GetUuid(Activity mainAct) {
		// The id is built from hash codes, so the same inputs always give the same UUID string. It
		// is not read from any stored value.
		SdkLog.debug(SdkAPI.class.getSimpleName(), "GetUuid()");
		try {
			TelephonyManager tm = (TelephonyManager) mainAct.getSystemService(Context.TELEPHONY_SERVICE);
			// Concatenating with "" turns a null identifier into the text "null", so a missing
			// device id or SIM serial still hashes to a fixed value instead of throwing.
			String tmDevice = "" + tm.getDeviceId();
			String tmSerial = "" + tm.getSimSerialNumber();
			String androidId = "" + Settings.Secure.getString(mainAct.getContentResolver(), Settings.Secure.ANDROID_ID);
			// The high 64 bits come from the Android id hash, and the low 64 bits from the device
			// id hash shifted left 32 and OR-ed with the SIM serial hash. For example, an Android
			// id hash of 1 gives high bits 0x1, so the string starts "00000000-0000-0001".
			UUID deviceUuid = new UUID(androidId.hashCode(),
					((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
			return deviceUuid.toString();
		} catch (Exception e) {
		}
		return DEFAULT_UUID;
	}

	public static void initAPI(Activity mainAct, int appId) {
		SdkLog.init();
		// AppInfo.context is set before anything else because isInstallXiu, the cheat-warning
		// handler lookup and ErrorLogger below all read it rather than the parameter.
		AppInfo.context = mainAct;
		SdkLog.info("debug", ((mainAct == null) ? "null" : "not null") + " init start + appId = " + appId);

		new BackgroundInitThread().start();
		// getHandler dereferences the activity, so this call needs a non-null activity even though
		// the log line above allows for null.
		getHandler(mainAct).sendEmptyMessage(13);
		SdkLog.info("Unity", "init start");

		try {
			// A numeric app id in the manifest overrides the appId argument. The argument is used
			// only when reading or parsing that value throws, for example when the value is absent
			// or not a number.
			String idValue = ManifestUtil.getAppId(mainAct);
			AppInfo.gameId = AppInfo.appId = Integer.parseInt(idValue);
		} catch (Exception e) {
			AppInfo.gameId = AppInfo.appId = appId;
		}

		AppInfo.initStatus = 1;
		AppInfo.initData = new ApiClient(mainAct).loadInitData();
		// Developer type 0 marks this plain initialisation path. initAPIT sets 1 instead.
		Constants.curDeveloperType = 0;
		CacheManager.init(mainAct);

		// When a cheat app is found, the warning goes out as message 6 with the text in msg.obj,
		// so it is displayed through the main-looper handler rather than from this thread.
		if (isInstallXiu()) {
			SdkLog.error("debug", "您手机上检测出作弊软件，分数将无法上传！");

			Message msg = new Message();
			msg.what = 6;
			msg.obj = "您手机上检测出作弊软件，分数将无法上传！";
			getHandler((Activity) AppInfo.context).sendMessage(msg);
		}

		LaunchTime.save(mainAct, System.currentTimeMillis());
		ErrorLogger.getInstance().init(AppInfo.context);
		// Started last, after the app id, init data, cache and error logger are all in place.
		new LoginRefreshThread().start();
	}

	/**
	 * Same steps as initAPI with developer type 1, but the result goes to callbackMethod through
	 * UnityLoginThread.
	 */
	public static void initAPIT(Activity activity, int appId, String callbackMethod) {
		SdkLog.init();
		SdkLog.info("debug", ((activity == null) ? "null" : "not null") + " init start + appId = " + appId
				+ " callback =" + callbackMethod);
		// Set before the handler and isInstallXiu calls, which both go through AppInfo.context.
		AppInfo.context = activity;

		new BackgroundWarmupThread().start();
		getHandler(activity).sendEmptyMessage(13);

		AppInfo.initStatus = 1;
		try {
			String idValue = ManifestUtil.getAppId(activity);
			AppInfo.gameId = AppInfo.appId = Integer.parseInt(idValue);
		} catch (Exception e) {
			AppInfo.gameId = AppInfo.appId = appId;
		}
		AppInfo.initData = new ApiClient(activity).loadInitData();
		Constants.curDeveloperType = 1;
		CacheManager.init(activity);
		if (isInstallXiu()) {
			SdkLog.error("debug", "您手机上检测出作弊软件，分数将无法上传！");

			Message msg = new Message();
			msg.what = 6;
			msg.obj = "您手机上检测出作弊软件，分数将无法上传！";
			getHandler((Activity) AppInfo.context).sendMessage(msg);
		}

		LaunchTime.save(activity, System.currentTimeMillis());
		ErrorLogger.getInstance().init(AppInfo.context);
		// The callback method name is handed to the login thread, which is how a caller of this
		// variant learns the login outcome instead of getting a return value.
		new UnityLoginThread(callbackMethod).start();
		SdkLog.info("Unity", "init finish -- " + CacheManager.rootPath);
		// Dereferences activity, so this entry point also requires a non-null activity.
		SdkLog.info("debug", "context at init : " + activity.hashCode());
	}

	public static void downLoadAndInstall(Activity activity) {
		// An existing context is kept. Only an SDK that was never initialised adopts this
		// activity.
		if (AppInfo.context == null)
			AppInfo.context = activity;
		SdkLog.info("debug", "context at download : " + activity.hashCode());
		// Initialises the cache only if no earlier init did, so calling this after initAPI does
		// not reset CacheManager.
		if (CacheManager.context == null) {
			CacheManager.init(activity);
		}
		VivoInstallPrompt task = new VivoInstallPrompt(activity);
		// The prompt is run on the UI thread because it shows UI, whatever thread this method was
		// called from.
		activity.runOnUiThread(task);
	}

	public static void downLoadAndInstall(String packageName, String downloadUrl, String type) {
		// Requires AppInfo.context to be an Activity already set by init. Otherwise the cast or
		// runOnUiThread fails.
		Activity activity = (Activity) AppInfo.context;
		QqPrompt task = new QqPrompt(type, downloadUrl, packageName);
		activity.runOnUiThread(task);
	}

	public static LoginResult fastLogin() {
		LoginResult result = null;
		// guard against re-entrant logins
		if (hasContext() && fastLoginInProgress.compareAndSet(false, true)) {
			result = new AccountLoader(AppInfo.context).fastLogin();
			// The flag is cleared only after AccountLoader returns, so the next fastLogin can
			// proceed.
			fastLoginInProgress.set(false);
		}
		return result;
	}

	private static boolean hasContext() {
		return AppInfo.context != null;
	}

	static Handler getHandler(Activity act) {
		// Handlers are created lazily and cached per activity. Every message for that activity
		// goes to one Handler bound to its main looper, so handling always happens on the UI
		// thread.
		Handler handler = (Handler) handlerCache.get(act);
		if (handler == null) {
			handler = new MessageHandler(act.getMainLooper());
			handlerCache.put(act, handler);
		}
		return handler;
	}

	static long getCurrentAccountId() {
		Account account = AccountAPI.getCurrentAccount();
		// 0 stands for no current account.
		return account != null ? account.accountId : 0L;
	}

	static void showCdKeyDialog(CdKeyCallback callback) {
		// The callback is kept in a static field so it outlives this method. Only the latest one
		// is retained.
		cdKeyCallback = callback;
		EditText input = new EditText(AppInfo.context);
		input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout layout = new LinearLayout(AppInfo.context);
		layout.addView(input);
		AlertDialog dialog = new AlertDialog.Builder(AppInfo.context).setTitle("输入兑换码")
				.setPositiveButton(StringResources.getString(AppInfo.context, "lab_confirm"),
						new ExchangeClickListener(input))
				.setNegativeButton(StringResources.getString(AppInfo.context, "exit_game_cancel"), null).create();
		// With outside-touch and back-button cancelling disabled, only the two buttons close this
		// dialog. The cancel button has no listener and just dismisses it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		// This method builds views and shows a dialog, so it must run on a thread with the
		// activity's looper, normally the main thread.
		dialog.setView(layout);
		dialog.show();
	}

	static void showToast(String text) {
		Toast.makeText(AppInfo.context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Same dialog as showCdKeyDialog, but the entered code and the callback method name go to
	 * ExchangeCodeClickListener instead of a callback object.
	 */
	static void showCdKeyDialogT(String callbackMethod) {
		EditText input = new EditText(AppInfo.context);
		input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout layout = new LinearLayout(AppInfo.context);
		layout.addView(input);
		AlertDialog dialog = new AlertDialog.Builder(AppInfo.context).setTitle("输入兑换码")
				.setPositiveButton(StringResources.getString(AppInfo.context, "lab_confirm"),
						new ExchangeCodeClickListener(input, callbackMethod))
				.setNegativeButton(StringResources.getString(AppInfo.context, "exit_game_cancel"), null).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setView(layout);
		dialog.show();
	}

	/**
	 * Same non-cancelable single-field dialog, with the input handed to NicknameClickListener when
	 * the confirm button is tapped.
	 */
	static void updateNickNameDialog() {
		SdkLog.debug("SdkAPI", "updateNickNameDialog");
		EditText input = new EditText(AppInfo.context);
		input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout layout = new LinearLayout(AppInfo.context);
		layout.addView(input);
		AlertDialog dialog = new AlertDialog.Builder(AppInfo.context).setTitle("输入昵称")
				.setPositiveButton(StringResources.getString(AppInfo.context, "lab_confirm"),
						new NicknameClickListener(input))
				.setNegativeButton(StringResources.getString(AppInfo.context, "exit_game_cancel"), null).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setView(layout);
		dialog.show();
	}

	static String readConfig(String key) {
		// Reads the private "config" preferences file. Returns null when the key was never saved.
		return AppInfo.context.getSharedPreferences("config", Context.MODE_PRIVATE).getString(key, null);
	}

	public static final void saveConfig(String key, String value) {
		SharedPreferences.Editor editor = AppInfo.context.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit writes synchronously and blocks until the value is on disk, so readConfig sees it
		// right after this returns.
		editor.commit();
	}

	public static void showStoreT() {
		SdkLog.debug("SdkAPI", "showStore");
		Activity activity = (Activity) AppInfo.context;
		// Posts message 10 to the context activity's handler. Requires AppInfo.context to be an
		// Activity.
		getHandler(activity).sendEmptyMessage(10);
	}

	public static void showStore() {
	}

	public static void showUserMsgT() {
		SdkLog.debug("SdkAPI", "showUserMsgT");
		Activity activity = (Activity) AppInfo.context;
		getHandler(activity).sendEmptyMessage(7);
	}

	public static void showUserMsg(IOfflineCloseListener callback) {
		SdkLog.debug("SdkAPI", "showUserMsg");
		// Delegates with a fixed count of 6.
		showUserMsg(6, callback);
	}

	public static Context getContext() {
		SdkLog.debug("SdkAPI", "getContext()");
		return AppInfo.context;
	}

	public static int getAppId() {
		SdkLog.debug("SdkAPI", "getAppId()");
		return AppInfo.appId;
	}

	public static String getImei() {
		SdkLog.debug("SdkAPI", "getImei");
		try {
			// Returns "" when there is no context or the telephony call throws.
			if (AppInfo.context != null) {
				return ((TelephonyManager) AppInfo.context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getUid() {
		SdkLog.debug("SdkAPI", "getUid()");
		try {
			Account account = null;
			// Prefers the in-memory current account. Otherwise the account is loaded through
			// AccountLoader each call, and the result is not cached in AppInfo.
			if (AppInfo.currentAccount != null) {
				account = AppInfo.currentAccount;
			} else {
				account = new AccountLoader(AppInfo.context).loadAccount();
			}
			if (account != null) {
				SdkLog.debug("SdkAPI", "uid = " + account.uid);
				return String.valueOf(account.uid);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// "" when no account exists or loading throws.
		return "";
	}

	/**
	 * Same lookup as getUid, but without a try block, so a failure while loading the account
	 * propagates to the caller.
	 */
	public static String getNickNameT() {
		SdkLog.debug("SdkAPI", "getNickNameT()");
		Account account = null;
		if (AppInfo.currentAccount != null) {
			account = AppInfo.currentAccount;
		} else {
			account = new AccountLoader(AppInfo.context).loadAccount();
		}
		if (account != null) {
			return String.valueOf(account.nickName);
		}
		return "";

	}

	public static String getChannelId() {
		SdkLog.debug("SdkAPI", "getChannelId()");
		return ManifestUtil.getChannelId(AppInfo.context);
	}

	public static String getToken() {
		SdkLog.debug("SdkAPI", "getToken");
		String token = "";
		Account account = AccountAPI.getCurrentAccount();
		if (account != null) {
			// With an account present, its session token is returned as is.
			token = account.session.token;
		} else {
			// With no account, this starts a login through fastLogin but still returns "" for this
			// call. The token is only available on a later call, once a current account exists.
			fastLogin();
		}
		SdkLog.debug("SdkAPI", "getToken  " + (token.length() > 0 ? "found" : "empty"));
		return token;
	}

	public static void getScoreListT(String from, String callbackMethodName) {
		// Methods ending in T start a new thread per call. Results reach the caller only through
		// the named callback, never as a return value.
		new GetScoreListThread(from, callbackMethodName).start();
	}

	public static String getScoreList(String from) {
		// Plain variants like this one run the ApiClient request on the calling thread and return
		// its response string.
		return new ApiClient(AppInfo.context).getScoreList(getToken(), from);
	}

	public static void getRechargeT(String callbackMethodName) {
		new GetRechargeThread(callbackMethodName).start();
	}

	public static String getRecharge() {
		return new ApiClient(AppInfo.context).getRecharge();
	}

	public static void getPacksListT(String callbackMethod) {
		SdkLog.debug("SdkAPI", "getPacksListT callback=" + callbackMethod);
		new GetPacksListThread(callbackMethod).start();
	}

	public static String getPacksList() {
		SdkLog.debug("SdkAPI", "getPacksList");
		return new ApiClient(AppInfo.context).getPacksList();
	}

	public static void getPacksT(String packID, String callbackMethodName) {
		new GetPacksThread(packID, callbackMethodName).start();
	}

	public static void getRateT(String gid, String callbackMethodName) {
		new GetRateThread(gid, callbackMethodName).start();
	}

	public static String getRate(String gid) {
		String token = getToken();
		return new ApiClient(AppInfo.context).getRate(token, gid);
	}

	public static void rechargeGoodsT(String gid, String type, String callbackMethodName) {
		new RechargeGoodsThread(gid, type, callbackMethodName).start();
	}

	public static String rechargeGoods(String gid, String type) {
		String token = getToken();
		return new ApiClient(AppInfo.context).rechargeGoods(token, gid, type);
	}

	public static void isSendShiWuT(String gid, String addMoney, String subMoney, int type,
			String callbackMethodName) {
		SdkLog.debug("SdkAPI", "isSendShiWuT (gid=" + gid + ") (data=" + addMoney + ") (payLimit=" + subMoney
				+ ") (type=" + type + ")(callback=" + callbackMethodName + ")");
		// Log labels name the amounts data and payLimit. The values passed on are addMoney and
		// subMoney, in that order.
		new UnityPayThread(gid, addMoney, subMoney, type, callbackMethodName).start();
	}

	public static void getMailPage() {
		SdkLog.debug("SdkAPI", "getMailPage");
		// Serialises the current player info into AppInfo.pageData before posting message 12, so
		// the data is in place when that message is handled.
		AppInfo.pageData = PlayerInfo.toJson(AppInfo.playerInfo);

		Message msg = new Message();
		msg.what = 12;
		getHandler((Activity) AppInfo.context).sendMessage(msg);
	}

	public static void getMailList() {
		SdkLog.debug("SdkAPI", "getMailList");
		// Loads mails with the current token. If getToken returns "" because no account exists
		// yet, that empty token is what is passed.
		MailBiz.getInstance().loadMails(getToken());
	}

	public static int getNeverReadMailNum() {
		SdkLog.debug("SdkAPI", "getNeverReadMailNum");
		return MailBiz.getInstance().countUnread();
	}

	public static void showMailDialog(String json, MailDialogListener listener) {
		SdkLog.debug("SdkAPI", "showMailDialog list=" + json);
		AppInfo.pageData = json;
		// Builds and shows the dialog directly, so this must be called on the UI thread.
		// showMailDialogT is the variant that posts instead.
		MailDialog dialog = new MailDialog(AppInfo.context, listener);
		dialog.show();
	}

	public static void showMailDialogT(String json) {
		SdkLog.debug("SdkAPI", "showMailDialogT list=" + json);
		// Uses the given json as page data, unlike getMailPage, which serialises player info. Both
		// then post message 12.
		AppInfo.pageData = json;

		Message msg = new Message();
		msg.what = 12;
		getHandler((Activity) AppInfo.context).sendMessage(msg);
	}

	public static void isShowAd(String gid, boolean isShow) {
		SdkLog.debug("SdkAPI", "isShowAd adId:" + gid + "isShow:" + isShow);
		try {
			// gid must be a decimal integer. A non-numeric gid throws NumberFormatException, which
			// is caught and printed, leaving the ad setting unchanged.
			SessionManager.getInstance(AppInfo.context).setShowAd(Integer.valueOf(gid), isShow);
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
	}

	public static void addRankDataJ(String score, GameCallback gameCallback) {
		SdkLog.debug("SdkAPI", "addRankDataJ score=" + score + " callback=" + gameCallback);
		// Variant that reports to a GameCallback object rather than a callback method name.
		new AddRankDataJThread(score, gameCallback).start();
	}

	public static boolean isInstall(Activity activity) {
		return DeviceUtil.isAppInstalled(activity, "com.vivo.game");
	}

	public static boolean isInstallXiu() {
		SdkLog.debug("SdkAPI", "isInstallXiu");
		// Used as a gate before rank uploads and during init. Each call builds a new ApiClient and
		// checks again, with no cached result.
		return new ApiClient(AppInfo.context).hasCheatApp();
	}

	public static boolean isPackageInstalled(String packageName) {
		return new ApiClient(AppInfo.context).isPackageInstalled(packageName);
	}

	public static void shareAppT(String data, String callbackMethodName) {
		new ShareAppThread(data, callbackMethodName).start();
	}

	public static String shareApp(String data) {
		return new ApiClient(AppInfo.context).shareApp(data);
	}

	public static String getLogInit() {
		return new ApiClient(AppInfo.context).getLogInit();
	}

	public static void getLogInitT(String callbackMethod) {
		new GetLogInitThread(callbackMethod).start();
	}

	public static void updateNickNameT(String nickName, String callbackMethod) {
		SdkLog.debug("SdkAPI", "updateNickNameT nickname=" + nickName + " callback=" + callbackMethod);
		new UpdateNickNameThread(nickName, callbackMethod).start();
	}

	public static String updateNickName(String nickName) {
		SdkLog.debug("SdkAPI", "updateNickName nickname=" + nickName);
		String token = getToken();
		return new ApiClient(AppInfo.context).updateNickName(token, nickName);
	}

	public static String getPuzzlePieces() {
		String token = getToken();
		return new ApiClient(AppInfo.context).getPuzzlePieces(token);
	}

	public static void getPuzzlePiecesT(String callbackMethod) {
		new PuzzlePiecesThread(callbackMethod).start();
	}

	public static void getPkUserCountT(String callbackMethod) {
		new PkUserCountThread(callbackMethod).start();
	}

	public static String getPkUserCount() {
		String token = getToken();
		return new ApiClient(AppInfo.context).getPkUserCount(token);
	}

	public static void setPlayerData(String json) {
		AppInfo.playerInfo.setData(json);
	}

	public static void setPlayerScore(int score) {
		AppInfo.playerInfo.setScore(score);
	}

	public static void setPlayerDropCount(String jsonStr) {
		AppInfo.playerInfo.setDropCount(jsonStr);
	}

	public static void setPlayerTotalPrice(int gold) {
		AppInfo.playerInfo.setTotalPrice(gold);
	}

	public static void setPlayerDayCharge(int money) {
		AppInfo.playerInfo.setDayCharge(money);
	}

	public static void setPlayerLevel(int level) {
		AppInfo.playerInfo.setLevel(level);
	}

	public static void setGameScore(int score) {
		SdkLog.debug("SdkAPI", "setGameScore score =" + score);
		AppInfo.itemRef.setScore(score);
	}

	public static void setGameDistance(int distance) {
		SdkLog.debug("SdkAPI", "setGameDistance distance =" + distance);
		AppInfo.itemRef.setDistance(distance);
	}

	public static void setGameDeadRoadName(int deadRoadName) {
		SdkLog.debug("SdkAPI", "setGameDeadRoadName deadRoadName =" + deadRoadName);
		AppInfo.itemRef.setDeadRoadName(deadRoadName);
	}

	public static void setGameOtherScore(int otherScore) {
		SdkLog.debug("SdkAPI", "setGameOtherScore otherScore =" + otherScore);
		AppInfo.itemRef.setOtherScore(otherScore);
	}

	public static void setGameBaseScore(int baseScore) {
		SdkLog.debug("SdkAPI", "setGameBaseScore baseScore =" + baseScore);
		AppInfo.itemRef.setBaseScore(baseScore);
	}

	public static void setGameTime(int time) {
		SdkLog.debug("SdkAPI", "setGameTime time =" + time);
		AppInfo.itemRef.setTime(time);
	}

	public static void setGameData(String gameData) {
		SdkLog.debug("SdkAPI", "setGameData data =" + gameData);
		AppInfo.itemRef.setData(gameData);
	}

	public static String addPkScore(String score) {
		String token = getToken();
		return new ApiClient(AppInfo.context).addPkScore(token, score);
	}

	public static String addRankData(String score) {
		SdkLog.debug("SdkAPI", "addRankData score =" + score);
		String token = getToken();
		return new ApiClient(AppInfo.context).addRankData(token, score);
	}

	public static String addRankDataNew(String score) {
		SdkLog.debug("SdkAPI", "addRankDataNew score =" + score);
		String token = getToken();
		return new ApiClient(AppInfo.context).addRankDataNew(token, score);
	}

	public static void addRankDataNewT(String score, String callBack) {
		SdkLog.debug("SdkAPI", "addRankDataNewT score =" + score + " callback=" + callBack);
		// When a cheat app is detected, no thread starts, so the named callback is never invoked.
		if (!isInstallXiu()) {
			new AddRankDataNewThread(score, callBack).start();
		}
	}

	public static String addRechargeLog(String data) {
		String token = getToken();
		return new ApiClient(AppInfo.context).addRechargeLog(token, data);
	}

	public static void addRechargeLogT(String data, String callbackMethodName) {
		new AddRechargeLogThread(data, callbackMethodName).start();
	}

	public static void addPkScoreT(String data, String callbackMethodName) {
		new AddPkScoreThread(data, callbackMethodName).start();
	}

	public static void addRankDataT(String score, String callBack) {
		SdkLog.debug("SdkAPI", "addRankDataT score =" + score + " callback=" + callBack);
		// Same gate as addRankDataNewT: a detected cheat app means no upload and no callback.
		if (!isInstallXiu()) {
			new AddRankDataThread(score, callBack).start();
		}
	}

	public static void addScoreByMcT(String data, String callbackMethod) {
		new AddScoreByMcThread(data, callbackMethod).start();
	}

	public static void addScoreT(String score, String key, String callBack) {
		SdkLog.debug("SdkAPI", "addScoreT data=" + score + " type=" + key + " callback=" + callBack);
		new ScoreSubmitThread(score, key, callBack).start();
	}

	public static void addRewardsT(String data, String callbackMethodName) {
		new AddRewardsThread(data, callbackMethodName).start();
	}

	public static void addJingJiScoreT(String data, String callbackMethodName) {
		SdkLog.debug("SdkAPI", "addJingJiScoreT (data= " + data + ") (callback=" + callbackMethodName + ")");
		new AddJingJiScoreThread(data, callbackMethodName).start();
	}

	public static void addOnlineLog() {
		SdkLog.debug("SdkAPI", "addOnlineLog");
		new ReportThread().start();
	}

	public static void addChenJiu(int score) {
		SdkLog.debug("SdkAPI", "addChenJiu score" + score);
		new AddChenJiuThread(score).start();
	}

	public static void addRankScore(int score) {
		SdkLog.debug("SdkAPI", "addRankScore score" + score);
		// Only forwards to addChenJiu, so both names start the same thread.
		addChenJiu(score);
	}

	public static void getChenJiu() {
		SdkLog.debug("SdkAPI", "getChenJiu");
		new GetChenJiuThread().start();
	}

	public static String getAddRank(String type) {
		SdkLog.debug("SdkAPI", "getAddRank type:" + type);
		String token = getToken();
		return new ApiClient(AppInfo.context).getAddRank(token, type);
	}

	public static void getAddRankT(String type, String callbackMethodName) {
		SdkLog.debug("SdkAPI", "getAddRankT type:" + type);
		new GetAddRankThread(type, callbackMethodName).start();
	}

	public static void getZhengBaiSaiT(String key, String callbackMethodName) {
		SdkLog.debug("SdkAPI", "getZhengBaiSaiT type=" + key + " callback=" + callbackMethodName);
		new GetZhengBaiSaiThread(key, callbackMethodName).start();
	}

	public static void onlineChatRoom() {
		SdkLog.debug("SdkAPI", "onlineChatRoom");
		Activity activity = (Activity) AppInfo.context;

		Message msg = new Message();
		msg.what = 27;
		getHandler(activity).sendMessage(msg);
	}

	public static void getActionDataT(String callbackMethod) {
		SdkLog.debug("SdkAPI", "getActionDataT callback=" + callbackMethod);
		new GetActionDataThread(callbackMethod).start();
	}

	public static String getActionData() {
		SdkLog.debug("SdkAPI", "getActionData()");
		return new ApiClient(AppInfo.context).getActionData();
	}

	public static void getUserMsgListT(String callbackMethod) {
		SdkLog.debug("SdkAPI", "getUserMsgListT callback=" + callbackMethod);
		new GetUserMsgListThread(callbackMethod).start();
	}

	public static int getUserMsgList() {
		SdkLog.debug("SdkAPI", "getUserMsgList");
		String token = getToken();

		int data = new ApiClient(AppInfo.context).getUserMsgList(token);
		SdkLog.debug("SdkAPI", "getUserMsgList==" + data);
		return data;
	}

	public static JSONObject getGameInfo() {
		SdkLog.debug("SdkAPI", "getGameInfo");
		String token = getToken();
		// An empty user id string asks for the current player's info. The overload below passes a
		// specific user id.
		return new ApiClient(AppInfo.context).getGameInfo(token, "");
	}

	public static JSONObject getGameInfo(int userId) {
		SdkLog.debug("SdkAPI", "getGameInfo uid=" + userId);
		String token = getToken();
		return new ApiClient(AppInfo.context).getGameInfo(token, String.valueOf(userId));
	}

	public static JSONObject updateVip(int vipId) {
		SdkLog.debug("SdkAPI", "updateVip");
		String token = getToken();
		return new ApiClient(AppInfo.context).updateVip(token, vipId);
	}

	public static JSONObject updateLevel(int lvId) {
		SdkLog.debug("SdkAPI", "updateLevel level=" + lvId);
		String token = getToken();
		return new ApiClient(AppInfo.context).updateLevel(token, lvId);
	}

	public static void getJingJiRankT(String count, String callbackMethodName) {
		SdkLog.debug("SdkAPI", "getJingJiRankT (limit= " + count + ") (callback=" + callbackMethodName + ")");
		new GetJingJiRankThread(count, callbackMethodName).start();
	}

	public static void getJingJiRewardT(String callbackMethodName) {
		SdkLog.debug("SdkAPI", "getJingJiRewardT (callback=" + callbackMethodName + ")");
		new GetJingJiRewardThread(callbackMethodName).start();
	}

	public static void getJingJiConfigT(String callbackMethodName) {
		SdkLog.debug("SdkAPI", "getJingJiConfigT (callback=" + callbackMethodName + ")");
		new GetJingJiConfigThread(callbackMethodName).start();
	}

	public static void activityConfig(String data, String payLimit,
			String callbackMethodName) {
		SdkLog.debug("SdkAPI",
				"activityConfig (data=" + data + ") (payLimit=" + payLimit + ")(callback="
						+ callbackMethodName + ")");
		new ActivityConfigThread(data, payLimit, callbackMethodName).start();
	}

	public static void luckyWheelResult(String data, String payLimit,
			String callbackMethodName) {
		SdkLog.debug("SdkAPI", "luckyWheelResult (data=" + data + ") (payLimit=" + payLimit
				+ ")(callback=" + callbackMethodName + ")");
		new LuckyWheelResultThread(data, payLimit, callbackMethodName).start();
	}

	public static void updateUserT(String nickName, String phoneNumber, String callbackMethodName) {
		SdkLog.debug("SdkAPI", "updateUserT (nickName=" + nickName + ") (phoneNumber=" + phoneNumber
				+ ")(callback=" + callbackMethodName + ")");
		new UpdateUserThread(nickName, phoneNumber, callbackMethodName).start();
	}

	public static void pkBaominT(String data, String callbackMethodName) {
		new PkBaominThread(data, callbackMethodName).start();
	}

	public static void myGoodsT(String data, String callbackMethodName) {
		new MyGoodsThread(data, callbackMethodName).start();
	}

	public static String putMyReward(String data) {
		String token = getToken();
		return new ApiClient(AppInfo.context).putMyReward(token, data);
	}

	public static void putMyRewardT(String data, String callbackMethodName) {
		new PutMyRewardThread(data, callbackMethodName).start();
	}

	public static String pkBaomin(String data) {
		String token = getToken();
		return new ApiClient(AppInfo.context).pkBaomin(token, data);
	}

	public static void commonMethodT(String methodKey, String methodValue,
			String callbackMethodName) {
		SdkLog.debug("SdkAPI", "commonMethodT (methodKey=" + methodKey + ", methodValue=" + methodValue
				+ ", callback=" + callbackMethodName + ")");
		new CommonMethodThread(methodKey, methodValue, callbackMethodName).start();
	}

	public static String commonMethod(String methodKey, String methodValue) {
		SdkLog.debug("SdkAPI", "commonMethod (methodKey=" + methodKey + ", methodValue=" + methodValue
				+ ")");
		return new ApiClient(AppInfo.context).commonMethod(methodKey, methodValue, getToken());
	}

	public static void getCollectionDataT(String callbackMethodName) {
		new GetCollectionDataThread(callbackMethodName).start();
	}

	public static void getCommonDataT(String key, String callbackMethodName) {
		new GetCommonDataThread(key, callbackMethodName).start();
	}

	public static void getCDKeyT(String cdKey, String callbackMethodName) {
		SdkLog.debug("SdkAPI", "getCDKeyT cdkey=" + cdKey + " callback=" + callbackMethodName);
		new GetCDKeyThread(cdKey, callbackMethodName).start();
	}

	public static String getCDKey(String cdKey) {
		SdkLog.debug("SdkAPI", "getCDKey cdkey=" + cdKey);
		String token = getToken();
		return new ApiClient(AppInfo.context).getCDKey(token, cdKey);
	}

	public static void getModelConfigT(String model, String callbackMethodName) {
		new GetModelConfigThread(model, callbackMethodName).start();
	}

	public static String getModelConfig(String model) {
		String token = getToken();
		return new ApiClient(AppInfo.context).getModelConfig(token, model);
	}

	public static String updateKeyValue(String key, String value) {
		SdkLog.debug("SdkAPI", "updateKeyValue key=" + key + " value=" + value);
		return new ApiClient(AppInfo.context).updateKeyValue(key, value);
	}

	public static String setKeyValue(String key, String value) {
		SdkLog.debug("SdkAPI", "setKeyValue key=" + key + " value=" + value);
		return new ApiClient(AppInfo.context).setKeyValue(key, value);
	}

	public static void refreshActivityData(String value) {
		SdkLog.debug("SdkAPI", "refreshActivityData value:" + value);
		LocalStore.getInstance(AppInfo.context).refresh(value);
	}

	public static void saveUserMsgT(int msgId) {
		SdkLog.debug("SdkAPI", "saveUserMsgT msgId=" + msgId);
		// saveUserMsgT and saveUserMsg do the same thing: both store the id synchronously through
		// UserMsgStore.
		UserMsgStore.save(msgId);
	}

	public static void saveUserMsg(int msgId) {
		SdkLog.debug("SdkAPI", "saveUserMsg msgId=" + msgId);
		UserMsgStore.save(msgId);
	}

	public static void checkExchange(String json, boolean isCanExchange) {
		SdkLog.debug("SdkAPI", "checkExchange json=" + json + " isCanExchange=" + isCanExchange);
		// Forces the singleton to exist before the static checkExchange call, in case that call
		// relies on instance setup.
		ExchangeManager.getInstance();
		ExchangeManager.checkExchange(json, isCanExchange);
	}

	public static boolean getActivityPage() {
		SdkLog.debug("SdkAPI", "getActivityPage");
		ArrayList list = ListManager.getInstance(AppInfo.context).activities;
		// Message 20 is posted only when ListManager holds at least one activity. The return value
		// tells the caller whether the page was requested.
		if (list != null && list.size() > 0) {
			AppInfo.pageData = PlayerInfo.toJson(AppInfo.playerInfo);

			Activity activity = (Activity) AppInfo.context;
			getHandler(activity).sendEmptyMessage(20);

			return true;
		}
		return false;
	}

	public static boolean showActivityPageT(String json) {
		SdkLog.debug("SdkAPI", "showActivityPageT list=" + json);
		ArrayList list = ListManager.getInstance(AppInfo.context).activities;
		if (list != null && list.size() > 0) {
			// Same check as getActivityPage, but the caller's json becomes the page data instead
			// of serialised player info.
			AppInfo.pageData = json;

			Activity activity = (Activity) AppInfo.context;
			getHandler(activity).sendEmptyMessage(20);

			return true;
		}
		return false;
	}

	public static void getAdPage() {
		SdkLog.debug("SdkAPI", "getAdPage()");
		AppInfo.pageData = PlayerInfo.toJson(AppInfo.playerInfo);
		SdkLog.debug("SdkAPI", AppInfo.pageData.toString());
		try {

			JSONObject json = new JSONObject(AppInfo.pageData);
			// totalPrice is copied into AppInfo only when present. Invalid JSON is printed and
			// leaves the previous AppInfo.totalPrice unchanged.
			if (json.has("totalPrice")) {
				AppInfo.totalPrice = json.getInt("totalPrice");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// With no network, nothing is posted. AppInfo.pageData has already been updated above
		// anyway.
		if (!DeviceUtil.isNetworkAvailable(AppInfo.context)) {
			SdkLog.debug("SdkAPI", "GameAd no net");
			return;
		} else {
			Activity activity = (Activity) AppInfo.context;
			getHandler(activity).sendEmptyMessage(8);
		}
	}

	public static void showInitAdT(String data) {
		SdkLog.debug("SdkAPI", "showInitAdT " + data);
		try {

			JSONObject json = new JSONObject(data);
			if (json.has("totalPrice")) {
				AppInfo.totalPrice = json.getInt("totalPrice");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Page data is stored even when data failed to parse as JSON, and before the network
		// check, so it changes even if no ad is shown.
		AppInfo.pageData = data;
		if (!DeviceUtil.isNetworkAvailable(AppInfo.context)) {
			SdkLog.debug("SdkAPI", "GameAd no net");
			return;
		} else {
			Activity activity = (Activity) AppInfo.context;
			getHandler(activity).sendEmptyMessage(8);
		}
	}

	public static void showLotteryPage(int gold, int diamond) {
		SdkLog.debug("SdkAPI", "showLotteryPage goldNum=" + gold + " diamondNum=" + diamond);
		goldNum = gold;
		diamondNum = diamond;
		Activity activity = (Activity) AppInfo.context;
		getHandler(activity).sendEmptyMessage(22);
	}

	public static void showNewYearPage(int amount, int switchValue, int version, String date, boolean isShowGift) {
		SdkLog.debug("SdkAPI", "showNewYearPage amount=" + amount + " signInSwitch=" + switchValue + " version="
				+ version + " date=" + date + " isShowGift=" + isShowGift);
		// The message is created first, but all static fields are assigned before it is sent, so
		// the handler sees the new values.
		Message msg = new Message();
		msg.what = 25;
		newYearAmount = amount;
		newYearDate = date;
		signInSwitch = switchValue;
		newYearVersion = version;
		showGift = isShowGift;
		getHandler((Activity) AppInfo.context).sendMessage(msg);
	}

	public static void showInitAdByPositionT(int position) {
		SdkLog.debug("SdkAPI", "showInitAdByPositionT " + position);
		if (!DeviceUtil.isNetworkAvailable(AppInfo.context)) {
			SdkLog.debug("SdkAPI", "GameAd no net");
			return;
		} else {
			// curPosition changes only when online. Offline calls leave the previous position in
			// Constants.
			Constants.curPosition = position;
			Activity activity = (Activity) AppInfo.context;
			getHandler(activity).sendEmptyMessage(15);
		}
	}

	public static void showMoneyTreePage(boolean flag) {
		SdkLog.debug("SdkAPI", "showMoneyTreePage isShowCharge=" + flag);
		Activity activity = (Activity) AppInfo.context;

		Message msg = new Message();
		msg.what = 24;
		// The boolean is autoboxed, so the handler receives a Boolean in msg.obj.
		msg.obj = flag;
		getHandler(activity).sendMessage(msg);
	}

	public static void setMoneyTreeChargePoint(String point) {
		SdkLog.debug("SdkAPI", "setMoneyTreeChargePoint chargePoint=" + point);
		MoneyTreeBiz biz = MoneyTreeBiz.getInstance(AppInfo.context);
		biz.addCharge(point);
	}

	public static void showMessage(int type, String text, DialogCallback callback) {
		SdkLog.debug("SdkAPI", "showMessage");
		messageText = text;
		messageType = type;
		Activity activity = (Activity) AppInfo.context;

		Message msg = new Message();
		msg.what = 17;
		// The callback travels in msg.obj. Type and text travel through the static fields set
		// above.
		msg.obj = callback;
		getHandler(activity).sendMessage(msg);
	}

	public static void showDialog(String value) {
		// Builds the dialog directly on the caller's thread, so this must be called from the UI
		// thread.
		new MessageDialog(AppInfo.context, value).show();
	}

	public static void checkCode(DialogCallback callback) {
		SdkLog.debug("SdkAPI", "checkCode");

		Activity activity = (Activity) AppInfo.context;
		Message msg = new Message();
		msg.what = 16;
		// The callback rides in msg.obj for message 16, and for message 21 in checkIcon below.
		msg.obj = callback;

		getHandler(activity).sendMessage(msg);
	}

	public static void checkIcon(DialogCallback callback) {
		SdkLog.debug("SdkAPI", "checkIcon");

		Activity activity = (Activity) AppInfo.context;
		Message msg = new Message();
		msg.what = 21;
		msg.obj = callback;

		getHandler(activity).sendMessage(msg);
	}

	public static void showToastT(String text) {
		SdkLog.debug("SdkAPI", "showToastT " + text);
		Activity activity = (Activity) AppInfo.context;

		Message msg = new Message();
		msg.obj = text;
		msg.what = 9;

		getHandler(activity).sendMessage(msg);
	}

	public static void showWebPage(String id) {
		SdkLog.debug("SdkAPI", "id = " + id);
		// The base address is passed through UrlBuilder before use, unlike openCenter and the Bear
		// pages, which use the Urls constants as they are.
		String pre = UrlBuilder.getInstance(AppInfo.context)
				.build("http://activity-host.example:8100/activity/");
		AppInfo.pageData = PlayerInfo.toJson(AppInfo.playerInfo);

		HashMap params = new HashMap();
		// String.valueOf turns a null pageData into the text "null" before encoding, so the
		// parameter is never missing.
		params.put("data", CodecUtil.encode(String.valueOf(AppInfo.pageData)));
		params.put("id", id);
		SingleAPI.showWebViewByDialog(pre, params);
	}

	public static void activityPage(String list, String id) {
		SdkLog.debug("SdkAPI", "activityPage list=" + list + " id=" + id);
		String pre = UrlBuilder.getInstance(AppInfo.context)
				.build("http://activity-host.example:8100/activity/");
		HashMap params = new HashMap();
		// Sends the caller's list rather than player info, and leaves AppInfo.pageData untouched.
		params.put("data", CodecUtil.encode(String.valueOf(list)));
		params.put("id", id);
		SingleAPI.showWebViewByDialog(pre, params);
	}

	public static void showCDKey(CdKeyCallback callback) {
		SdkLog.debug("SdkAPI", "showCDKey");
		Message msg = new Message();
		msg.what = 26;
		// showCDKey sends a callback object as message 26. showCDKeyT below sends a method name
		// string as message 14.
		msg.obj = callback;

		Activity activity = (Activity) AppInfo.context;
		getHandler(activity).sendMessage(msg);
	}

	public static void showCDKeyT(String callbackMethod) {
		SdkLog.debug("SdkAPI", "showCDKeyT callback =" + callbackMethod);
		Message msg = new Message();
		msg.what = 14;
		msg.obj = callbackMethod;

		Activity activity = (Activity) AppInfo.context;
		getHandler(activity).sendMessage(msg);
	}

	public static void closeCurrentDialog() {
		// Dismisses the browser dialog recorded in its static currentDialog field, if any. With
		// none open, nothing happens.
		if (com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserDialog.currentDialog != null) {
			com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserDialog.currentDialog.dismiss();
		}
	}

	public static void showInitAd(String data) {
		SdkLog.debug("SdkAPI", "showInitAd " + data);
		// Identical behaviour to showInitAdT, apart from the extra log line.
		showInitAdT(data);
	}

	public static void showExitGame() {
		SdkLog.debug("SdkAPI", "showExitGame");
		Activity activity = (Activity) AppInfo.context;

		Message msg = new Message();
		msg.what = 11;
		getHandler(activity).sendMessage(msg);
	}

	public static void showExitGame(ExitGameCallback callback) {
		SdkLog.debug("SdkAPI", "showExitGame");
		// The callback is stored before message 11 is posted, so it is already set when that
		// message is handled.
		exitCallback = callback;
		SdkAPI.showExitGame();
	}

	public static void checkcharge(DialogCallback callback) {

		Activity activity = (Activity) AppInfo.context;
		Message msg = new Message();
		msg.what = 23;
		msg.obj = callback;
		getHandler(activity).sendMessage(msg);
	}

	public static void showUserMsg(int count, IOfflineCloseListener callback) {
		SdkLog.debug("SdkAPI", "showUserMsg  iconNum = " + count);
		// Constructs and shows the dialog directly, so it needs the UI thread.
		new UserMsgDialog(AppInfo.context, count, callback).show();
	}

	public static void showWifiSettingPage() {
		// Above API level 10 the general settings screen opens. Older versions open the wireless
		// settings screen. Without a context, nothing opens.
		if (android.os.Build.VERSION.SDK_INT > 10) {
			if (AppInfo.context != null) {
				AppInfo.context.startActivity(new Intent(Settings.ACTION_SETTINGS));
			}
		} else {
			if (AppInfo.context != null) {
				AppInfo.context.startActivity(new Intent(
						Settings.ACTION_WIRELESS_SETTINGS));
			}
		}
	}

	public static String birdAd() {
		return new ApiClient(AppInfo.context).birdAd();
	}

	public static String uploadRankData() {
		SdkLog.debug("SdkAPI", "uploadRankData");
		String result = "";
		if (!isInstallXiu()) {
			String token = getToken();
			ApiClient api = new ApiClient(AppInfo.context);
			// Uploads the values collected by the setGame* methods, so those must be called before
			// this for the data to be current. Returns "" when a cheat app is detected.
			String data = ItemRef.toJson(AppInfo.itemRef);
			result = api.addRankDataNew(token, data);
		}
		return result;
	}

	public static String getRankList() {
		SdkLog.debug("SdkAPI", "getRankList");
		return new ApiClient(AppInfo.context).getRankList();
	}

	public static void uploadRankDataT(String callBack) {
		SdkLog.debug("SdkAPI", "uploadRankDataT callBack =" + callBack);
		if (!isInstallXiu()) {
			new UploadRankDataThread(callBack).start();
		}
	}

	public static String birdBigAd() {
		return new ApiClient(AppInfo.context).birdBigAd();
	}

	public static void openCenter(String typeId, String list) {
		HashMap params = new HashMap();
		params.put("isScore", "2");
		params.put("key", String.valueOf(typeId));
		// The list is text-converted, so null becomes "null", then encoded. typeId goes into the
		// "key" parameter unencoded.
		params.put("data", CodecUtil.encode(String.valueOf(list)));
		SingleAPI.showWebViewByDialog(Urls.centerUrl, params);
	}

	public static void oldRank(String list, String score) {
		SdkLog.debug("oldRank", score);
		String pre = UrlBuilder.getInstance(AppInfo.context)
				.build(Urls.oldRankUrl);
		HashMap params = new HashMap();
		params.put("isScore", "2");
		params.put("list", CodecUtil.encode(String.valueOf(list)));
		// The list and the score are each encoded separately before being added as parameters.
		String score2 = CodecUtil.encode(String.valueOf(score));
		SdkLog.debug("oldRank", score2);
		params.put("Scroe", score2);
		SingleAPI.showWebViewByDialog(pre, params);
	}

	public static void showBearActivityPage() {
		if (hasContext()) {
			// Without a context this does nothing. Otherwise it passes null params rather than an
			// empty map.
			SingleAPI.showWebViewByDialog(Urls.bearActivityUrl, null);
		}
	}

	public static void showMyDaiJinJuan(String list) {
		String url = Urls.daiJinJuanUrl;
		HashMap params = new HashMap();
		// Unlike showBearAction and openQQAction, the list here is sent without CodecUtil
		// encoding, and the same holds in showBearRecharge.
		params.put("list", String.valueOf(list));
		params.put("isScore", "2");
		SingleAPI.showWebViewByDialog(url, params);
	}

	public static void showKefu() {
		SdkLog.debug("SdkAPI", "showKefu");
		String url = Urls.kefuUrl;
		HashMap params = new HashMap();
		SingleAPI.showWebViewByDialog(url, params);
	}

	public static void showBearRecharge(String list) {
		String url = Urls.bearRechargeUrl;
		HashMap params = new HashMap();
		params.put("list", String.valueOf(list));
		SingleAPI.showWebViewByDialog(url, params);
	}

	public static void showBearAction(String actionId, String list) {
		String url = Urls.bearActionUrl;
		HashMap params = new HashMap();
		params.put("list", CodecUtil.encode(String.valueOf(list)));
		params.put("isScore", "2");
		params.put("typeId", String.valueOf(actionId));
		SingleAPI.showWebViewByDialog(url, params);
	}

	public static void openQQAction(String list) {
		String url = Urls.qqActionUrl;
		HashMap params = new HashMap();
		params.put("isScore", "2");
		params.put("data", CodecUtil.encode(String.valueOf(list)));
		SingleAPI.showWebViewByDialog(url, params);
	}

	public static void birdAdT(String callbackMethod) {
		new BirdAdThread(callbackMethod).start();
	}

	public static void birdBigAdT(String callbackMethodName) {
		new BirdBigAdThread(callbackMethodName).start();
	}

	public static void openWebPage(String url, boolean full) {
		// Always sends an empty parameter map. full is forwarded to the three-argument
		// showWebViewByDialog.
		SingleAPI.showWebViewByDialog(url, new HashMap(), full);
	}

	public static void openDialogUrl(String url) {
		SdkLog.debug("SdkAPI", "openDialogUrl url=" + url);
		SingleAPI.showWebViewByDialog(url, new HashMap());
	}

	public static String getCacheFilePath() {
		return CacheManager.cacheFilePath;
	}

	public static void recordErrorLog(String msg) {
		SdkLog.debug("SdkAPI", "recordErrorLog");
		// Relies on ErrorLogger having been initialised by initAPI or initAPIT.
		ErrorLogger.getInstance().record(AppInfo.context, msg);
	}
}
