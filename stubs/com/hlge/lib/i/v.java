// Stand-in for the game engine: form stack, input entry press(eventId).
package com.hlge.lib.i;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.HlgeActivity;

public class v {
	static final ArrayList<a> stack = new ArrayList<a>();
	static int lastId;
	static a painting;
	static boolean closedWhilePainting;

	public static void reset() {
		stack.clear();
	}

	public static a a(String name, String ui, Object... params) {
		return a(name, ui, false, params);
	}

	/** Opens form name with layout ui; closeOthers closes every open form first. */
	public static a a(String name, String ui, boolean closeOthers, Object... params) {
		if (closeOthers) {
			while (!stack.isEmpty()) a(stack.get(stack.size() - 1).id);
		}
		a f = HlgeActivity.script == null ? null : HlgeActivity.script.createForm(name);
		if (f == null) {
			HlgeActivity.log("no form " + name);
			return null;
		}
		f.id = ++lastId;
		f.name = ui;
		stack.add(f);
		HlgeActivity.log("open form " + name + " ui=" + ui + " id=" + f.id);
		f.initialize();
		f.recvParams(params);
		return f;
	}

	/** Closes the form with this id, if open. */
	public static void a(int id) {
		for (a f : stack) {
			if (f.id == id) {
				stack.remove(f);
				HlgeActivity.log("close form " + f.getClass().getSimpleName() + " ui=" + f.name + " id=" + id);
				if (f == painting) {
					closedWhilePainting = true;
				} else {
					f.dispose();
				}
				return;
			}
		}
	}

	public static a c() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}

	public static ArrayList<a> forms() {
		return new ArrayList<a>(stack);
	}

	/** Paints a form; one that closes itself in its own paint is disposed once that paint is over. */
	public static void paint(a f, q batch) {
		painting = f;
		closedWhilePainting = false;
		try {
			f.paint(batch, 0, 0);
		} finally {
			painting = null;
			if (closedWhilePainting) f.dispose();
		}
	}

	public static boolean isOpen(a f) {
		return stack.contains(f);
	}

	/** A button press with this event id on the top form: its pointEvent, PointEvent or click(int). */
	public static boolean press(int eventId) {
		a f = c();
		if (f == null) return false;
		for (String n : new String[] { "pointEvent", "PointEvent", "click" }) {
			for (Class<?> k = f.getClass(); k != null; k = k.getSuperclass()) {
				try {
					Method m = k.getDeclaredMethod(n, int.class);
					m.setAccessible(true);
					HlgeActivity.log("press " + eventId + " on " + f.getClass().getSimpleName());
					m.invoke(f, eventId);
					return true;
				} catch (NoSuchMethodException e) {
					// look further up
				} catch (InvocationTargetException e) {
					if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
		HlgeActivity.log("press " + eventId + ": no handler on " + f.getClass().getSimpleName());
		return false;
	}
}
