package com.velbeno.popstar.state.classic_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.hlge.lib.h.c;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar.GameTestBase;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.ServerData;
import com.velbeno.popstar.script.ScriptLib;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Fight mode from Main: the fight reward, PK against a rival, rank against the server's list, the battle report. */
public class FightTest extends GameTestBase {

	/** The statics a fresh process would start with (tests of one class share a JVM). */
	@Before
	public void freshStatics() {
		GameFight.rewardCrytal = false;
		ScriptLib.showUserMsg = false;
		PersonalData.personCrytalNum = 0;
		PKData.PK_Winning = PKData.PK_Medal = 0;
	}

	/** Main -> GameFight, past the seven-day reward, and its intro. */
	private void toFight() throws Exception {
		ScriptLib.pattenlock = true;
		startAtMain();
		press(40);
		idle(3);
	}

	/** GameFight with the 10-crystal fight reward claimed (id 10). */
	private void openFight() throws Exception {
		toFight();
		press(10);
	}

	/** Plays a board that ends at once with 20 points (one pair, 18 blocks left, under the stage target). */
	private void playShortBoard() throws Exception {
		idle(4);
		int[][] board = new int[10][10];
		for (int[] col : board) Arrays.fill(col, 10000);
		for (int col = 1; col < 10; col++) {
			board[col][8] = 2 + col % 2;
			board[col][9] = 3 - col % 2;
		}
		board[0][8] = board[0][9] = 1;
		ScriptLib.gameForm.gamerun.init(board);
		tap(36, 446 + 72 * 9);
		idle(8);
		assertEquals(20, ScriptLib.gameForm.score);
	}

	private static boolean open(String ui) {
		for (a f : v.forms()) if (ui.equals(f.name)) return true;
		return false;
	}

	@Test
	public void rewardIsClaimedOnceAndUnlocksTheMenu() throws Exception {
		toFight();
		assertEquals("gamefight", topName());
		press(1); // swallowed while the reward is offered
		assertEquals("gamefight", topName());
		assertEquals(0, PersonalData.personCrytalNum);
		press(10);
		assertEquals(10, PersonalData.personCrytalNum);
		assertTrue(c.a("rewardCrytal"));
		press(1);
		assertEquals("gamefight_pk", topName());
	}

	@Test
	public void pkWinAddsStreakAndMedalLossEndsStreak() throws Exception {
		openFight();
		press(1);
		((GameFight_PK) top()).rival.a("score", "10");
		press(3);
		assertEquals(2, ScriptLib.gamePatten);
		assertEquals(8, PersonalData.personCrytalNum);
		playShortBoard();
		assertEquals("fight_pk_over", topName());
		assertTrue(((Fight_PK_Over) top()).win);
		assertEquals(11, PersonalData.personCrytalNum);
		assertEquals(1, c.c("PK_Winning"));
		assertEquals(1, c.c("PK_Medal"));
		idle(1);
		assertEquals("1", server.users.values().iterator().next().getJSONObject("kv").getString("pk_win"));

		press(1); // again: a new rival, at least 1500 with one win in a row
		press(3);
		playShortBoard();
		assertFalse(((Fight_PK_Over) top()).win);
		assertEquals(0, c.c("PK_Winning"));
		assertEquals(1, c.c("PK_Medal"));
		press(2);
		assertEquals("gamefight", topName());
	}

	@Test
	public void pkStartWithoutCrystalsOffersTheCharge() throws Exception {
		openFight();
		press(1);
		PersonalData.personCrytalNum = 1;
		press(3);
		assertEquals("gamemessage", topName());
		assertEquals(1, PersonalData.personCrytalNum);
		assertFalse(open("gameform"));
		press(2);
		assertEquals("gamefight_pk", topName());
	}

	@Test
	public void rankListPlayUploadAndNewRank() throws Exception {
		openFight();
		press(4);
		press(3); // nobody on the board yet: refused, nothing paid
		assertEquals("gamefight_rank", topName());
		assertEquals(10, PersonalData.personCrytalNum);

		HashMap<Long, Long> board = new HashMap<Long, Long>();
		board.put(20001L, 5000L);
		server.boards.put("rank", board);
		press(2, 4);
		assertEquals(1, ServerData.PK_Rank.size());
		assertEquals("5000", ServerData.PK_Rank.get(0).a("score"));
		assertEquals("0", ServerData.PK_Rank_MyRank.a("rank"));
		press(3);
		assertEquals(3, ScriptLib.gamePatten);
		assertEquals(5, PersonalData.personCrytalNum);
		playShortBoard();
		assertEquals("fight_rank_over", topName());
		idle(1);
		assertEquals(Long.valueOf(20), server.boards.get("rank").get(10001L));
		assertEquals("2", ServerData.PK_Rank_MyRank.a("rank"));
		press(2);
		assertEquals("gamefight", topName());
	}

	@Test
	public void battleReportShowsMessagesThenMenuAnswers() throws Exception {
		server.addMessage(new JSONObject().put("id", 7));
		openFight();
		press(7);
		Dialog report = ShadowDialog.getLatestDialog();
		assertTrue(report.isShowing());
		assertEquals("您有1条新消息", ((TextView) report.findViewById(0x5006)).getText().toString());
		report.findViewById(0x5002).performClick();
		assertFalse(report.isShowing());
		press(1);
		assertEquals("gamefight_pk", topName());
	}
}
