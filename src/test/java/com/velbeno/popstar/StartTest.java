/*
 * Checks the app's boot. A first start signs in through fastLogin, finishes loading and leaves
 * main under the seven-day reward. A second start in the same process reads the level progress
 * again.
 */
package com.velbeno.popstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hlge.lib.h.c;
import com.hlge.lib.i.v;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;

import org.junit.Test;

public class StartTest extends GameTestBase {
	@Test
	public void loadsThenMainWithTheSdkSignedIn() throws Exception {
		start();
		assertFalse(server.requests("fastLogin").isEmpty());
		assertFalse(SdkAPI.getToken().isEmpty());
		assertTrue(LoadData.loadparticleani && LoadData.loadspineani);
		assertNull(ScriptLib.gameload);
		assertEquals("main", v.forms().get(0).name);
		assertEquals("sevenDayReward", topName());
	}

	@Test
	public void aSecondStartInTheSameProcessLoadsTheSaveAgain() throws Exception {
		start();
		// The pair "3,2" is expected back as levelSuccess[0] = 3 and levelSuccess[1] = 2 after the
		// restart.
		c.a("levelsuccess", "3,2");
		app.pause().stop().destroy();
		start();
		assertEquals(3, SaveData.levelSuccess[0]);
		assertEquals(2, SaveData.levelSuccess[1]);
		assertEquals("sevenDayReward", topName());
	}
}
