package com.telrelix.gamecenter.sdk.offline.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.velbeno.popstar.GameTestBase;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** A game activity with the SDK initialised against the server stand-in, as the game's start does. */
public abstract class SdkWindowBase extends GameTestBase {
	protected Activity act;

	protected Activity init() throws InterruptedException {
		act = Robolectric.buildActivity(Activity.class).setup().get();
		SdkAPI.initAPI(act, 243);
		until(() -> !server.requests("activityList").isEmpty()); // the login thread loads the activity list last
		idle(0.5);
		return act;
	}

	protected static Dialog latest() {
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull("no window", d);
		return d;
	}

	/** The web view in a window or activity view tree. */
	protected static WebView web(View root) {
		return (WebView) find(root, WebView.class, null);
	}

	/** The first view of the type (and with the text, if given) in a view tree, or null. */
	protected static View find(View root, Class<?> type, String text) {
		if (type.isInstance(root) && (text == null || text.equals(String.valueOf(((TextView) root).getText())))) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View v = find(((ViewGroup) root).getChildAt(i), type, text);
			if (v != null) {
				return v;
			}
		}
		return null;
	}

	/** Runs frames until the condition holds (the SDK's threads answer), at most 20 s of real time. */
	protected static void until(BooleanSupplier condition) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end;) {
			idle(0.1);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** A window's private view field, for windows that give their buttons no id. */
	protected static View field(Object window, String name) throws Exception {
		java.lang.reflect.Field f = window.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (View) f.get(window);
	}

	/** Clicks the view with the id in the latest window, as the user's tap would. */
	protected static View click(int id) throws InterruptedException {
		View v = latest().findViewById(id);
		assertNotNull("no view " + Integer.toHexString(id), v);
		assertTrue(v.performClick());
		idle(0.5);
		return v;
	}
}
