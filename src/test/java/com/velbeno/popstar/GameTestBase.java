package com.velbeno.popstar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.config.Urls;
import com.telrelix.gamecenter.server.GameCenterServer;
import com.unity3d.player.UnityPlayer;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.Main;

import java.lang.reflect.Field;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Runs the game as the program joins it: NewActivity on the engine stand-in, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected GameCenterServer server;
	protected ActivityController<NewActivity> app;

	@Before
	public void startServer() throws Exception {
		server = GameCenterServer.start(0);
		Urls.setBaseUrl(server.baseUrl());
		UnityPlayer.clear();
		AppInfo.currentAccount = null;
		PaymentJoy.paidForTest = false;
	}

	@After
	public void stopAll() {
		if (app != null) {
			app.pause().stop().destroy();
		}
		server.stop();
	}

	/**
	 * Starts NewActivity and runs the frames until the loading screen has made way for Main and Main has decided on
	 * the seven-day reward, which waits for the server's data.
	 */
	protected NewActivity start() throws InterruptedException {
		app = Robolectric.buildActivity(NewActivity.class).setup();
		idle(4);
		long end = System.currentTimeMillis() + 20000;
		while (!sevenDayDecided() && System.currentTimeMillis() < end) {
			idle(0.1);
		}
		idle(0.5);
		return app.get();
	}

	private static boolean sevenDayDecided() {
		try {
			Field decided = Main.class.getDeclaredField("showSevenDayOver");
			decided.setAccessible(true);
			return ScriptLib.main != null && decided.getBoolean(ScriptLib.main);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A private field of a form, for forms that show it nowhere else. */
	protected static Object get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** Starts the app and closes the seven-day reward a fresh profile shows on Main. */
	protected void startAtMain() throws InterruptedException {
		start();
		if ("sevenDayReward".equals(topName())) press(2);
	}

	/** Runs the frames for the given seconds of game time, giving the SDK's threads real time too. */
	protected static void idle(double seconds) throws InterruptedException {
		for (int i = 0; i < seconds * 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}

	/** Presses each button of the top form in turn, as a hit-test on its layout would. */
	protected static void press(int... ids) throws InterruptedException {
		for (int id : ids) {
			assertTrue("no handler for " + id + " on " + top(), v.press(id));
			idle(1.5);
		}
	}

	protected static a top() {
		return v.c();
	}

	/** The ui name of the top form. */
	protected static String topName() {
		return v.c() == null ? null : v.c().name;
	}

	/** A finger's tap at a screen position. */
	protected void tap(float x, float y) {
		long t = SystemClock.uptimeMillis();
		app.get().onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		app.get().onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}
}
