// Stand-in for the game engine: text entry; holds a String.
package com.hlge.lib.form;

import com.hlge.lib.b.e;
import com.hlge.lib.ui.Element;

public class TextInput extends Element {
	public int maxLen;
	public boolean isLenLimit;
	private String text = "";

	public TextInput(e parent) {
		super(parent);
	}

	public void setText(String t) {
		text = isLenLimit && maxLen > 0 && t.length() > maxLen ? t.substring(0, maxLen) : t;
	}

	public String getText() {
		return text;
	}
}
