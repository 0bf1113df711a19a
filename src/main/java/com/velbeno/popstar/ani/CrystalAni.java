package com.velbeno.popstar.ani;

import com.hlge.lib.b.am;
import com.hlge.lib.b.e;
import com.hlge.lib.i.a;
import com.velbeno.popstar._Constant;

/**
 * Crystal-gain animation after a crystal pack is bought: diamond particles and a prop-gain spine
 * over the given form (or mid-screen), played on the global spine layer.
 */
public class CrystalAni {
	private e target;

	public CrystalAni(e target) {
		this.target = target;
	}

	public void initAni(a form, int type) {
		e at = target != null ? target : form;
		float x = at != null ? at.globalx() + at.width / 2 : _Constant.SCREEN_WIDTH / 2;
		float y = at != null ? at.globaly() + at.height / 2 : _Constant.SCREEN_HEIGHT / 2;
		com.hlge.lib.e.e.a(_Constant.PARTICLE_VIP3, x, y);
		e spine = new e(null);
		spine.setTexture(new am(_Constant.SPINE_NEW_PROP, type, false));
		spine.setPosition(x, y);
		SpineManagerAni.add(spine);
	}
}
