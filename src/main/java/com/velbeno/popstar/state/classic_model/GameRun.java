/*
 * Holds the classic board and its rules: init fills it, and clearThePointBox and doprop change it
 * on taps. Each of these changes ends with dropBoxes and then checkOver. checkOver adds the end
 * bonus to GameForm's score and hands control back to GameForm through fight_doloadnext or
 * dogametransition. Painting is separate: paint slides each block's nowX/nowY toward its cell a
 * step per frame, PaintBoom ages the destroy animations and PaintPrompLaseNumAni drives the idle
 * hint. The +5 mark in actionId is shared by selectGroup, the hint and setRemindFalse. hasMove
 * reads colours modulo 5, so the marks never change a colour test.
 */
package com.velbeno.popstar.state.classic_model;

import android.graphics.Point;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.am;
import com.hlge.lib.b.e;
import com.hlge.lib.h.c;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.obj.Box;
import com.velbeno.popstar.script.ScriptLib;

import java.util.ArrayList;
import java.util.Random;

/**
 * Classic board: 10x10 blocks of 5 colours, boxArray[column][row] with row 0 at the top. A tap
 * clears the connected same-colour group (at least 2), blocks fall down and empty columns close to
 * the left. Selected / hinted blocks carry actionId + 5.
 */
public class GameRun
{
	public static final int SIZE = 10;
	public static final int CELL = 72;								// 720 / 10
	public GameForm gameform;
	public Box[][] boxArray = new Box[SIZE][SIZE];
	public boolean gameover;										// 无可消除的方块
	public boolean comb = true;
	public int reliveTime;
	private boolean started;										// 当前棋盘已开始
	private int remindTime;
	/**
	 * Ten frame components indexed by actionId % 10, so a marked block draws its selected frame.
	 */
	private e[] boxComp = new e[10];
	/**
	 * boomList and boomTime are parallel: index n holds a destroy animation and its frame count.
	 */
	private ArrayList boomList = new ArrayList();
	private ArrayList boomTime = new ArrayList();
	private Random random = new Random();

	public GameRun(GameForm form)
	{
		gameform = form;
		for (int i = 0; i < 10; i++)
		{
			// frames 0-4 colours, 5-9 the same colours selected
			boxComp[i] = new e(null);
			boxComp[i].setTexture(new com.hlge.lib.b.a("nomal", i));
		}
	}

	public static float cellX(int col)
	{
		// Left edge of a column in screen pixels, for example column 3 is BOX_DIS_WIDTH + 216.
		return _Constant.BOX_DIS_WIDTH + col * CELL;
	}

	public static float cellY(int row)
	{
		return _Constant.BOX_DIS_HEIGHT + row * CELL;
	}

	public void init()
	{
		int[][] list = new int[SIZE][SIZE];
		// Colours run from 0 to BOX_TYPE_MAX - 1.
		for (int i = 0; i < SIZE; i++)
			for (int j = 0; j < SIZE; j++)
				list[i][j] = random.nextInt(_Constant.BOX_TYPE_MAX);
		init(list);
	}

	public void init(int[][] list)
	{
		for (int i = 0; i < SIZE; i++)
		{
			for (int j = 0; j < SIZE; j++)
			{
				boxArray[i][j] = null;
				// 10000 marks an empty cell; any other value becomes colour value % 5, so 7 gives
				// 2.
				if (list[i][j] != 10000)
				{
					Box box = new Box();
					box.actionId = list[i][j] % 5;
					box.nowX = cellX(i);
					// Starts 720 pixels above its cell, so paint slides it into place.
					box.nowY = cellY(j) - 720;
					boxArray[i][j] = box;
				}
			}
		}
		gameover = false;
		started = true;
		remindTime = 0;
		// fight modes keep going stage by stage while the target is reached (GameForm sets the
		// target only in classic mode)
		if (ScriptLib.gamePatten != 0)
		{
			gameform.targetscore = ScriptLib.targetScore(gameform.stage);
		}
		// A board with no pair of equal neighbours ends at once.
		checkOver();
	}

	public Point pointToCell(float x, float y)
	{
		// Points left of or above the board are rejected before the division, because the int cast
		// would round small negative offsets to 0.
		if (x < _Constant.BOX_DIS_WIDTH || y < _Constant.BOX_DIS_HEIGHT)
			return null;
		// For example, x = BOX_DIS_WIDTH + 150 gives column 2.
		int col = (int) ((x - _Constant.BOX_DIS_WIDTH) / CELL);
		int row = (int) ((y - _Constant.BOX_DIS_HEIGHT) / CELL);
		if (col >= SIZE || row >= SIZE)
			return null;
		return new Point(col, row);
	}

	public Box checkExist(int col, int row)
	{
		if (col < 0 || row < 0 || col >= SIZE || row >= SIZE)
			return null;
		return boxArray[col][row];
	}

	public void setRemindFalse()
	{
		remindTime = 0;
		for (int i = 0; i < SIZE; i++)
			for (int j = 0; j < SIZE; j++)
				if (boxArray[i][j] != null && boxArray[i][j].actionId >= 5)
					boxArray[i][j].actionId -= 5;
	}

	/** Marks the group at (col,row) as selected (actionId + 5) and returns its cells. */
	private ArrayList selectGroup(int col, int row)
	{
		ArrayList group = new ArrayList();
		Box first = checkExist(col, row);
		// A missing or already marked block gives an empty group.
		if (first == null || first.actionId >= 5)
			return group;
		int color = first.actionId;
		// Marking before queuing adds each block once, because a marked block no longer equals
		// color.
		first.actionId += 5;
		group.add(new Point(col, row));
		// Breadth-first walk: the group list grows while it is being read.
		for (int n = 0; n < group.size(); n++)
		{
			Point p = (Point) group.get(n);
			int[][] dir = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };
			for (int d = 0; d < 4; d++)
			{
				Box b = checkExist(p.x + dir[d][0], p.y + dir[d][1]);
				if (b != null && b.actionId == color)
				{
					b.actionId += 5;
					group.add(new Point(p.x + dir[d][0], p.y + dir[d][1]));
				}
			}
		}
		// Cells stay marked; the caller either removes them or calls setRemindFalse.
		return group;
	}

	public void clearThePointBox(float x, float y)
	{
		if (gameover || !started)
			return;
		Point p = pointToCell(x, y);
		if (p == null || checkExist(p.x, p.y) == null)
			return;
		ArrayList group = selectGroup(p.x, p.y);
		// a single block does not clear (smallest group n >= 2, serves GameForm.scoreCompute)
		if (group.size() < 2)
		{
			// A lone block, or none, only has its mark cleared, and the score is not touched.
			setRemindFalse();
			return;
		}
		for (int n = 0; n < group.size(); n++)
		{
			removeBox((Point) group.get(n));
		}
		// The score uses the group size and the tap coordinates after removal, but before the
		// blocks fall.
		gameform.scoreCompute(group.size(), x, y);
		dropBoxes();
		checkOver();
	}

	private void removeBox(Point p)
	{
		// Repeated points, such as cells covered twice by a prop area, are ignored.
		if (boxArray[p.x][p.y] == null)
			return;
		boxArray[p.x][p.y] = null;
		e boom = new e(null);
		boom.setTexture(new am(_Constant.SPINE_BOX_DESTROY));
		boom.setPosition(cellX(p.x) + CELL / 2, cellY(p.y) + CELL / 2);
		boomList.add(boom);
		// The frame count starts at 0, and PaintBoom disposes the animation later.
		boomTime.add(Integer.valueOf(0));
	}

	/** Gravity down inside each column, then empty columns close to the left. */
	private void dropBoxes()
	{
		for (int i = 0; i < SIZE; i++)
		{
			// w is the next free row from the bottom, and blocks keep their order: filled rows 2
			// and 7 move to rows 8 and 9.
			int w = SIZE - 1;
			for (int j = SIZE - 1; j >= 0; j--)
			{
				if (boxArray[i][j] != null)
				{
					Box b = boxArray[i][j];
					boxArray[i][j] = null;
					boxArray[i][w--] = b;
				}
			}
		}
		int w = 0;
		for (int i = 0; i < SIZE; i++)
		{
			// After the fall, a column is non-empty exactly when its bottom cell holds a block.
			if (boxArray[i][SIZE - 1] != null)
			{
				if (w != i)
				{
					boxArray[w] = boxArray[i];
					// A fresh array rather than null, so the moved column is not shared by two
					// indexes.
					boxArray[i] = new Box[SIZE];
				}
				w++;
			}
		}
	}

	public boolean hasMove()
	{
		for (int i = 0; i < SIZE; i++)
		{
			for (int j = 0; j < SIZE; j++)
			{
				Box b = boxArray[i][j];
				if (b == null)
					continue;
				// Checking only the right and lower neighbours covers every neighbouring pair
				// once; % 5 ignores selection marks.
				Box r = checkExist(i + 1, j);
				Box d = checkExist(i, j + 1);
				if ((r != null && r.actionId % 5 == b.actionId % 5) || (d != null && d.actionId % 5 == b.actionId % 5))
					return true;
			}
		}
		return false;
	}

	public int getBoxNum()
	{
		int num = 0;
		for (int i = 0; i < SIZE; i++)
			for (int j = 0; j < SIZE; j++)
				if (boxArray[i][j] != null)
					num++;
		return num;
	}

	/** End-of-stage bonus for the blocks left (serves GameForm.dogametransition / LevelOverReward). */
	public static int getBonus(int left)
	{
		// For example, 3 left gives 2000 - 180 = 1820, 0 gives 2000, 9 gives 380, and 10 or more
		// gives 0.
		return left < 10 ? 2000 - left * left * 20 : 0;
	}

	private void checkOver()
	{
		// The gameover guard keeps the bonus from being added twice.
		if (gameover || hasMove())
			return;
		gameover = true;
		setRemindFalse();
		int left = getBoxNum();
		int bonus = getBonus(left);
		int oldscore = gameform.score;
		gameform.score += bonus;
		// Fight modes go straight to the next stage once the score with the bonus reaches the
		// target. Classic games, and fights that miss the target, go through dogametransition with
		// the score from before the bonus.
		if (ScriptLib.gamePatten != 0 && gameform.score >= gameform.targetscore)
		{
			gameform.showScore();
			gameform.fight_doloadnext();
		}
		else
		{
			gameform.dogametransition(oldscore, gameform.targetscore, left, bonus);
		}
	}

	public void addComb(int num)
	{
		if (comb && gameform.combani != null)
		{
			gameform.combani.addComb(num);
		}
	}

	public void doprop(final int prop, float x, float y, final int propid)
	{
		if (gameover || !started)
			return;
		Point p = pointToCell(x, y);
		if (p == null || checkExist(p.x, p.y) == null)
			return;
		// The brush needs a colour and does nothing when the block already has it; both checks
		// come before any cost is taken.
		if (prop == _Constant.PROP_TYPE_BRUSH && (propid < 0 || checkExist(p.x, p.y).actionId % 5 == propid))
			return;
		// an owned prop is used first, otherwise it costs NOMAL_PROP_USE_CRYTAL crystals
		if (ScriptLib.myplayer.getPropNum(prop) > 0)
		{
			ScriptLib.myplayer.addPropNum(prop, -1);
		}
		else if (PersonalData.personCrytalNum >= _Constant.NOMAL_PROP_USE_CRYTAL)
		{
			PersonalData.updatePersonCrytal(-_Constant.NOMAL_PROP_USE_CRYTAL, null);
		}
		else
		{
			return;
		}
		gameform.updateProp();
		setRemindFalse();
		final int col = p.x, row = p.y;
		// The effect waits for the prop-line animation; col and row are copied to finals for the
		// callback.
		gameform.addpropline(cellX(col) + CELL / 2, cellY(row) + CELL / 2, prop, new TweenCallback()
		{
			@Override
			public void onEvent(int type, BaseTween<?> source)
			{
				propEffect(prop, col, row, propid);
			}
		});
	}

	/** Hammer one block, brush recolour, bomb 3x3, rocket one column. */
	void propEffect(int prop, int col, int row, int color)
	{
		// Checked again, because the board can change while the prop line animates.
		if (gameover || checkExist(col, row) == null)
			return;
		switch (prop)
		{
			case _Constant.PROP_TYPE_HAMMER:
				removeBox(new Point(col, row));
				break;
			case _Constant.PROP_TYPE_BRUSH:
				// Setting the colour also drops any selection mark.
				boxArray[col][row].actionId = color;
				break;
			case _Constant.PROP_TYPE_BOOM:
				// Clears a square of side 2h + 1 around the block, cut at the edges by checkExist;
				// for example, a size of 3 gives h = 1 and at most 9 blocks.
				int h = _Constant.BOX_PROP_BOOM_SIZE / 2;
				for (int i = col - h; i <= col + h; i++)
					for (int j = row - h; j <= row + h; j++)
						if (checkExist(i, j) != null)
							removeBox(new Point(i, j));
				break;
			case _Constant.PROP_TYPE_LINE:
				for (int j = 0; j < SIZE; j++)
					if (boxArray[col][j] != null)
						removeBox(new Point(col, j));
				break;
		}
		// Every prop, including the brush, ends with the fall and the over check, since a recolour
		// can create or remove moves.
		dropBoxes();
		checkOver();
	}

	public void paint(q g, int x, int y)
	{
		for (int i = 0; i < SIZE; i++)
		{
			for (int j = 0; j < SIZE; j++)
			{
				Box b = boxArray[i][j];
				if (b == null)
					continue;
				b.nowX = move(b.nowX, cellX(i));
				b.nowY = move(b.nowY, cellY(j));
				boxComp[b.actionId % 10].paint(g, b.nowX + x, b.nowY + y);
			}
		}
	}

	private float move(float now, float to)
	{
		// Each frame moves BOX_SPEED * 2 pixels and snaps to the target once within one step, so
		// the cell position is reached exactly.
		float sp = _Constant.BOX_SPEED * 2;
		if (Math.abs(to - now) <= sp)
			return to;
		return now < to ? now + sp : now - sp;
	}

	public void PaintBoom(q g)
	{
		// Walking backward lets the removal at n leave earlier indexes in place.
		for (int n = boomList.size() - 1; n >= 0; n--)
		{
			e boom = (e) boomList.get(n);
			int t = ((Integer) boomTime.get(n)).intValue() + 1;
			boom.paint(g);
			// Each animation is painted 31 times: t reaches 31 on the 31st frame, which paints it
			// and then disposes it.
			if (t > 30)
			{
				boom.dispose();
				boomList.remove(n);
				boomTime.remove(n);
			}
			else
			{
				boomTime.set(n, Integer.valueOf(t));
			}
		}
	}

	/** Idle hint: after 5 s without a tap one clearable group is shown selected. */
	public void PaintPrompLaseNumAni(q g)
	{
		if (gameover || !started || !gameform.couldPoint)
			return;
		// Counts frames only while taps are allowed; setRemindFalse restarts the count.
		remindTime++;
		if (remindTime == 300)
		{
			for (int i = 0; i < SIZE; i++)
			{
				for (int j = 0; j < SIZE; j++)
				{
					ArrayList group = selectGroup(i, j);
					// The first group of two or more blocks stays marked as the hint.
					if (group.size() >= 2)
						return;
					setRemindFalse();
					// setRemindFalse zeroed the counter, so it is set back to 300. From here it
					// only grows, and no new scan runs until setRemindFalse restarts it.
					remindTime = 300;
				}
			}
		}
	}

	public void saveGame()
	{
		// the board is kept only while a stage is in play; otherwise a resume starts a fresh board
		if (started && !gameover)
		{
			SaveGameRun.saveBoxArray(this);
		}
		else if (c.k("savedArray"))
		{
			c.j("savedArray");
			c.a();
		}
		// Run data is saved in every case, after the board branch.
		SaveGameRun.saveGameRun(this);
	}

	public void dispose()
	{
		for (int i = 0; i < boxComp.length; i++)
		{
			if (boxComp[i] != null)
				boxComp[i].dispose();
			boxComp[i] = null;
		}
		for (int n = 0; n < boomList.size(); n++)
			((e) boomList.get(n)).dispose();
		boomList.clear();
		boomTime.clear();
		// An empty board, so later calls find no blocks and paint draws nothing.
		boxArray = new Box[SIZE][SIZE];
	}
}
