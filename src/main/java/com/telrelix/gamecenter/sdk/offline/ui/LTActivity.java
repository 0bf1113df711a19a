package com.telrelix.gamecenter.sdk.offline.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * Base of the SDK's full-screen activities: without a title bar, reads the intent, then builds the
 * views, all during onCreate so the subclass can use them right after super.onCreate.
 */
public abstract class LTActivity extends Activity {
	protected Context context = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// window features must be set before initViews sets the content
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadIntentData();
		initViews();
	}

	public abstract void loadIntentData();

	public abstract void initViews();
}
