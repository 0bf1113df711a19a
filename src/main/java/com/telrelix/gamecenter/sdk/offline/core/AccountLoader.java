package com.telrelix.gamecenter.sdk.offline.core;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.model.Account;
import com.telrelix.gamecenter.sdk.offline.model.LoginResult;

import org.json.JSONObject;

/**
 * Device login and the stored login record (pref "gc_account", key "account").
 */
public final class AccountLoader {
	private final Context context;

	public AccountLoader(Context context) {
		this.context = context;
	}

	/**
	 * Logs in with the stored record (or this device); on success the account becomes current and
	 * is stored.
	 */
	public LoginResult fastLogin() {
		Account stored = loadAccount();
		JSONObject json = ApiClient.toJson(ApiClient.request("fastLogin", "uid", stored != null ? "" + stored.uid : "",
				"token", stored != null ? stored.session.token : ""));
		if (json != null && json.optInt("status") == 1 && json.optJSONObject("data") != null) {
			Account account = store(context, json.optJSONObject("data"));
			return new LoginResult(1, account, json.optString("msg"));
		}
		return new LoginResult(0, null, json == null ? "网络异常" : json.optString("msg"));
	}

	/**
	 * The stored login record; null when there is none.
	 */
	public Account loadAccount() {
		try {
			String text = context.getSharedPreferences("gc_account", Context.MODE_PRIVATE).getString("account", "");
			return text.length() == 0 ? null : toAccount(new JSONObject(text));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Registers this device with the server at start.
	 */
	public void init() {
		ApiClient.request("init");
	}

	public void warmup() {
		init();
	}

	/**
	 * Updates nickname and phone of the user; the stored nickname follows on success.
	 */
	public String collect(String nickName, String phone, String token) {
		String reply = ApiClient.request("updateUser", "nickName", nickName, "phone", phone, "token", token);
		JSONObject json = ApiClient.toJson(reply);
		if (json != null && json.optInt("status") == 1 && AppInfo.currentAccount != null) {
			AppInfo.currentAccount.nickName = nickName;
		}
		return reply;
	}

	static Account store(Context context, JSONObject data) {
		Account account = toAccount(data);
		context.getSharedPreferences("gc_account", Context.MODE_PRIVATE).edit().putString("account", data.toString())
				.commit();
		AppInfo.currentAccount = account;
		AppInfo.regTime = data.optLong("regTime");
		return account;
	}

	private static Account toAccount(JSONObject data) {
		Account account = new Account();
		account.uid = data.optLong("uid");
		account.accountId = data.optLong("accountId");
		account.nickName = data.optString("nickName");
		account.session.token = data.optString("token");
		return account;
	}
}
