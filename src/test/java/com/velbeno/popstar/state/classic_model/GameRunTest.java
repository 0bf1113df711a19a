package com.velbeno.popstar.state.classic_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hlge.lib.h.c;

import org.junit.Test;

/** The board's rules on boards loaded through GameRun.init(int[][]) in a running classic game. */
public class GameRunTest extends ClassicBase {
	@Test
	public void aSingleBlockStaysAndAGroupTakesOnlyItsSameColourNeighbours() throws Exception {
		GameForm f = play();
		// L group of colour 1 at the bottom left; the pair (0,6) (0,7) touches it only corner to corner
		f.gamerun.init(board("0123401234", "1234012340", "2340123401", "3401234012", "4012340123",
				"0123401234", "1234012340", "1340123401", "3101234012", "1112340123"));
		String before = rows(f.gamerun);
		tapCell(5, 5);
		assertEquals(before, rows(f.gamerun));
		assertEquals(0, f.score);
		tapCell(0, 9);
		assertEquals("...3401234/0.24012340/1130123401/2241234012/3302340123/"
				+ "4413401234/0024012340/1130123401/1241234012/3302340123", rows(f.gamerun));
		assertEquals(80, f.score);
	}

	@Test
	public void blocksFallAndEmptyColumnsCloseToTheLeft() throws Exception {
		GameForm f = play();
		// checkerboard of 0 and 1; column 4 and the bottom of column 5 are colour 4
		f.gamerun.init(board("0101410101", "1010401010", "0101410101", "1010401010", "0101410101",
				"1010401010", "0101410101", "1010401010", "0101410101", "1010441010"));
		tapCell(4, 0); // column 4 and the block under column 5: 11 blocks
		assertEquals(5 * 11 * 11, f.score);
		assertEquals("0101.0101./101011010./010100101./101011010./010100101./"
				+ "101011010./010100101./101011010./010100101./101011010.", rows(f.gamerun));
	}

	@Test
	public void theStageEndsWhenNoTwoNeighboursShareAColour() throws Exception {
		GameForm f = play();
		f.gamerun.init(diagonal(9, 8, 3)); // the one move: the last column's bottom pair
		assertFalse(f.gamerun.gameover);
		tapCell(9, 9);
		assertTrue(f.gamerun.gameover);
		assertEquals(20, f.score); // 98 left: no bonus
	}

	@Test
	public void theSaveKeepsColoursAndEmptyCellsButNotTheSelection() throws Exception {
		GameForm f = play();
		f.gamerun.init(diagonal(0, 9, 1, 1, 9, 1, 9, 8, 3));
		tapCell(0, 9);
		idle(5.5); // the hint selects the last pair
		assertEquals(8, f.gamerun.boxArray[9][9].actionId);
		f.save();
		int[][] saved = SaveGameRun.getGameArray();
		assertEquals(10000, saved[0][0]);
		assertEquals(3, saved[9][9]);
		assertEquals(f.gamerun.boxArray[5][5].actionId, saved[5][5]);
		assertFalse(c.a("stagemove"));
		assertEquals(45, SaveGameRun.getGameScore().getInt("score"));
	}
}
