package com.telrelix.gamecenter.sdk.offline.ui.dialog;

/** Hears the StateWatcher of a BaseActivity. */
public final class InitListener {
	InitListener(BaseActivity activity) {
	}
}
