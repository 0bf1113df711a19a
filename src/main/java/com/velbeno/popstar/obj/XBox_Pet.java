package com.velbeno.popstar.obj;

import com.velbeno.popstar._Constant;

/** Pet on the level board: spine ids per pet and the animation index of a pet state. */
public class XBox_Pet {
	public static final String[] PET_ANI = { _Constant.SPINE_PET1, _Constant.SPINE_PET2, _Constant.SPINE_PET3 };

	/** The three pet spines share one animation order, so the index is the state itself. */
	public static int getPetState(int pet, int state) {
		return state;
	}
}
