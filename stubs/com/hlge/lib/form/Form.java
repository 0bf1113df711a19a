// Stand-in for the game engine: form.
package com.hlge.lib.form;

import com.hlge.lib.ui.Element;

public abstract class Form extends com.hlge.lib.i.a {
	public Form(Element parent) {
		super(parent);
	}

	public void resume() {
	}
}
