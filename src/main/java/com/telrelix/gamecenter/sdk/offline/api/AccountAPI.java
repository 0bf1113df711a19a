package com.telrelix.gamecenter.sdk.offline.api;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.AccountLoader;
import com.telrelix.gamecenter.sdk.offline.model.Account;

public final class AccountAPI {
	/**
	 * The logged-in account; null when nobody is logged in.
	 */
	public static Account getCurrentAccount() {
		return AppInfo.currentAccount;
	}

	/**
	 * The stored login record; null when there is none.
	 */
	public static Account getLastLoginRecord(Context context) {
		return new AccountLoader(context).loadAccount();
	}
}
