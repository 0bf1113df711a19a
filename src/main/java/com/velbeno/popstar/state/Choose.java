package com.velbeno.popstar.state;

import com.hlge.lib.b.e;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.hlge.lib.ui.AnimationTexture;
import com.velbeno.popstar.script.ScriptLib;

/**
 * Opened by Main's intro on a return to the menu ({initStartAni, false}): starts Main's bear and
 * button intro (after which Main takes input) and closes itself.
 */
public class Choose extends a {
	public static String FormName = "Choose";
	public static String uiName = "choose";

	public Choose(e parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
	}

	@Override
	public void recvParams(Object... params) {
		if (ScriptLib.main != null) {
			ScriptLib.main.comp_main_bear.setValid(true);
			((AnimationTexture) ScriptLib.main.comp_main_bear.texture).playAction(0, false);
			ScriptLib.main.initFormani = true;
		}
		v.a(id);
	}
}
