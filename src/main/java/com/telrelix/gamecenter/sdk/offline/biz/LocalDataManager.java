package com.telrelix.gamecenter.sdk.offline.biz;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.core.LocalStore;

/**
 * Clears the user data cached on the device before a new login.
 */
public final class LocalDataManager {
	private static LocalDataManager instance;
	private final Context context;

	private LocalDataManager(Context context) {
		this.context = context;
	}

	public static LocalDataManager getInstance(Context context) {
		if (instance == null) {
			instance = new LocalDataManager(context);
		}
		return instance;
	}

	public void clear() {
		LocalStore.getInstance(context).clear();
	}
}
