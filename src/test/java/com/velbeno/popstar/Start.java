package com.velbeno.popstar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hlge.lib.HlgeActivity;
import com.hlge.lib.i.v;
import com.telrelix.gamecenter.sdk.offline.config.Urls;
import com.telrelix.gamecenter.server.GameCenterServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: runs NewActivity under Robolectric against the game-centre server stand-in, lets the frames run,
 * then presses the buttons given as -Dpress=id,id,... on the top form in turn. The engine's log goes to stdout.
 * Not part of the test suite (surefire runs it only when named: -Dtest=Start).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		GameCenterServer server = GameCenterServer.start(0);
		Urls.setBaseUrl(server.baseUrl());
		ActivityController<NewActivity> app = Robolectric.buildActivity(NewActivity.class).setup();
		idle(Integer.getInteger("seconds", 6));
		for (String id : System.getProperty("press", "").split(",")) {
			if (id.trim().isEmpty()) continue;
			if (!v.press(Integer.parseInt(id.trim()))) HlgeActivity.log("no handler for press " + id.trim());
			idle(3);
		}
		HlgeActivity.log("top form: " + (v.c() == null ? "none" : v.c().name));
		app.pause().stop().destroy();
		server.stop();
	}

	/** Runs the frames for the given seconds of game time, giving the SDK's threads real time too. */
	private static void idle(int seconds) throws InterruptedException {
		for (int i = 0; i < seconds * 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}
}
