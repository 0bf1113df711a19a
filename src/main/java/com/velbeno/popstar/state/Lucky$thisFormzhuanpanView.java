package com.velbeno.popstar.state;

import com.hlge.lib.b.e;
import com.hlge.lib.h.i;
import com.velbeno.popstar.script.ZhuanpanLights;

import java.util.Random;

/**
 * The lucky wheel: startRotate picks a sector by weight, the wheel turns 5 rounds in 3 s and stops
 * with that sector under the pointer, then Lucky.selectMessage hands out the prize.
 */
public class Lucky$thisFormzhuanpanView {
	final Lucky this$0;
	private e wheel;
	private ZhuanpanLights lights;
	private float degree, adjust, start, target, centerX, centerY;
	private int time;
	public boolean pointerCenter = true;
	public boolean flagRotate;
	public boolean isRun;
	private Random random = new Random();

	public Lucky$thisFormzhuanpanView(Lucky lucky, e wheel, float x, float y, ZhuanpanLights lights) {
		this$0 = lucky;
		this.wheel = wheel;
		this.lights = lights;
		centerX = x;
		centerY = y;
		lights.view = this;
	}

	public void degreeAdjust(float d) {
		adjust = d;
	}

	public void setCenter(float x, float y) {
		centerX = x;
		centerY = y;
	}

	public void reset() {
		isRun = false;
		flagRotate = false;
		degree = 0;
		lights.fast = false;
		wheel.setRotate(adjust);
	}

	/** Weighted pick of a sector (weights per sector, clockwise from the pointer), or -1. */
	public int startRotate(int[] weights) {
		int sum = 0;
		for (int n = 0; n < weights.length; n++) {
			sum += weights[n];
		}
		if (sum <= 0 || isRun) {
			return -1;
		}
		int r = random.nextInt(sum);
		int sector = 0;
		while (r >= weights[sector]) {
			r -= weights[sector];
			sector++;
		}
		start = degree % 360;
		target = 360 * 5 + (360 - sector * 360f / weights.length) % 360;
		time = 0;
		isRun = true;
		flagRotate = true;
		lights.fast = true;
		i.a("zhuandong.mp3");
		return sector;
	}

	/** One frame of the turn (ease out); at the end the prize is handed out. */
	public void logic() {
		if (!isRun) {
			return;
		}
		time++;
		float t = 1 - time / 180f;
		degree = start + (target - start) * (1 - t * t * t);
		wheel.setRotate(degree + adjust);
		if (time >= 180) {
			isRun = false;
			flagRotate = false;
			lights.fast = false;
			i.a("zhuandong_js.mp3");
			this$0.selectMessage();
		}
	}
}
