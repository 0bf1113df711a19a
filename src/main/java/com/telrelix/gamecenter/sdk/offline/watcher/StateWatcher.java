/*
 * Keeps a public connectivity flag current. start() reads the network state once and registers
 * this receiver for connectivity broadcasts, and each broadcast re-reads the flag through
 * DeviceUtil. stop() unregisters the receiver. The registered flag makes a repeated start() skip a
 * second registration and makes stop() before start() skip unregistering.
 */
package com.telrelix.gamecenter.sdk.offline.watcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.telrelix.gamecenter.sdk.offline.ui.dialog.InitListener;
import com.telrelix.gamecenter.sdk.offline.util.DeviceUtil;

/**
 * Watches the network state while started (connected is kept current).
 */
public final class StateWatcher extends BroadcastReceiver {
	private final Context context;
	private InitListener listener;
	private boolean registered;
	public boolean connected;

	public StateWatcher(Context context) {
		this.context = context;
	}

	public void setListener(InitListener listener) {
		this.listener = listener;
	}

	public void start() {
		if (!registered) {
			registered = true;
			// Seeded here so connected holds the current state without waiting for the first
			// broadcast.
			connected = DeviceUtil.isNetworkAvailable(context);
			context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	public void stop() {
		if (registered) {
			registered = false;
			context.unregisterReceiver(this);
		}
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		connected = DeviceUtil.isNetworkAvailable(context);
	}
}
