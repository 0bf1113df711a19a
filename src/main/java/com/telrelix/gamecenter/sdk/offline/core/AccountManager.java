/*
 * Logs a user in by name and password and uploads account data, both through ApiClient.request. A
 * successful login hands the reply's data object to AccountLoader.store, which saves it and makes
 * it the current account.
 */
package com.telrelix.gamecenter.sdk.offline.core;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.model.Account;

import org.json.JSONObject;

/**
 * User-name/password login and account data upload.
 */
public final class AccountManager {
	private static AccountManager instance;
	private final Context context;

	private AccountManager(Context context) {
		this.context = context;
	}

	public static AccountManager getInstance(Context context) {
		// The instance is created once, and later calls keep the first context whatever they pass.
		if (instance == null) {
			instance = new AccountManager(context);
		}
		return instance;
	}

	/**
	 * Null when the login fails; else the account, now current and stored.
	 */
	public Account login(String user, String pwd) {
		JSONObject json = ApiClient.toJson(ApiClient.request("login", "user", user, "pwd", pwd));
		// A reply with status 1 but no data object also counts as a failed login.
		if (json != null && json.optInt("status") == 1 && json.optJSONObject("data") != null) {
			return AccountLoader.store(context, json.optJSONObject("data"));
		}
		return null;
	}

	public String save(String token, String data) {
		return ApiClient.request("saveAccountData", "token", token, "data", data);
	}
}
