package com.velbeno.popstar.state;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.e;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;

/**
 * Thin form: initialize runs FormLoad, every paint runs update, a button runs click(id), and the
 * exit button (and the back key) closes the form.
 */
public abstract class FormSimple extends a {
	private int exitBtn = -1;

	public FormSimple() {
		super(null);
	}

	protected abstract void FormLoad();

	public abstract void click(int id);

	public abstract void update();

	protected void setExitBtn(int id) {
		exitBtn = id;
	}

	protected e Comp(String name) {
		return findByName(name);
	}

	@Override
	protected void initialize() {
		FormLoad();
	}

	@Override
	public void recvParams(Object... params) {
	}

	public void pointEvent(int id) {
		if (id == exitBtn) {
			v.a(this.id);
		} else {
			click(id);
		}
	}

	@Override
	public void paint(q g, float x, float y) {
		update();
		super.paint(g, x, y);
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			pointEvent(exitBtn);
		return super.keyDown(keyCode);
	}
}
