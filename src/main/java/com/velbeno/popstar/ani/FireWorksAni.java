/*
 * Spawns firework particles at random points in the upper half of the screen during a timed window
 * and keeps each one for 40 frames. Paint both advances the schedule and draws, so it is meant to
 * run once per frame.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.ae;
import com.hlge.lib.b.e;
import com.hlge.lib.Config;
import com.velbeno.popstar._Constant;

import java.util.ArrayList;
import java.util.Random;

/** Fireworks: starani(frames, delay, bursts) fires bursts over frames; bursts -1 = one every 20 frames. */
public class FireWorksAni {
	private int total, delay, count, time, fired;
	private ArrayList fires = new ArrayList();
	private ArrayList fireTime = new ArrayList();
	private Random random = new Random();

	public void starani(int frames, int delay, int count) {
		this.total = frames;
		this.delay = delay;
		this.count = count;
		time = 0;
		fired = 0;
	}

	public void Paint(q batch) {
		if (time < total) {
			time++;
			// Spreads the bursts evenly after the delay, e.g. total 120, delay 20, count 5 gives
			// an interval of 20, firing at time 21, 41, 61, 81 and 101.
			int interval = count > 0 ? Math.max(1, (total - delay) / count) : 20;
			if (time > delay && (count < 0 || fired < count) && (time - delay - 1) % interval == 0) {
				fired++;
				float x = random.nextInt(Config.CONF_SCREEN_WIDTH);
				float y = random.nextInt(Config.CONF_SCREEN_HEIGHT / 2);
				e fire = new e(null);
				fire.setTexture(new ae(_Constant.PARTICLE_MAIN_FIRE, x, y, false));
				fires.add(fire);
				fireTime.add(Integer.valueOf(0));
			}
		}
		// Walks backwards so a removal does not skip the next entry; fires and fireTime stay
		// index-aligned.
		for (int n = fires.size() - 1; n >= 0; n--) {
			e fire = (e) fires.get(n);
			fire.paint(batch);
			int t = ((Integer) fireTime.get(n)).intValue() + 1;
			if (t > 40) {
				fire.dispose();
				fires.remove(n);
				fireTime.remove(n);
			} else {
				fireTime.set(n, Integer.valueOf(t));
			}
		}
	}

	public void dispose() {
		for (int n = 0; n < fires.size(); n++)
			((e) fires.get(n)).dispose();
		fires.clear();
		fireTime.clear();
		// Zeroing total stops further spawning until starani runs again.
		total = 0;
	}
}
