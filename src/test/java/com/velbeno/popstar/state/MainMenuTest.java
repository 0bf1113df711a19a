/*
 * Presses Main's buttons and checks what each one opens, along with the help toggle, the music
 * switch and its prompt, and the help page's about tab. The exit test shows the exit dialog and
 * that a classic game is saved when the activity stops, not during play.
 */
package com.velbeno.popstar.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hlge.lib.h.c;
import com.hlge.lib.util.Audio;
import com.velbeno.popstar.GameTestBase;
import com.velbeno.popstar.script.ScriptLib;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainMenuTest extends GameTestBase {
	/** Boots the app and closes the seven-day reward a fresh profile shows. */
	@Override
	protected void startAtMain() throws InterruptedException {
		super.startAtMain();
		assertEquals("main", topName());
	}

	@Test
	public void eachButtonOpensWhatItNames() throws Exception {
		startAtMain();
		// Pairs of button id and the form that button should put on top; press(2) closes each form
		// back to Main.
		Object[][] buttons = { { 42, "gamehelp" }, { 48, "shop" }, { 50, "gamecenter" }, { 41, "getreward" },
				{ 54, "personinformation" }, { 49, "lucky" } };
		for (Object[] b : buttons) {
			press((Integer) b[0]);
			assertEquals("button " + b[0], b[1], topName());
			press(2);
			assertEquals("closing " + b[1], "main", topName());
		}
		Main main = ScriptLib.main;
		// Button 52 toggles the help button: it is shown 160 below the first button, then hidden
		// again.
		press(52);
		assertTrue(main.main_btn[Main.BTN_HELP].isValid());
		assertEquals(main.main_btn[0].y + 160, main.main_btn[Main.BTN_HELP].y, 0.5);
		press(52);
		assertFalse(main.main_btn[Main.BTN_HELP].isValid());
		// Without pattenlock, 40 leaves Main on top; with it set, 40 opens the fight mode.
		press(40);
		assertEquals("main", topName());
		ScriptLib.pattenlock = true;
		press(40);
		assertEquals("gamefight", topName());
	}

	@Test
	public void musicOffThenPromptTurnsItOn() throws Exception {
		startAtMain();
		// The first press turns both music and sound off; the second turns music on again.
		press(44);
		assertFalse(Audio.musicOn);
		assertFalse(Audio.soundOn);
		press(44);
		assertTrue(Audio.musicOn);
		press(44);
		ScriptLib.isShowMusic = false; // as when the billing SDK reports music off at start
		press(53);
		assertEquals("music", topName());
		press(4);
		assertTrue(Audio.musicOn);
		assertEquals("gameselect", topName());
	}

	@Test
	public void helpShowsAboutTabAndCloses() throws Exception {
		startAtMain();
		press(42);
		assertFalse(top().findByName("about_title").isValid());
		press(18);
		assertTrue(top().findByName("about_title").isValid());
		press(2);
		assertEquals("main", topName());
	}

	@Test
	public void exitAsksAndStopSavesTheClassicGame() throws Exception {
		startAtMain();
		press(2);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ScriptLib.pattenlock = true;
		press(47);
		assertEquals("gameform", topName());
		idle(3);
		// Nothing is stored under this key during play; stopping the activity writes it, and the
		// exit time with it.
		assertFalse(c.h("savedScore"));
		app.pause().stop();
		assertTrue(c.h("savedScore"));
		assertTrue(c.f("online_exittime"));
		app.destroy();
		app = null;
	}
}
