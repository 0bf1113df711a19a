package com.telrelix.gamecenter.sdk.offline.resource;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.ui.dialog.DialogListener;
import com.telrelix.gamecenter.sdk.offline.util.ImageCache;

/**
 * Holds the SDK image set for the open dialogs: load() when a dialog opens, release() when it
 * closes; the images are freed when the last one closes.
 */
public final class ResourceLoader {
	private static int openCount = 0;
	private final Context context;
	private DialogListener listener = null;
	private boolean loaded = false;

	public ResourceLoader(Context context) {
		this.context = context;
	}

	public void setListener(DialogListener listener) {
		this.listener = listener;
	}

	public void load() {
		if (!loaded) {
			loaded = true;
			openCount++;
			ImageCache.getInstance(context).getBitmap("assets/adImg/translate.png");
		}
	}

	public void release() {
		if (loaded) {
			loaded = false;
			openCount--;
			if (openCount <= 0) {
				openCount = 0;
				ImageCache.getInstance(context).clear();
			}
			if (listener != null) {
				listener.onRelease();
			}
		}
	}
}
