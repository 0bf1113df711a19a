/*
 * Drives PublicAni's tweens by hand on a fresh TweenManager and checks a 200x100 component's
 * scale, rotation and position at fixed times. Each test starts its animation, advances whole
 * frames with run and compares the values to within 1e-3.
 */
package com.velbeno.popstar.ani;

import static org.junit.Assert.assertEquals;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.hlge.lib.Tweens;
import com.hlge.lib.display.Component;
import com.hlge.lib.display.SpriteTexture;

import org.junit.Before;
import org.junit.Test;

/** The game's shared animations, run on the engine's tweens frame by frame (60 a second). */
public class PublicAniTest {
	private Component cp;

	@Before
	public void setUp() {
		// A new manager for each test, so size() and the running tweens belong to this test only.
		Tweens.manager = new TweenManager();
		cp = new Component(null);
		cp.setTexture(new SpriteTexture("btn", 0));
		cp.width = 200;
		cp.height = 100;
		cp.setPosition(50, 60);
	}

	private static void run(float seconds) {
		// Runs round(seconds * 60) frames of 1/60 s each, so run(0.15f) is 9 frames and run(0.8f)
		// is 48. Times add up across calls, so the checks in a test fall at cumulative moments
		// such as 0.15, 0.3 and 0.75 s.
		for (int i = 0; i < Math.round(seconds * 60); i++) {
			Tweens.manager.update(1 / 60f);
		}
	}

	@Test
	public void breathShrinksThenItsCallbackRestoresTheScale() {
		PublicAni.comp_Breath(cp);
		run(0.8f);
		assertEquals(0.95f, cp.scalex, 1e-3);
		run(0.85f);
		assertEquals(1f, cp.scalex, 1e-3);
		assertEquals(0, Tweens.manager.size());
	}

	@Test
	public void scaleGrowsFromNothingPastFullSizeAndSettles() {
		PublicAni.scaleAni(cp, 0.2f);
		assertEquals(0f, cp.scalex, 1e-3);
		run(0.5f);
		assertEquals(1.1f, cp.scaley, 1e-3);
		run(0.55f);
		assertEquals(1f, cp.scaley, 1e-3);
	}

	@Test
	public void shakeSwingsBothWaysAndEndsUpright() {
		PublicAni.shakeAni(cp);
		run(0.15f);
		assertEquals(15f, cp.rotate, 1e-3);
		run(0.15f);
		assertEquals(-15f, cp.rotate, 1e-3);
		run(0.45f);
		assertEquals(0f, cp.rotate, 1e-3);
	}

	@Test
	public void shakeOfSeveralSwingsEach() {
		Component other = new Component(null);
		PublicAni.shakeAni(cp, other);
		run(0.15f);
		assertEquals(15f, cp.rotate, 1e-3);
		assertEquals(15f, other.rotate, 1e-3);
		assertEquals(1f, other.scalex, 1e-3);
	}

	@Test
	public void remindShakeReturnsHomeThenCallsBackOnce() {
		final int[] calls = { 0 };
		PublicAni.shakeRemineAni(cp, 0.1f, new TweenCallback() {
			public void onEvent(int type, BaseTween source) {
				calls[0]++;
			}
		});
		// After 0.15 s the component sits 20 left of its x of 50. By 1.15 s it is back at (50, 60)
		// at full scale and the callback has fired exactly once.
		run(0.15f);
		assertEquals(30f, cp.x, 1e-3);
		run(1f);
		assertEquals(1, calls[0]);
		assertEquals(50f, cp.x, 1e-3);
		assertEquals(60f, cp.y, 1e-3);
		assertEquals(1f, cp.scalex, 1e-3);
	}
}
