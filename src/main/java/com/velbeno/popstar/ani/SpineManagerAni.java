package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.am;
import com.hlge.lib.b.e;

import java.util.ArrayList;

/**
 * Global spine layer painted over every form (NewActivity.LauncherRender); an animation is
 * dropped once it has played to its end.
 */
public class SpineManagerAni {
	static ArrayList<e> anis = new ArrayList<e>();

	public static void add(e ani) {
		anis.add(ani);
	}

	public static void Paint(q g) {
		for (int n = anis.size() - 1; n >= 0; n--) {
			e ani = anis.get(n);
			if (((am) ani.texture).b()) {
				anis.remove(n);
				ani.dispose();
			}
		}
		for (int n = 0; n < anis.size(); n++) {
			anis.get(n).paint(g);
		}
	}
}
