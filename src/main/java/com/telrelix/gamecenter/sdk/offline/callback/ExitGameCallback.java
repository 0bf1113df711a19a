package com.telrelix.gamecenter.sdk.offline.callback;

/**
 * Answer of the exit-game dialog: true = exit.
 */
public interface ExitGameCallback {
	void onResult(boolean exit);
}
