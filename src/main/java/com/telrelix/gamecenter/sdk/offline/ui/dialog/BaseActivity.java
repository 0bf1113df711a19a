/*
 * Records the display size on create, picks a UI scale factor from it, and exposes these with an
 * ImageCache to subclasses, while a StateWatcher runs for the activity's lifetime. Subclasses must
 * call super.onCreate before setContentView, because the no-title feature is requested here and
 * Android accepts feature requests only before content is added.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.telrelix.gamecenter.sdk.offline.util.ImageCache;
import com.telrelix.gamecenter.sdk.offline.util.SdkLog;
import com.telrelix.gamecenter.sdk.offline.watcher.StateWatcher;

/**
 * 原生态activity
 */
public class BaseActivity extends Activity {
	
	protected Context appContext = null;
	protected ImageCache sdkHelper = null;
	protected DisplayMetrics metrics = null;
	private StateWatcher watcher = null;

	protected int screenWidth = 0;
	protected int screenHeight = 0;
	
	protected float scale = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = this;
		sdkHelper = ImageCache.getInstance(appContext);
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
		metrics = new DisplayMetrics(); 
		wm.getDefaultDisplay().getMetrics(metrics);
		
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		
		SdkLog.debug("BaseDialog","width =" + screenWidth);
		SdkLog.debug("BaseDialog","height =" + screenHeight);
		SdkLog.debug("BaseDialog","dpi =" + metrics.densityDpi);
		SdkLog.debug("BaseDialog","density =" + metrics.density);
		
		// Scale depends on the shorter screen side: 1000 or more gives 1.0, 720 to 999 gives 0.6,
		// and anything smaller gives 0.4, so 720 by 1280 gets 0.6.
		if (screenWidth < screenHeight) {
			if (screenWidth >= 1000) {
				scale = 1.0f;
			} else if (screenWidth >= 720 && screenWidth < 1000) {
				scale = 0.6f;
			} else {
				scale = 0.4f;
			}
		} else {
			if (screenHeight >= 1000) {
				scale = 1.0f;
			} else if (screenHeight >= 720 && screenHeight < 1000) {
				scale = 0.6f;
			} else {
				scale = 0.4f;
			}
		}

		// Errors while starting the watcher are only printed; the watcher is stopped in both
		// finish and onDestroy.
		try {
			watcher = new StateWatcher(appContext);
			watcher.setListener(new InitListener(this));
			watcher.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (watcher != null)
			watcher.stop();
	}

	@Override
	public void finish() {
		super.finish();
		try {
			if(watcher != null)
				watcher.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
