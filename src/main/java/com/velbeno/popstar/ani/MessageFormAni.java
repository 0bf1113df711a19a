/*
 * Drives a form's entrance and exit tweens. initAni records the form's resting position and starts
 * an entrance tween, and outAni starts the matching exit. Each tween's callback sets a flag that
 * inAniOver and outAniOver report for polling. initAni must run before outAni, because outAni uses
 * the form and the resting position it stored.
 */
package com.velbeno.popstar.ani;

import com.hlge.lib.b.aa;
import com.hlge.lib.i.a;
import com.velbeno.popstar._Constant;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Pop-up in/out animation of a form. Types are _Constant.FORM_MOVE_RIGHT/LEFT/TOP/BOTTOM (the
 * direction the form moves: it comes in moving that way and leaves moving that way),
 * FORM_INOUT_SCALE and FORM_INOUT_ALPHA.
 */
public class MessageFormAni {
	static final float TIME = 0.3f;

	private a form;
	private float ox, oy;
	private boolean inover, outover;
	public boolean out;

	public void initAni(a form, int type) {
		this.form = form;
		ox = form.x_2;
		oy = form.y;
		inover = false;
		if (type == _Constant.FORM_INOUT_SCALE) {
			form.setScale(0.5f, 0.5f);
			aa.b(form, 1, 1, TIME).a(new TweenCallback() {
				public void onEvent(int t, BaseTween<?> s) {
					inover = true;
				}
			});
		} else if (type == _Constant.FORM_INOUT_ALPHA) {
			form.setAlpha(0);
			aa.a(form, 1f, TIME).a(new TweenCallback() {
				public void onEvent(int t, BaseTween<?> s) {
					inover = true;
				}
			});
		} else {
			// The form starts one screen away, against the move direction, e.g. FORM_MOVE_RIGHT
			// starts at ox minus the screen width and slides right to ox.
			form.setPosition(ox - dx(type), oy - dy(type));
			aa.a(form, ox, oy, TIME).a(new TweenCallback() {
				public void onEvent(int t, BaseTween<?> s) {
					inover = true;
				}
			});
		}
	}

	public boolean inAniOver() {
		return inover;
	}

	public void outAni(int type) {
		// out is set at once, before the tween ends; outAniOver tells when the tween has finished.
		out = true;
		TweenCallback done = new TweenCallback() {
			public void onEvent(int t, BaseTween<?> s) {
				outover = true;
			}
		};
		if (type == _Constant.FORM_INOUT_SCALE) {
			aa.b(form, 0.5f, 0.5f, TIME).a(done);
		} else if (type == _Constant.FORM_INOUT_ALPHA) {
			aa.a(form, 0f, TIME).a(done);
		} else {
			// The exit keeps going the same way, e.g. FORM_MOVE_RIGHT ends one screen width to the
			// right of ox.
			aa.a(form, ox + dx(type), oy + dy(type), TIME).a(done);
		}
	}

	public boolean outAniOver() {
		return outover;
	}

	/**
	 * Vertical types give 0 here and horizontal types give 0 in dy, so each move type shifts along
	 * one axis only.
	 */
	private static float dx(int type) {
		return type == _Constant.FORM_MOVE_RIGHT ? _Constant.SCREEN_WIDTH
				: type == _Constant.FORM_MOVE_LEFT ? -_Constant.SCREEN_WIDTH : 0;
	}

	private static float dy(int type) {
		return type == _Constant.FORM_MOVE_BOTTOM ? _Constant.SCREEN_HEIGHT
				: type == _Constant.FORM_MOVE_TOP ? -_Constant.SCREEN_HEIGHT : 0;
	}
}
