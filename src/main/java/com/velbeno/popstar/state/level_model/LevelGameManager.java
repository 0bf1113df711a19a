package com.velbeno.popstar.state.level_model;

import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.e;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.obj.Level;
import com.velbeno.popstar.script.ScriptLib;

import java.util.ArrayList;
import java.util.Random;

/**
 * Board of the level mode (GamePlay.gamemanager): ROW x COL cells, row 0 at the top. A tap clears a
 * connected same-colour group of two or more; cages, locks and stones next to it break; blocks fall
 * and new ones drop in from the top; pets and food that reach the bottom row are saved.
 */
public class LevelGameManager {
	public static final int EMPTY = -1;
	/** Pet/food box colour that marks food (pets are 0-2). */
	public static final int FOOD = 3;
	public static final int X0 = (_Constant.SCREEN_WIDTH - _Constant.COL * _Constant.BOX_WIDTH) / 2;

	public boolean dogame;
	public CoinsAni coinsAni = new CoinsAni();
	/** BOX_TYPE_TYPE_* of each cell, or EMPTY. */
	public int[][] box = new int[_Constant.ROW][_Constant.COL];
	/** Colour 0-4 of colour blocks and cages, pet 0-2 or FOOD of ACTOR boxes. */
	public int[][] color = new int[_Constant.ROW][_Constant.COL];
	public int petsSaved, foodSaved, cagesBroken, obstaclesBroken;
	public int[] colorCleared = new int[_Constant.BOX_TYPE_MAX];

	private float[][] fall = new float[_Constant.ROW][_Constant.COL];
	private GamePlay play;
	private Level level;
	private Random rnd = new Random();
	private e sprite = new e(null);
	private com.hlge.lib.b.a[] textures = new com.hlge.lib.b.a[20];

	public LevelGameManager(GamePlay play) {
		this.play = play;
		level = play.level;
		int pet = 0;
		for (int r = 0; r < _Constant.ROW; r++) {
			for (int c = 0; c < _Constant.COL; c++) {
				int i = r * _Constant.COL + c;
				char ch = i < level.board.length() ? level.board.charAt(i) : '.';
				color[r][c] = rnd.nextInt(level.colors);
				box[r][c] = _Constant.BOX_TYPE_TYPE_NOMAL;
				if (ch >= '0' && ch <= '4') color[r][c] = ch - '0';
				else if (ch == 'S') box[r][c] = _Constant.BOX_TYPE_TYPE_STONE;
				else if (ch == 'C') box[r][c] = _Constant.BOX_TYPE_TYPE_PET_CAGE;
				else if (ch == 'L') box[r][c] = _Constant.BOX_TYPE_TYPE_LOCK;
				else if (ch == 'T') box[r][c] = _Constant.BOX_TYPE_TYPE_TIME;
				else if (ch == 'G') box[r][c] = _Constant.BOX_TYPE_TYPE_PROP;
				else if (ch == 'P' || ch == 'F') {
					box[r][c] = _Constant.BOX_TYPE_TYPE_ACTOR;
					color[r][c] = ch == 'F' ? FOOD : pet++ % 3;
				}
			}
		}
		ensureMove();
	}

	/** Blocks that join colour groups. */
	private boolean isColour(int r, int c) {
		int t = box[r][c];
		return t == _Constant.BOX_TYPE_TYPE_NOMAL || t == _Constant.BOX_TYPE_TYPE_TIME || t == _Constant.BOX_TYPE_TYPE_PROP;
	}

	private boolean in(int c, int r) {
		return c >= 0 && r >= 0 && c < _Constant.COL && r < _Constant.ROW;
	}

	/** The same-colour group at a cell as {col,row} pairs (empty if the cell is no colour block). */
	public ArrayList<int[]> group(int col, int row) {
		ArrayList<int[]> list = new ArrayList<int[]>();
		if (!in(col, row) || !isColour(row, col)) return list;
		boolean[][] seen = new boolean[_Constant.ROW][_Constant.COL];
		list.add(new int[] { col, row });
		seen[row][col] = true;
		for (int i = 0; i < list.size(); i++) {
			int[] p = list.get(i);
			int[][] near = { { p[0] - 1, p[1] }, { p[0] + 1, p[1] }, { p[0], p[1] - 1 }, { p[0], p[1] + 1 } };
			for (int[] n : near) {
				if (in(n[0], n[1]) && !seen[n[1]][n[0]] && isColour(n[1], n[0]) && color[n[1]][n[0]] == color[row][col]) {
					seen[n[1]][n[0]] = true;
					list.add(n);
				}
			}
		}
		return list;
	}

	/** A cell {x = col, y = row} whose group can be cleared, or null. */
	public Point findGroup() {
		for (int r = 0; r < _Constant.ROW; r++) {
			for (int c = 0; c < _Constant.COL; c++) {
				if (group(c, r).size() >= 2) return new Point(c, r);
			}
		}
		return null;
	}

	/** Tap on a cell: clears its group (two or more), uses one step. False if nothing was cleared. */
	public boolean clearAt(int col, int row) {
		ArrayList<int[]> list = group(col, row);
		if (!dogame || list.size() < 2) return false;
		for (int[] p : list) remove(p[0], p[1]);
		for (int[] p : list) {
			hit(p[0] - 1, p[1]);
			hit(p[0] + 1, p[1]);
			hit(p[0], p[1] - 1);
			hit(p[0], p[1] + 1);
		}
		int n = list.size();
		addScore(_Constant.SCORE_BOX * n * n / 2);
		// One coin for every three blocks of a group (GameLevelOver shows the total).
		coinsAni.add(n / 3, cellX(col), cellY(row));
		play.useStep();
		settle();
		return true;
	}

	/**
	 * Prop on a cell (Player prop 0-3): hammer removes the block, brush gives it the next colour,
	 * bomb clears the 3x3 around it, rocket clears its column. Pets are never removed.
	 */
	public boolean useProp(int prop, int col, int row) {
		if (!dogame || !in(col, row) || box[row][col] == EMPTY) return false;
		int s = _Constant.BOX_PROP_BOOM_SIZE / 2;
		switch (prop) {
		case _Constant.PROP_TYPE_HAMMER:
			remove(col, row);
			break;
		case _Constant.PROP_TYPE_BRUSH:
			if (!isColour(row, col)) return false;
			color[row][col] = (color[row][col] + 1) % level.colors;
			break;
		case _Constant.PROP_TYPE_BOOM:
			for (int r = row - s; r <= row + s; r++)
				for (int c = col - s; c <= col + s; c++)
					if (in(c, r)) remove(c, r);
			addScore(_Constant.SCORE_BOOM);
			break;
		case _Constant.PROP_TYPE_LINE:
			for (int r = 0; r < _Constant.ROW; r++) remove(col, r);
			break;
		default:
			return false;
		}
		settle();
		return true;
	}

	private void remove(int c, int r) {
		int t = box[r][c];
		if (t == EMPTY || t == _Constant.BOX_TYPE_TYPE_ACTOR) return;
		if (isColour(r, c)) colorCleared[color[r][c]]++;
		if (t == _Constant.BOX_TYPE_TYPE_TIME) play.curTimeLimit += 5;
		if (t == _Constant.BOX_TYPE_TYPE_PROP) {
			ScriptLib.myplayer.addPropNum(rnd.nextInt(_Constant.PROP_MAX_NUM), 1);
			addScore(_Constant.SCORE_PROP);
		}
		if (t == _Constant.BOX_TYPE_TYPE_PET_CAGE) cagesBroken++;
		if (t == _Constant.BOX_TYPE_TYPE_STONE || t == _Constant.BOX_TYPE_TYPE_LOCK) obstaclesBroken++;
		box[r][c] = EMPTY;
	}

	/** A cleared neighbour breaks a cage or lock (the block inside stays) and a stone. */
	private void hit(int c, int r) {
		if (!in(c, r)) return;
		int t = box[r][c];
		if (t == _Constant.BOX_TYPE_TYPE_PET_CAGE || t == _Constant.BOX_TYPE_TYPE_LOCK) {
			if (t == _Constant.BOX_TYPE_TYPE_PET_CAGE) cagesBroken++;
			else obstaclesBroken++;
			box[r][c] = _Constant.BOX_TYPE_TYPE_NOMAL;
			addScore(_Constant.SCORE_CAGE);
		} else if (t == _Constant.BOX_TYPE_TYPE_STONE) {
			remove(c, r);
			addScore(_Constant.SCORE_CHUI);
		}
	}

	/** Score with the actor bonus (player_func column 0) and the VIP bonus, both in percent. */
	private void addScore(int score) {
		int bonus = _Constant.player_func[ScriptLib.myplayer.getId()][ScriptLib.myplayer.getPlayerPro(_Constant.PLAYER_PRO_LEVEL) - 1][_Constant.PLAYER_FUNC_ADD_SCORE]
				+ PersonalData.person_vip_info[PersonalData.person_VIP][0];
		play.curScore += score * (100 + bonus) / 100;
	}

	/** Gravity and refill, then pets/food in the bottom row are saved, until nothing changes. */
	private void settle() {
		boolean saved = true;
		while (saved) {
			for (int c = 0; c < _Constant.COL; c++) {
				int w = _Constant.ROW - 1;
				for (int r = _Constant.ROW - 1; r >= 0; r--) {
					if (box[r][c] != EMPTY) {
						fall[w][c] = fall[r][c] - (w - r) * _Constant.BOX_HEIGHT;
						box[w][c] = box[r][c];
						color[w][c] = color[r][c];
						w--;
					}
				}
				int empty = w + 1;
				for (; w >= 0; w--) {
					box[w][c] = level.gameMode == _Constant.GAME_MODE_LIMIT_TIME && rnd.nextInt(15) == 0
							? _Constant.BOX_TYPE_TYPE_TIME : _Constant.BOX_TYPE_TYPE_NOMAL;
					color[w][c] = rnd.nextInt(level.colors);
					fall[w][c] = -empty * _Constant.BOX_HEIGHT;
				}
			}
			saved = false;
			int r = _Constant.ROW - 1;
			for (int c = 0; c < _Constant.COL; c++) {
				if (box[r][c] == _Constant.BOX_TYPE_TYPE_ACTOR) {
					if (color[r][c] == FOOD) {
						foodSaved++;
					} else {
						petsSaved++;
						play.targetmoveAni.addTarget(color[r][c], cellX(c), cellY(r));
					}
					addScore(_Constant.SCORE_PET);
					box[r][c] = EMPTY;
					saved = true;
				}
			}
		}
		ensureMove();
	}

	/** With no group left the colours are dealt again. */
	private void ensureMove() {
		for (int i = 0; i < 100 && findGroup() == null; i++) {
			for (int r = 0; r < _Constant.ROW; r++)
				for (int c = 0; c < _Constant.COL; c++)
					if (isColour(r, c)) color[r][c] = rnd.nextInt(level.colors);
		}
	}

	/** True once the level's target is met. */
	public boolean targetDone() {
		int[][] t = level.targetCollectNums;
		switch (level.gameMode) {
		case _Constant.GAME_MODE_COLLECT_PET:
			return petsSaved >= level.collectPetNum;
		case _Constant.GAME_MODE_DESTROY_CAGE:
			return cagesBroken >= t[0][1];
		case _Constant.GAME_MODE_DESTROY_ALL:
			return obstaclesBroken >= t[0][1];
		case _Constant.GAME_MODE_COLLECT_FOOD:
			return foodSaved >= t[0][1];
		case _Constant.GAME_MODE_DESTROY_COLOR:
			for (int[] row : t) {
				if (colorCleared[row[0]] < row[1]) return false;
			}
			return true;
		default:
			return play.curScore >= level.stars[0];
		}
	}

	public static float cellX(int col) {
		return X0 + col * _Constant.BOX_WIDTH;
	}

	public static float cellY(int row) {
		return _Constant.BOX_DIS_HEIGHT + row * _Constant.BOX_HEIGHT;
	}

	public void paint(q batch) {
		for (int r = 0; r < _Constant.ROW; r++) {
			for (int c = 0; c < _Constant.COL; c++) {
				if (box[r][c] == EMPTY) continue;
				if (fall[r][c] < 0) fall[r][c] = Math.min(0, fall[r][c] + _Constant.BOX_SPEED);
				// liti_ui frames: 0-4 colours, then one frame per special kind (kind + 5), pets/food 16-19.
				int frame = box[r][c] == _Constant.BOX_TYPE_TYPE_ACTOR ? 16 + color[r][c]
						: box[r][c] == _Constant.BOX_TYPE_TYPE_NOMAL ? color[r][c] : box[r][c] + 5;
				if (textures[frame] == null) textures[frame] = new com.hlge.lib.b.a("liti_ui", frame);
				sprite.setTexture(textures[frame]);
				sprite.setPosition(cellX(c), cellY(r) + fall[r][c]);
				sprite.paint(batch);
			}
		}
		coinsAni.Paint(batch);
	}

	public void exit() {
		dogame = false;
		sprite.dispose();
		coinsAni.dispose();
	}
}
