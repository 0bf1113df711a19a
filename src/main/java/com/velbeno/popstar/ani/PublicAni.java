/*
 * Static helpers that start reusable animations on display Components, all registered with the
 * shared Tweens.manager. Several chain a second step from a TweenCallback so a component scales or
 * moves to an offset and then returns; for example, comp_Breath scales to 0.95 over 0.8, then back
 * to 1 over another 0.8. The class keeps no state of its own, so each call only starts new tweens
 * on the component it is given. The varargs overloads apply the single-component form to every
 * argument in order.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.hlge.lib.Tweens;
import com.hlge.lib.display.Component;
import com.hlge.lib.display.ComponentTweens;
import com.hlge.lib.util.RandomUtil;

public class PublicAni {
	/**
	 * Returns the tween it has just registered with Tweens.manager, so a caller can keep a handle
	 * to it; the varargs overload below discards it.
	 */
	public static Tween breathAni(Component cp, float stime) {
		return Tween.a(cp, 1, 0.8f)
				.a(1.1f, 1.1f)
				.a(-1)
				.a(Tweens.manager);
	}
	
	/**
	 * Applies the single-component breathAni to each argument, passing 0.2 as the second argument.
	 */
	public static void breathAni(Component... pCs) {
		for (Component cp:pCs) {
			breathAni(cp, 0.2f);
		}
	}
	
	public static void comp_Breath(final Component dis) {
		// Returns without starting anything when the component or its texture is missing, so
		// components with nothing to draw are skipped silently.
		if (dis == null || dis.texture == null) return;
		// Gives one breath of about 1.6 in total rather than a loop: scaleTo 0.95 over 0.8, then
		// the callback runs scaleTo 1 over 0.8.
		ComponentTweens.scaleTo(dis, 0.95f, 0.95f, 0.8f).a(
			new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween source) {
					ComponentTweens.scaleTo(dis, 1, 1, 0.8f);
				}
			}
		);
	}
	
	public static void comp_updownAni(final Component dis) {
		if (dis == null || dis.texture == null) return;
		// The offset is a twentieth of the height (height 200 gives 10). It is captured once, so
		// the return move uses the same amount.
		final float mid = dis.height/20;
		ComponentTweens.moveTo(dis, dis.x, dis.y+mid, 1).a(
			new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween source) {
					// Reads dis.y when the first move completes, so subtracting mid lands back on
					// the starting y unless something else moved the component in between.
					ComponentTweens.moveTo(dis, dis.x, dis.y-mid, 1);
				}
			}
			);
	}
	
	/**
	 * Starts two independent tweens on cp with different durations, 1 and 1.5, so the two run out
	 * of step with each other.
	 */
	public static void dirshakeAni(Component cp) {
		Tween.a(cp, 1, 1f)
			.a(1.05f, 1f)
			.a(-1)
			.a(Tweens.manager);
		cp.setRotate(-1);
		Tween.a(cp, 2, 1.5f)
			.c(1)
			.a(-1)
			.a(Tweens.manager);
	}
	
	/**
	 * 缩放动画
	 * @param cp	动画对象
	 */
	public static void scaleAni(final Component cp, float stime) {
		// Collapses cp to zero scale first so it grows from nothing. It goes to 1.1 over 0.5, then
		// the callback settles it at 1 over another 0.5.
		cp.setScale(0,0);
		
		ComponentTweens.scaleTo(cp, 1.1f, 1.1f, 0.5f).a(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween source) {
				ComponentTweens.scaleTo(cp, 1, 1, 0.5f);
			}
		});
	} 
	
	/**
	 * 摇摆动画
	 */
	public static void shakeAni(final Component cp) {	
		// Nested callbacks reuse each finished tween (source), feeding it -15, then 15, then -15
		// and registering it again. The innermost callback ends the chain with a fresh tween on cp
		// at 0, so one call runs five steps of 0.15 after the first.
		Tween.a(cp, 2, 0.15f)
		.c(15)
	    .a(Tweens.manager)
	    .a(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween source) {
				((Tween) source)
				.c(-15)
			    .a(Tweens.manager)
			    .a(new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween source) {
						((Tween) source)
						.c(15)
					    .a(Tweens.manager)
					    .a(new TweenCallback() {
							@Override
							public void onEvent(int type, BaseTween source) {						
								((Tween) source)
								.c(-15)
							    .a(Tweens.manager)
							    .a(new TweenCallback() {
									@Override
									public void onEvent(int type, BaseTween source) {
										// This step builds a new tween instead of reusing source
										// and attaches no callback, so the chain stops here.
										Tween.a(cp, 2, 0.15f)
										.c(0)
									    .a(Tweens.manager);
									}
								});
							}
						});
					}
				});
			}
		});
	}
	
	public static void shakeAni(Component... pCs) {
		for (Component cp:pCs) {
			shakeAni(cp);
		}
	}
	
	/**
	 * Both offsets scale with the component's size: with width 100 and ssw 0.1, hw is 10. The
	 * horizontal steps then visit x-10, x+10, x-5 and x+5 before the step to y-hh.
	 */
	public static void shakeRemineAni(Component cp, float ssw, final TweenCallback listener) {
		float hw = cp.width*ssw;
		float hh = cp.height*ssw;
		// Every target value is computed from cp.x and cp.y when this is called, so the last step
		// puts cp back exactly where it stood then.
		Timeline plist = Timeline.o()
			.p()
			.a(Tween.a(cp, 1, 0.15f)
			.a(0.95f, 1.05f))
			.a(Tween.a(cp, 0, 0.15f)
			.a(cp.x-hw, cp.y))
			.q()
			.p()
			.a(Tween.a(cp, 0, 0.15f)
			.a(cp.x+hw, cp.y))
			.q()
			.p()
			.a(Tween.a(cp, 0, 0.1f)
			.a(cp.x-hw/2, cp.y))
			.q()
			.p()
			.a(Tween.a(cp, 0, 0.1f)
			.a(cp.x+hw/2, cp.y))
			.q()
			.p()
			.a(Tween.a(cp, 1, 0.15f)
			.a(1.05f, 0.95f))
			.a(Tween.a(cp, 0, 0.15f)
			.a(cp.x, cp.y-hh))
			.q()
			.p()
			.a(Tween.a(cp, 0, 0.1f)
			.a(cp.x, cp.y))
			.a(Tween.a(cp, 1, 0.1f)
			.a(1,1))
			.q()
			.a(Tweens.manager);
		// The callback is attached after registration and passes type and source unchanged to
		// listener.
		plist.a(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween source) {
				listener.onEvent(type, source);
			}
		});
	}
	
	/**
	 * Squashes to 0.9 by 1.1 in 0.1, then restores 1 by 1 over ch, so ch controls how slowly the
	 * button springs back.
	 */
	public static void tweenBtn(final Component cp, final float ch) {
		if (cp.texture == null) return;
		ComponentTweens.scaleTo(cp, 0.9f, 1.1f, 0.1f).a(
			new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween source) {
					ComponentTweens.scaleTo(cp, 1f, 1f, ch);
				}
			}
		);
	}
	
	public static void updownAni(Component cp) {
		// The offset is a twentieth of the height, computed once at call time; height 60 gives
		// y+3.
		float mid = cp.height/20;
		Tween.a(cp, 0, 1f)
			.a(cp.x, mid+cp.y)
			.a(-1)
			.a(Tweens.manager);
	}
	
	/**
	 * 上下浮动弹出
	 */
	public static void updownAppearAni(Component cp) {
		// Rotation and a near-zero scale of 0.02 by 0.01 are set before any tween is registered,
		// so cp starts tilted and almost invisible.
		cp.setRotate(-2);
		Tween.a(cp, 2, 1)
		.c(2)
	    .a(-1)
	    .a(Tweens.manager);
		cp.setScale(0.02f,0.01f);
		// The first step animates a throwaway Component, which nothing here draws, for
		// RandomUtil.between(0, 10)*0.03 (a draw of 4 gives 0.12). The steps on cp then pass
		// through 1x0.8, 0.8x1.15, 1.1x0.9, 0.9x1.1 and 1.05x0.95, and end at 1x1, lasting 0.51 in
		// all.
		Timeline.o()
		.p()
		.a(Tween.a(new Component(null), 1, RandomUtil.between(0, 10)*0.03f)
		.a(1, 0.8f))
		.q()
		.p()
		.a(Tween.a(cp, 1, 0.2f)
		.a(1, 0.8f))
		.q()
		.p()
		.a(Tween.a(cp, 1, 0.08f)
		.a(0.8f, 1.15f))
		.q()
		.p()
		.a(Tween.a(cp, 1, 0.08f)
		.a(1.1f, 0.9f))
		.q()
		.p()
		.a(Tween.a(cp, 1, 0.06f)
		.a(0.9f, 1.1f))
		.q()
		.p()
		.a(Tween.a(cp, 1, 0.06f)
		.a(1.05f, 0.95f))
		.q()
		.p()
		.a(Tween.a(cp, 1, 0.03f)
		.a(1, 1))
		.q()
		.a(Tweens.manager);
	}
	public static void updownTanAni(Component cp) {
		// Starting at 1.02 by 0.98 means the tween toward 0.98 by 1.03 swaps the squash. The
		// vertical offset is 3% of the height, so height 100 heads to y-3.
		cp.setScale(1.02f, 0.98f);
		Tween.a(cp, 1, 0.8f)
			.a(0.98f, 1.03f)
			.a(-1)
			.a(Tweens.manager);
		float mid = cp.height*0.03f;
		Tween.a(cp, 0, 0.8f)
			.a(cp.x, cp.y-mid)
			.a(-1)
			.a(Tweens.manager);
	}
}
