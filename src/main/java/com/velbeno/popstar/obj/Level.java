package com.velbeno.popstar.obj;

import com.hlge.lib.HlgeActivity;
import com.hlge.lib.h.c;
import com.velbeno.popstar._Constant;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One level of the level mode, read from assets data/levels.json: {"levels":[{...}, ...]}, one
 * object per level (level id = position + 1) with mode (GAME_MODE_*), steps (0 = no step limit),
 * time (seconds, 0 = none), colors, stars [target score, 2-star score, 3-star score], target
 * [[colour, count], ...] for GAME_MODE_DESTROY_COLOR, and board: 81 characters, rows top to
 * bottom, '.' random colour, '0'-'4' colour, S stone, C cage, L lock, T time box, G prop box, P
 * pet, F food. The other targets are counted from the board: pets, cages, food, and stones plus
 * locks for GAME_MODE_DESTROY_ALL.
 */
public class Level {
	private static JSONArray levels;

	public int id;
	public int gameMode;
	public int steps;
	public int time;
	public int colors;
	public int collectPetNum;
	/** Rows of {liti_ui frame = colour, count} (StartLevelAni) or {0, count} for the other modes. */
	public int[][] targetCollectNums;
	public int[] stars = new int[3];
	public String board;

	/** levelId is 1-based. GameStart passes false as the second argument; no caller passes true. */
	public Level(int levelId, boolean unused) {
		JSONObject o = load().optJSONObject(levelId - 1);
		id = levelId;
		gameMode = o.optInt("mode");
		steps = o.optInt("steps");
		time = o.optInt("time");
		colors = o.optInt("colors", 4);
		board = o.optString("board", "");
		JSONArray s = o.optJSONArray("stars");
		for (int i = 0; s != null && i < 3; i++) {
			stars[i] = s.optInt(i);
		}
		collectPetNum = count('P');
		JSONArray t = o.optJSONArray("target");
		if (gameMode == _Constant.GAME_MODE_DESTROY_CAGE) {
			targetCollectNums = new int[][] { { 0, count('C') } };
		} else if (gameMode == _Constant.GAME_MODE_DESTROY_ALL) {
			targetCollectNums = new int[][] { { 0, count('S') + count('L') } };
		} else if (gameMode == _Constant.GAME_MODE_COLLECT_FOOD) {
			targetCollectNums = new int[][] { { 0, count('F') } };
		} else {
			targetCollectNums = new int[t == null ? 0 : t.length()][2];
			for (int i = 0; i < targetCollectNums.length; i++) {
				targetCollectNums[i][0] = t.optJSONArray(i).optInt(0);
				targetCollectNums[i][1] = t.optJSONArray(i).optInt(1);
			}
		}
	}

	private int count(char ch) {
		int n = 0;
		for (int i = 0; i < board.length(); i++) {
			if (board.charAt(i) == ch) n++;
		}
		return n;
	}

	/** Best stars (0-3) of a level index, saved under WORD_LEVELSTARS + index. */
	public static int getStars(int index) {
		String key = _Constant.WORD_LEVELSTARS + index;
		return c.d(key) ? c.c(key) : 0;
	}

	public static void saveStars(int index, int stars) {
		if (stars > getStars(index)) {
			c.a(_Constant.WORD_LEVELSTARS + index, stars);
		}
	}

	private static JSONArray load() {
		if (levels == null) {
			try {
				InputStream in = HlgeActivity.context.getAssets().open("data/levels.json");
				levels = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONArray("levels");
				in.close();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return levels;
	}
}
