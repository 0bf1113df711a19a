package com.velbeno.popstar;

import com.hlge.lib.HlgeActivity;
import com.hlge.lib.i.v;

import org.junit.Test;

/**
 * The start: runs NewActivity against the game-centre server stand-in, lets the frames run, then presses the
 * buttons given as -Dpress=id,id,... on the top form in turn. The engine's log goes to stdout.
 * Not part of the test suite: surefire runs it only when named (-Dtest=Start).
 */
public class Start extends GameTestBase {
	@Test
	public void run() throws Exception {
		start();
		idle(Integer.getInteger("seconds", 2));
		for (String id : System.getProperty("press", "").split(",")) {
			if (id.trim().isEmpty()) continue;
			if (!v.press(Integer.parseInt(id.trim()))) HlgeActivity.log("no handler for press " + id.trim());
			idle(2);
		}
		HlgeActivity.log("top form: " + (v.c() == null ? "none" : v.c().name));
	}
}
