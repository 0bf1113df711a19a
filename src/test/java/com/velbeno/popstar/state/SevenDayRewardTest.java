/*
 * Checks the daily reward. The first claim pays 500 coins once per day. The day shown depends on
 * the day of the last claim and the stored index.
 */
package com.velbeno.popstar.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hlge.lib.b.ao;
import com.hlge.lib.h.c;
import com.velbeno.popstar.GameTestBase;
import com.velbeno.popstar.script.ScriptLib;

import org.junit.Test;

public class SevenDayRewardTest extends GameTestBase {
	@Test
	public void firstDayClaimGivesCoinsOncePerDay() throws Exception {
		start();
		assertEquals("sevenDayReward", topName());
		int coins = ScriptLib.myplayer.getCoinsNum();
		press(1);
		assertEquals("main", topName());
		assertEquals(coins + 500, ScriptLib.myplayer.getCoinsNum());
		assertEquals(0, c.c("sevenday_index"));
		assertFalse(SevenDayReward.canReward());
	}

	@Test
	public void consecutiveDaysMoveOnAndAMissedDayStartsAgain() throws Exception {
		start();
		long today = SevenDayReward.today();
		// A claim yesterday at index 1 shows the third day. A claim yesterday at index 6 starts
		// again at the first, and so does a claim two days ago.
		assertEquals("第3天", dayShown(today - 1, 1));
		assertEquals("第1天", dayShown(today - 1, 6));
		assertEquals("第1天", dayShown(today - 2, 1));
		assertTrue(SevenDayReward.canReward());
	}

	private static String dayShown(long last, int index) {
		c.a("sevenday_last", last);
		c.a("sevenday_index", index);
		SevenDayReward form = new SevenDayReward(null);
		form.initialize();
		String text = ((ao) form.findByName("label_word").texture).text;
		// The label begins with a style tag ending in '}'. The substring runs from just after that
		// tag up to and including '天'.
		return text.substring(text.indexOf('}') + 1, text.indexOf('天') + 1);
	}
}
