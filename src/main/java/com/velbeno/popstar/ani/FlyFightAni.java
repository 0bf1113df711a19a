/*
 * Each addRainAni call adds 12 half-size blocks of random type at random x, starting 72 to 471
 * pixels above the top edge. Paint moves every block down 16 pixels a frame and disposes it once
 * it is past the bottom of the screen.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.e;
import com.hlge.lib.Config;
import com.velbeno.popstar._Constant;

import java.util.ArrayList;
import java.util.Random;

/** Rain of blocks over the screen after a big group (6 or more). */
public class FlyFightAni {
	private ArrayList rain = new ArrayList();
	private Random random = new Random();

	public void addRainAni() {
		for (int i = 0; i < 12; i++) {
			e drop = new e(null);
			drop.setTexture(new com.hlge.lib.b.a("nomal", random.nextInt(_Constant.BOX_TYPE_MAX)));
			drop.setPosition(random.nextInt(Config.CONF_SCREEN_WIDTH), -random.nextInt(400) - 72);
			drop.setScale(0.5f, 0.5f);
			rain.add(drop);
		}
	}

	public void Paint(q batch) {
		// Iterates backwards so removing a block keeps the remaining indices valid.
		for (int n = rain.size() - 1; n >= 0; n--) {
			e drop = (e) rain.get(n);
			drop.setPosition(drop.x_2, drop.y + 16);
			drop.paint(batch);
			if (drop.y > Config.CONF_SCREEN_HEIGHT) {
				drop.dispose();
				rain.remove(n);
			}
		}
	}

	public void dispose() {
		for (int n = 0; n < rain.size(); n++)
			((e) rain.get(n)).dispose();
		rain.clear();
	}
}
