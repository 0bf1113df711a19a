// Stand-in for the game engine: scene node (root of every component and form).
package com.hlge.lib.display;

import java.util.ArrayList;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.Tweens;
import com.hlge.lib.b.z;
import com.hlge.lib.form.TextInput;

public class Component implements Cloneable {
	public Component parent;
	public ArrayList<Component> sons = new ArrayList<Component>();
	public String name;
	/** x also has the names x_2 (b.e) and posX (ui.Component); setX writes them all. */
	public float x, y, scalex = 1, scaley = 1, rotate, alpha = 1;
	public int width, height;
	public z texture;
	public boolean valid = true;

	public Component(Component parent) {
		this.parent = parent;
	}

	public float getX() {
		return x;
	}

	public void setX(float v) {
		x = v;
	}

	public void setPosition(float x, float y) {
		setX(x);
		this.y = y;
	}

	public void setScale(float sx, float sy) {
		scalex = sx;
		scaley = sy;
	}

	public void setRotate(float r) {
		rotate = r;
	}

	public void setAlpha(float a) {
		alpha = a;
	}

	public void setValid(boolean v) {
		valid = v;
	}

	public boolean isValid() {
		return valid;
	}

	public void setClickable(boolean c) {
	}

	public void setWidth(float w) {
		width = (int) w;
	}

	public void setHeight(float h) {
		height = (int) h;
	}

	public void setWidthHeight(float w, float h) {
		setWidth(w);
		setHeight(h);
	}

	public void setTexture(z t) {
		texture = t;
	}

	public void addDisplayable(Component c) {
		c.parent = this;
		sons.add(c);
	}

	public void rmDisplayable(Component c) {
		sons.remove(c);
	}

	public float globalx() {
		return parent == null ? getX() : parent.globalx() + getX();
	}

	public float globaly() {
		return parent == null ? y : parent.globaly() + y;
	}

	/** Layout child by name; with no layout data a missing one is built on demand (a TextInput with a frame texture). */
	public Component findByName(String n) {
		Component c = find(n);
		if (c == null) {
			c = new TextInput(null);
			c.name = n;
			c.texture = new SpriteTexture(n, 0);
			addDisplayable(c);
		}
		return c;
	}

	private Component find(String n) {
		for (int i = 0; i < sons.size(); i++) {
			Component s = sons.get(i);
			Component c = n.equals(s.name) ? s : s.find(n);
			if (c != null) return c;
		}
		return null;
	}

	/** Nothing is drawn: painting walks the valid nodes so their own paint code runs. */
	public void paint(q batch, float px, float py) {
		if (!valid) return;
		if (texture != null) texture.paint(batch);
		_paint_sons(batch, px, py);
	}

	public void paint(q batch) {
		paint(batch, 0, 0);
	}

	public void _paint_sons(q batch, float px, float py) {
		for (int i = 0; i < sons.size(); i++) {
			sons.get(i).paint(batch, px + getX(), py + y);
		}
	}

	public void dispose() {
	}

	/** Plays rows {fromSx, fromSy, toSx, toSy, frames} as scale steps, then calls cb. */
	public void setScreenEff(boolean loop, float[][] rows, TweenCallback cb) {
		Timeline t = Timeline.o();
		for (float[] r : rows) {
			t.a(Tween.a(this, 1, r[4] / 60f).a(r[2], r[3]));
		}
		t.a(cb).a(Tweens.manager);
	}

	public Component copy() {
		try {
			Component c = (Component) clone();
			c.parent = null;
			c.sons = new ArrayList<Component>();
			for (Component s : sons) c.addDisplayable(s.copy());
			if (texture != null) c.texture = texture.copy();
			return c;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}
}
