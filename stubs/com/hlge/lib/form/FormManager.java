// Stand-in for the game engine: form stack (long names).
package com.hlge.lib.form;

import com.hlge.lib.i.a;
import com.hlge.lib.i.v;

public class FormManager {
	public static void open(String name, String ui, Object... params) {
		v.a(name, ui, params);
	}

	public static void open(String name, String ui, boolean closeOthers, Object... params) {
		v.a(name, ui, closeOthers, params);
	}

	public static void show(String name, String ui, Object... params) {
		v.a(name, ui, params);
	}

	public static void show(String name, String ui, boolean closeOthers, Object... params) {
		v.a(name, ui, closeOthers, params);
	}

	public static void close(int id) {
		v.a(id);
	}

	public static a current() {
		return v.c();
	}

	public static a getCurrent() {
		return v.c();
	}
}
