/*
 * Moves a prop image in a straight line from its bottom-bar slot to (tx, ty), one step per Paint
 * call over PROP_LINE_DELAY * 2 frames, then sets aniover and fires the callback once; initani
 * must run before Paint, and dispose drops the image and callback.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.am;
import com.hlge.lib.b.e;
import com.hlge.lib.Config;
import com.velbeno.popstar._Constant;

/** A prop flies from its bar slot to the target block; the callback fires on arrival. */
public class PropLineAni {
	private e prop;
	private TweenCallback callback;
	private float sx, sy, tx, ty;
	private int time, frames;
	public boolean aniover;

	public void initani(float tx, float ty, int propI, TweenCallback cb, boolean mirror) {
		this.tx = tx;
		this.ty = ty;
		callback = cb;
		// Centre of slot propI among four: e.g. a width of 480 gives 60 * 3 = 180 for slot 1.
		sx = Config.CONF_SCREEN_WIDTH / 8 * (propI * 2 + 1);
		sy = Config.CONF_SCREEN_HEIGHT - _Constant.BOX_BOTTOM_HEIGHT / 2;
		prop = new e(null);
		prop.setTexture(new am(_Constant.SPINE_PROP, propI, true));
		prop.setPosition(sx, sy);
		frames = _Constant.PROP_LINE_DELAY * 2;
		time = 0;
		aniover = false;
	}

	public void Paint(q batch) {
		if (aniover || prop == null)
			return;
		time++;
		// Linear step: when time reaches frames the image sits exactly on (tx, ty).
		prop.setPosition(sx + (tx - sx) * time / frames, sy + (ty - sy) * time / frames);
		prop.paint(batch);
		if (time >= frames) {
			aniover = true;
			if (callback != null)
				callback.onEvent(TweenCallback.COMPLETE, null);
		}
	}

	public void dispose() {
		if (prop != null)
			prop.dispose();
		prop = null;
		callback = null;
	}
}
