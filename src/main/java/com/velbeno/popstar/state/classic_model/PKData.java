package com.velbeno.popstar.state.classic_model;

import com.hlge.lib.h.c;

/** PK win streak and medals, kept in the save store and mirrored to the server user info. */
public class PKData {
	public static int PK_Winning = 0;	// 连胜次数
	public static int PK_Medal = 0;		// 勋章数量

	public static void initPKData() {
		if (c.d("PK_Winning"))
			PK_Winning = c.c("PK_Winning");
		if (c.d("PK_Medal"))
			PK_Medal = c.c("PK_Medal");
	}

	public static void savePKData() {
		c.a("PK_Winning", PK_Winning);
		c.a("PK_Medal", PK_Medal);
		c.a();
	}
}
