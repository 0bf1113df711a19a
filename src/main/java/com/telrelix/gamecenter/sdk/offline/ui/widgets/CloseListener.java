package com.telrelix.gamecenter.sdk.offline.ui.widgets;

/** Close request from a web page shown in a BrowserWidget. */
public interface CloseListener {
	void onClose();
}
