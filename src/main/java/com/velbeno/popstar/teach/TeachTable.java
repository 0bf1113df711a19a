package com.velbeno.popstar.teach;

/**
 * Tutorial table, one row per teach index: {index, 0, level id, x1, y1, x2, y2} (highlight rect).
 * Row 2: the pet target on level 3, the first pet level (TargetPetAni); row 3: the map chests,
 * after level 5 (GameLevelOver); row 12: the start button of level 1 (GameStart).
 */
public class TeachTable {
	public static int[][] TeachInfo;

	static {
		dispose();
	}

	/** Resets the table (Main on entry). */
	public static void dispose() {
		TeachInfo = new int[13][7];
		for (int i = 0; i < TeachInfo.length; i++) {
			TeachInfo[i][0] = i;
		}
		TeachInfo[2] = new int[] { 2, 0, 3, 0, 60, 720, 260 };
		TeachInfo[3] = new int[] { 3, 0, 5, 0, 0, 0, 0 };
		TeachInfo[12] = new int[] { 12, 0, 1, 0, 0, 0, 0 };
	}
}
