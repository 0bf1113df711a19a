/*
 * Plays classic mode from Main on boards set through GameRun.init. Checks scoring, props, passing
 * a stage, game over with relive or settle, and pause, leave and resume. Most boards are DIAGONAL
 * variants where only the changed cells form groups, so each tap has one known result.
 */
package com.velbeno.popstar.state.classic_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GameMessage;

import org.junit.Test;

/** The classic jobs from Main: play, props, stage pass, game over, pause and resume. */
public class ClassicGameTest extends ClassicBase {
	/**
	 * Gives the score label's text, which is checked after idle so the frames have redrawn it.
	 */
	static String label(GameForm f) {
		return ((ao) f.comp_scorenum.texture).text;
	}

	@Test
	public void mainStartsAFullBoardOnStageOne() throws Exception {
		GameForm f = play();
		assertEquals(0, ScriptLib.gamePatten);
		assertEquals(100, f.gamerun.getBoxNum());
		assertEquals(1, f.stage);
		assertEquals(1000, f.targetscore);
		assertEquals(0, f.score);
	}

	@Test
	public void theHintSelectsAGroupAndATapClearsItForFiveNSquared() throws Exception {
		GameForm f = play();
		// On the diagonal (0,9) was 4, (0,8) was 3 and (1,9) was 0. Set to 1, they join (2,9),
		// already 1, into a group of four.
		f.gamerun.init(diagonal(0, 9, 1, 0, 8, 1, 1, 9, 1)); // group (0,8) (0,9) (1,9) (2,9)
		idle(5.5); // untouched for 5 s: the group is shown selected
		assertEquals(6, f.gamerun.boxArray[0][8].actionId);
		assertEquals(6, f.gamerun.boxArray[2][9].actionId);
		assertEquals(1, f.gamerun.boxArray[1][5].actionId); // same colour, not joined
		tapCell(1, 9);
		// Four blocks go, scoring 5 * 4 * 4 = 80.
		assertEquals(96, f.gamerun.getBoxNum());
		assertEquals(80, f.score);
		idle(0.6);
		assertEquals("80", label(f));
	}

	@Test
	public void ownedHammerAndBrushAreUsedBeforeCrystals() throws Exception {
		GameForm f = play();
		f.gamerun.init(diagonal(9, 8, 3));
		// Adding 1 minus the current count leaves exactly one hammer (0) and one brush (1).
		ScriptLib.myplayer.addPropNum(0, 1 - ScriptLib.myplayer.getPropNum(0));
		ScriptLib.myplayer.addPropNum(1, 1 - ScriptLib.myplayer.getPropNum(1));
		PersonalData.personCrytalNum = 10;
		press(13);
		tapCell(0, 9); // hammer: this block only, the column falls
		idle(1);
		assertEquals(99, f.gamerun.getBoxNum());
		// Column 0 dropped one place: its top cell is empty and (0,9) now holds the 3 that was at
		// (0,8).
		assertNull(f.gamerun.boxArray[0][0]);
		assertEquals(3, f.gamerun.boxArray[0][9].actionId);
		press(11);
		tapCell(5, 5); // brush: the palette opens over the block (colour 0)
		press(18); // colour 1
		idle(1);
		assertEquals(1, f.gamerun.boxArray[5][5].actionId);
		assertEquals(99, f.gamerun.getBoxNum());
		assertEquals(0, ScriptLib.myplayer.getPropNum(0));
		assertEquals(0, ScriptLib.myplayer.getPropNum(1));
		assertEquals(10, PersonalData.personCrytalNum);
	}

	@Test
	public void withoutPropsBombAndRocketCostFiveCrystalsUntilTheyRunShort() throws Exception {
		GameForm f = play();
		f.gamerun.init(diagonal(9, 8, 3));
		// Bomb (2) and rocket (3) counts are set to zero, so each use must be paid in crystals.
		ScriptLib.myplayer.addPropNum(2, -ScriptLib.myplayer.getPropNum(2));
		ScriptLib.myplayer.addPropNum(3, -ScriptLib.myplayer.getPropNum(3));
		PersonalData.personCrytalNum = 10;
		press(12);
		tapCell(5, 5); // bomb: 3x3 around (5,5)
		idle(1);
		assertEquals(91, f.gamerun.getBoxNum());
		// Rows 4 to 6 of column 4 are gone, so after the fall its top three cells, row 2 among
		// them, are empty.
		assertNull(f.gamerun.boxArray[4][2]);
		assertEquals(5, PersonalData.personCrytalNum);
		press(15);
		tapCell(0, 9); // rocket: column 0 goes, the others close to the left
		idle(1);
		assertEquals(81, f.gamerun.getBoxNum());
		// Ten blocks go with column 0 and the rest shift left, leaving column 9 empty: 91 - 10 =
		// 81.
		assertNull(f.gamerun.boxArray[9][9]);
		assertEquals(0, PersonalData.personCrytalNum);
		press(15); // no crystals left: the charge dialog instead
		assertEquals("gamemessage", topName());
		assertFalse(f.useProp);
		assertEquals(81, f.gamerun.getBoxNum());
	}

	@Test
	public void clearingTheBoardPassesToTheNextStageWithTheBonus() throws Exception {
		GameForm f = play();
		String[] rows = new String[10];
		for (int r = 0; r < 10; r++)
			rows[r] = (r == 1 ? "2" : r < 3 ? "1" : "0") + "000000000";
		f.gamerun.init(board(rows));
		tapCell(5, 5); // 97 blocks; 3 left: bonus 2000 - 20 * 9
		// The group scores 5 * 97 * 97 = 47045, and the 3 blocks left give 2000 - 20 * 3 * 3 =
		// 1820, for 48865 in all.
		assertEquals(5 * 97 * 97 + 1820, f.score);
		idle(4);
		assertEquals(2, f.stage);
		assertEquals(3000, f.targetscore);
		assertEquals(5 * 97 * 97 + 1820, SaveGameRun.getLevelScore(1));
		assertEquals(100, f.gamerun.getBoxNum());
		assertFalse(f.gamerun.gameover);
		assertEquals(String.valueOf(f.score), label(f));
	}

	/** Two blocks at the bottom right are the only move: after them the stage ends below its target. */
	GameForm failStage() throws Exception {
		GameForm f = play();
		// On the diagonal only (9,9) is 3. Setting (9,8) to 3 makes that pair the one move, worth
		// 20 against a target of 1000.
		f.gamerun.init(diagonal(9, 8, 3));
		tapCell(9, 9);
		idle(2);
		assertEquals("gameover", topName());
		return f;
	}

	@Test
	public void reliveCostsFiveCrystalsAndReplaysTheStage() throws Exception {
		GameForm f = failStage();
		PersonalData.personCrytalNum = 7;
		press(1);
		// 7 - 5 = 2 crystals are left after the relive.
		assertEquals(2, PersonalData.personCrytalNum);
		waitPlay();
		assertFalse(f.fail);
		assertEquals(0, f.score);
		assertEquals(100, f.gamerun.getBoxNum());
		assertEquals(1, f.gamerun.reliveTime);
	}

	@Test
	public void reliveShortOfCrystalsChargesThenRelives() throws Exception {
		GameForm f = failStage();
		PersonalData.personCrytalNum = 0;
		press(1);
		assertEquals("gamemessage", topName());
		// The charge dialog opens in its relive style; paying closes it and the relive goes ahead.
		assertEquals(1, GameMessage.buyCrytalStyle);
		PaymentJoy.paidForTest = true;
		press(3);
		assertNotEquals("gamemessage", topName());
		waitPlay();
		assertFalse(f.fail);
		assertEquals(1, f.gamerun.reliveTime);
	}

	@Test
	public void givingUpSettlesSendsTheScoreToTheRankAndTheGameIsNoLongerResumable() throws Exception {
		GameForm f = failStage();
		press(2);
		assertEquals("gamesettle", topName());
		assertNull(SaveGameRun.getGameScore());
		// Polls for up to five seconds until the score reaches the server's rank board.
		for (int n = 0; n < 50 && !server.boards.containsKey("rank"); n++)
			idle(0.1);
		assertEquals(Long.valueOf(f.score), server.boards.get("rank").values().iterator().next());
		press(2);
		assertEquals("main", topName());
		press(47);
		Object ani = get(waitPlay(), "gamenomalani");
		assertEquals("{t:28:right:#ffffffff}排名 1", ((ao) ((e) get(ani, "rankLabel")).texture).text);
	}

	@Test
	public void pauseGoesOnOrLeavesToMainKeepingTheGame() throws Exception {
		GameForm f = play();
		String board = rows(f.gamerun);
		press(14);
		assertEquals("pause", topName());
		press(2);
		assertEquals("gameform", topName());
		assertEquals(board, rows(f.gamerun));
		press(14, 1);
		assertEquals("main", topName());
		assertNotNull(SaveGameRun.getGameScore());
	}

	/** Plays one group, then leaves through the pause to Main and presses classic again. */
	String leaveAndComeBack() throws Exception {
		GameForm f = play();
		// The group of four from the hint test plus the (9,8)-(9,9) pair, so the board still has a
		// move after the group is cleared.
		f.gamerun.init(diagonal(0, 9, 1, 0, 8, 1, 1, 9, 1, 9, 8, 3));
		tapCell(0, 9);
		String board = rows(f.gamerun);
		// Pauses, leaves to Main, then presses classic again, which offers the saved game.
		press(14, 1, 47);
		assertEquals("resume", topName());
		return board;
	}

	@Test
	public void resumeRestoresTheSavedBoardAndScore() throws Exception {
		String board = leaveAndComeBack();
		press(1);
		GameForm f = waitPlay();
		assertEquals(board, rows(f.gamerun));
		assertEquals(80, f.score);
		assertEquals("80", label(f));
	}

	@Test
	public void aGameLeftByClosingTheAppCanBeStartedAfresh() throws Exception {
		GameForm f = play();
		tapCell(9, 9);
		app.pause().stop().destroy(); // onStop saves the game
		startAtMain();
		press(47);
		assertEquals("resume", topName());
		// Button 3 on the resume form starts a new game in place of the saved one: stage 1, score
		// 0 and a full board.
		press(3);
		f = waitPlay();
		assertEquals(0, f.score);
		assertEquals(1, f.stage);
		assertEquals(100, f.gamerun.getBoxNum());
	}
}
