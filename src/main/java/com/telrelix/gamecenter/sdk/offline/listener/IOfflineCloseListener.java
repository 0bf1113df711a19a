package com.telrelix.gamecenter.sdk.offline.listener;

/**
 * Called when the user-message window closes.
 */
public interface IOfflineCloseListener {
	public void onClose();
}
