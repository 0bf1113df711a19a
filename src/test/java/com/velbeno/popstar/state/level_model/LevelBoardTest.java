/*
 * Checks the level board's rules by laying out a board with the board() helper, tapping cells
 * through GamePlay.tapBoard, and reading the LevelGameManager's counters and arrays straight
 * after. Each test starts the app and opens a level with play(), so the board already takes taps.
 * The later tests set steps, curScore or curTimeLimit on GamePlay and idle, so that the play
 * form's own loop ends the run; they then check the form on top and the progress kept in SaveData.
 */
package com.velbeno.popstar.state.level_model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velbeno.popstar._Constant;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.obj.Level;
import com.velbeno.popstar.script.ScriptLib;

import org.junit.Test;

/** Rules of the level board (LevelGameManager) and of the run's end in GamePlay. */
public class LevelBoardTest extends LevelTestBase {
	/**
	 * A row of nine cells where every '.' gets colour (c + 2r) % 4: side neighbours differ by 1
	 * and upright ones by 2 mod 4, so only the marked cells can form groups.
	 */
	private static final String E = ".........";

	@Test
	public void groupClearsBreaksNeighboursAndBlocksFall() throws Exception {
		start();
		GamePlay gp = play(1);
		LevelGameManager gm = gp.gamemanager;
		// The colour-4 group is (6,0), (7,0), (7,1), (8,0): four blocks whose sides touch the
		// stones at (5,0) and (6,1), the cage at (7,2) and the lock at (8,1).
		board(gm, E, E, E, "T........", E, "S......44", "4S.......", "44C......", "4L.......");
		// A tap 5 pixels inside cell column 5, row 4, a lone '.' block; being refused, it costs no
		// step.
		assertFalse("a single block is no group", gp.tapBoard(LevelGameManager.cellX(5) + 5, LevelGameManager.cellY(4) + 5));
		assertEquals(20, gp.steps);
		assertTrue(gp.tapBoard(LevelGameManager.cellX(0) + 5, LevelGameManager.cellY(8) + 5));
		assertEquals(19, gp.steps);
		// Index 4 is the colour: all four cleared blocks were colour 4.
		assertEquals(4, gm.colorCleared[4]);
		// two stones and the lock broken, the cage opened: 5 * 4^2 + 4 * 20
		assertEquals(2 + 1, gm.obstaclesBroken);
		assertEquals(1, gm.cagesBroken);
		assertEquals(80 + 80, gp.curScore);
		// column 0 lost four blocks: the time box fell from row 3 to row 7
		assertEquals(_Constant.BOX_TYPE_TYPE_TIME, gm.box[7][0]);
		// The cells of the broken lock and the opened cage hold plain blocks afterwards, not
		// EMPTY.
		assertEquals(_Constant.BOX_TYPE_TYPE_NOMAL, gm.box[8][1]);
		assertEquals(_Constant.BOX_TYPE_TYPE_NOMAL, gm.box[7][2]);
		assertFalse(gm.box[8][1] == LevelGameManager.EMPTY);
	}

	@Test
	public void specialBlocksGiveTimePropsAndSavePets() throws Exception {
		start();
		GamePlay gp = play(6);
		LevelGameManager gm = gp.gamemanager;
		board(gm, E, E, E, E, E, E, E, "P.......F", "4TG....44");
		// board() gives T and G a '.' colour; setting both to 4 joins them to the 4 in column 0,
		// making a group of three worth 5 * 3^2 = 45.
		gm.color[8][1] = gm.color[8][2] = 4;
		int time = gp.curTimeLimit, props = props();
		assertTrue(gp.tapBoard(LevelGameManager.cellX(1) + 5, LevelGameManager.cellY(8) + 5));
		assertEquals(time + 5, gp.curTimeLimit);
		assertEquals(props + 1, props());
		assertEquals(1, gm.petsSaved);
		assertEquals(0, gm.foodSaved);
		assertEquals(45 + _Constant.SCORE_PROP + _Constant.SCORE_PET, gp.curScore);
		// The pair at (8,7) and (8,8) sits under the food at (7,8), so clearing it lets the food
		// fall to the bottom row.
		assertTrue(gp.tapBoard(LevelGameManager.cellX(8) + 5, LevelGameManager.cellY(8) + 5));
		assertEquals(1, gm.foodSaved);
	}

	@Test
	public void propsHammerBrushBombRocket() throws Exception {
		start();
		GamePlay gp = play(1);
		LevelGameManager gm = gp.gamemanager;
		// One of each of the four props, indices 0 to 3.
		for (int p = 0; p < 4; p++) ScriptLib.myplayer.addPropNum(p, 1);
		board(gm, "..S....44", E, E, "....P....", E, E, E, E, "S.......1");
		// useProp takes column then row: the hammer hits the stone at column 0, row 8.
		assertTrue(useProp(gp, 13, 0, 8));
		assertEquals(1, gm.obstaclesBroken);
		assertEquals(0, ScriptLib.myplayer.getPropNum(0));
		// The brush turns the colour-1 block at column 8, row 8 into colour 2.
		assertTrue(useProp(gp, 11, 8, 8));
		assertEquals(2, gm.color[8][8]);
		assertTrue(useProp(gp, 12, 4, 4));
		assertEquals(_Constant.SCORE_BOOM, gp.curScore);
		assertEquals("the pet outlives the bomb", 4, columnOf(gm, _Constant.BOX_TYPE_TYPE_ACTOR));
		// The rocket on column 2 breaks the stone at row 0 of that column, five rows away; none of
		// the four props took a step.
		assertTrue(useProp(gp, 15, 2, 5));
		assertEquals(2, gm.obstaclesBroken);
		assertEquals(20, gp.steps);
		// no prop left and no coins: the coin shop opens in its place
		gp.pointEvent(12);
		idle(1);
		assertEquals(-1, gp.propSelect);
		assertEquals(BuyCoins.uiName, topName());
	}

	@Test
	public void targetsCountedPerKind() throws Exception {
		start();
		GamePlay gp = play(1);
		// {level, mode, target}: score, pets, cages, stones + locks, food, two colours
		int[][] cases = { { 1, 3, 800 }, { 3, 0, 2 }, { 4, 1, 4 }, { 5, 4, 9 }, { 7, 5, 2 }, { 8, 2, 12 } };
		for (int[] k : cases) {
			gp.level = new Level(k[0], false);
			assertEquals(k[1], gp.level.gameMode);
			LevelGameManager gm = new LevelGameManager(gp);
			// Each kind is checked one below its target (not done) and at the target (done); only
			// the counter of the mode under test moves, the others stay 0.
			for (int n = k[2] - 1; n <= k[2]; n++) {
				gp.curScore = k[1] == 3 ? n : 0;
				gm.petsSaved = k[1] == 0 ? n : 0;
				gm.cagesBroken = k[1] == 1 ? n : 0;
				gm.obstaclesBroken = k[1] == 4 ? n : 0;
				gm.foodSaved = k[1] == 5 ? n : 0;
				// The colour mode needs both colours: colour 0 is held at the target while colour
				// 1 walks up to it.
				gm.colorCleared[0] = k[1] == 2 ? k[2] : 0;
				gm.colorCleared[1] = k[1] == 2 ? n : 0;
				assertEquals("level " + k[0] + " at " + n, n == k[2], gm.targetDone());
			}
		}
	}

	@Test
	public void starsFromScoreWithStepBonus() throws Exception {
		start();
		GamePlay gp = play(1);
		// stars 800 / 1280 / 1920; one step left is worth SCORE_STEP
		gp.steps = 1;
		// The step bonus fills the 100 points from 1820 to 1920, the three-star mark.
		gp.curScore = 1820;
		idle(3);
		assertEquals("gamelevelover", topName());
		assertEquals(1920, gp.curScore);
		assertEquals(3, Level.getStars(0));
		assertEquals(1, SaveData.levelSuccess[0]);
		assertEquals(1, SaveData.levelLock[1]);
		// openLevelIndex keeps the index of the passed level, here level 1 at index 0.
		assertEquals(0, SaveData.openLevelIndex);
		// a worse run keeps the best stars
		GamePlay.passLevel(0, 1);
		assertEquals(3, Level.getStars(0));
	}

	@Test
	public void outOfStepsFailsOutOfTimeOffersContinue() throws Exception {
		start();
		GamePlay gp = play(1);
		// No steps left at 0 points, below the 800 target: the run ends and no level index is
		// recorded.
		gp.steps = 0;
		idle(2);
		assertEquals("gamelevelover", topName());
		assertEquals(-1, SaveData.openLevelIndex);
		// the target met with the last step wins
		gp = play(1);
		gp.steps = 0;
		gp.curScore = 800;
		idle(2);
		assertEquals(0, SaveData.openLevelIndex);
		gp = play(6);
		// Level 6 runs on a clock: one second in it is still playing, two more bring the limit to
		// 0.
		gp.curTimeLimit = 2;
		idle(1);
		assertEquals("gameplay", topName());
		idle(2);
		assertEquals(0, gp.curTimeLimit);
		assertEquals(ContinueRunForm.uiName, topName());
	}
}
