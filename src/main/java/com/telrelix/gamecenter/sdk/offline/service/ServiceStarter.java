package com.telrelix.gamecenter.sdk.offline.service;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.api.ResultSaveThread;

/**
 * Background start of the SDK (once per process): fetches the network config into the cache.
 */
public final class ServiceStarter {
	private static ServiceStarter instance;
	private boolean started;

	public static ServiceStarter getInstance() {
		if (instance == null) {
			instance = new ServiceStarter();
		}
		return instance;
	}

	public synchronized void start(final Context appContext) {
		if (started) {
			return;
		}
		started = true;
		new ResultSaveThread().start();
	}
}
