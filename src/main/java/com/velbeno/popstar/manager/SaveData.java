package com.velbeno.popstar.manager;

import com.hlge.lib.h.c;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.script.ScriptLib;

/**
 * Level progress and the player record, kept in the engine store (h.c). setDB writes one record;
 * the caller flushes with c.a().
 */
public class SaveData {
	// GameSelect stops opening new levels at openLevelIndex 58, so the map has 60 levels.
	public static int level_count = 60;
	// 0-based index of the last opened level; -1 before the first level is passed.
	public static int openLevelIndex = -1;
	public static int curLevelId = 0;
	public static int[] levelSuccess;
	public static int[] levelLock;

	public static void init() {
		levelSuccess = new int[level_count];
		levelLock = new int[level_count];
		levelLock[0] = 1;
	}

	/** Loads the saved progress, writing the defaults on the first run. */
	public static void initNewDB() {
		if (c.d(_Constant.WORD_OPENLEVELINDEX)) {
			openLevelIndex = c.c(_Constant.WORD_OPENLEVELINDEX);
			readArray(_Constant.WORD_LEVELSUCCESS, levelSuccess);
			readArray(_Constant.WORD_LEVELLOCK, levelLock);
		} else {
			setDB(_Constant.WORD_OPENLEVELINDEX);
			setDB(_Constant.WORD_LEVELSUCCESS);
			setDB(_Constant.WORD_LEVELLOCK);
			c.a();
		}
	}

	public static void setDB(String record) {
		if (record.equals(_Constant.WORD_PLAYER)) {
			c.a(record, ScriptLib.myplayer.toRecord());
		} else if (record.equals(_Constant.WORD_OPENLEVELINDEX)) {
			c.a(record, openLevelIndex);
		} else if (record.equals(_Constant.WORD_LEVELSUCCESS)) {
			c.a(record, join(levelSuccess));
		} else if (record.equals(_Constant.WORD_LEVELLOCK)) {
			c.a(record, join(levelLock));
		}
	}

	/** Marks that the player owns paid crystals (GameMessage after a crystal pack). */
	public static void setPaymentCrystal(int paid) {
		c.a("paymentCrystal", paid);
		c.a();
	}

	private static String join(int[] array) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < array.length; i++) {
			if (i > 0)
				sb.append(',');
			sb.append(array[i]);
		}
		return sb.toString();
	}

	private static void readArray(String record, int[] array) {
		if (c.h(record)) {
			String[] values = c.g(record).split(",");
			for (int i = 0; i < values.length && i < array.length; i++) {
				array[i] = Integer.parseInt(values[i]);
			}
		}
	}
}
