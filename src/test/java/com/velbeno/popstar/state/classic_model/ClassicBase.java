package com.velbeno.popstar.state.classic_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velbeno.popstar.GameTestBase;
import com.velbeno.popstar.script.ScriptLib;

/** Starts a classic game from Main and loads boards through GameRun.init(int[][]). */
abstract class ClassicBase extends GameTestBase {
	/** No two neighbours share a colour: (col + row) % 5. */
	static final String[] DIAGONAL = { "0123401234", "1234012340", "2340123401", "3401234012", "4012340123",
			"0123401234", "1234012340", "2340123401", "3401234012", "4012340123" };

	/** Boots, closes the daily reward and presses classic (47) on Main; waits for the board. */
	GameForm play() throws InterruptedException {
		start();
		press(2);
		ScriptLib.pattenlock = true;
		press(47);
		return waitPlay();
	}

	/** Waits until a stage's board is in play. */
	static GameForm waitPlay() throws InterruptedException {
		assertEquals("gameform", topName());
		for (int n = 0; n < 60 && (ScriptLib.gameForm.gamerun.getBoxNum() == 0 || ScriptLib.gameForm.gamerun.gameover); n++)
			idle(0.1);
		assertTrue(ScriptLib.gameForm.couldPoint);
		return ScriptLib.gameForm;
	}

	/** Rows top to bottom, one character a column; '.' = empty. */
	static int[][] board(String... rows) {
		int[][] b = new int[10][10];
		for (int r = 0; r < 10; r++)
			for (int c = 0; c < 10; c++)
				b[c][r] = rows[r].charAt(c) == '.' ? 10000 : rows[r].charAt(c) - '0';
		return b;
	}

	/** DIAGONAL with the given cells "col,row,colour" changed. */
	static int[][] diagonal(int... cells) {
		int[][] b = board(DIAGONAL);
		for (int n = 0; n < cells.length; n += 3)
			b[cells[n]][cells[n + 1]] = cells[n + 2];
		return b;
	}

	/** The board as rows, top to bottom. */
	static String rows(GameRun run) {
		StringBuilder s = new StringBuilder();
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++)
				s.append(run.boxArray[c][r] == null ? "." : String.valueOf(run.boxArray[c][r].actionId));
			s.append(r < 9 ? "/" : "");
		}
		return s.toString();
	}

	/** A finger on the centre of the block at (col, row). */
	void tapCell(int col, int row) {
		tap(36 + 72 * col, 446 + 72 * row);
	}
}
