// Stand-in for the game engine: form base (short name); a form is a component with id and name = ui.
package com.hlge.lib.i;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.Config;
import com.hlge.lib.b.e;
import com.hlge.lib.display.SpriteTexture;
import com.hlge.lib.h_2;
import com.hlge.lib.ui.Element;

public abstract class a extends Element {
	public int id;

	public a(e parent) {
		super(parent);
		texture = new SpriteTexture(null, 0);
		width = Config.CONF_SCREEN_WIDTH;
		height = Config.CONF_SCREEN_HEIGHT;
	}

	protected void initialize() {
	}

	public void recvParams(Object... params) {
	}

	public Element findByName(String n) {
		return (Element) super.findByName(n);
	}

	public void paint(q batch, float px, float py, boolean sons) {
		if (!valid) return;
		if (texture != null) texture.paint(batch);
		if (sons) _paint_sons(batch, px, py);
	}

	public boolean keyDown(int key) {
		return false;
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		return onTouchDown(x * h_2.f, y * h_2.g) != null;
	}

	public boolean touchDragged(int x, int y, int pointer) {
		return onTouchMove(x * h_2.f, y * h_2.g);
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		return onTouchUp(x * h_2.f, y * h_2.g);
	}

	/** No layout data: nothing is hit; v.press(eventId) delivers button events. */
	public e onTouchDown(float x, float y) {
		return null;
	}

	public boolean onTouchMove(float x, float y) {
		return false;
	}

	public boolean onTouchUp(float x, float y) {
		return false;
	}
}
