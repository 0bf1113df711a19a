// Stand-in for the game engine: save store on SharedPreferences 'hlge_save' (keys prefixed by type).
package com.hlge.lib.h;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import com.hlge.lib.HlgeActivity;

public class c {
	static SharedPreferences p() {
		return HlgeActivity.context.getSharedPreferences("hlge_save", Context.MODE_PRIVATE);
	}

	/** Save: every put is already applied to the store. */
	public static void a() {
	}

	public static boolean a(String key) {
		return p().getBoolean("b." + key, false);
	}

	public static void a(String key, boolean v) {
		p().edit().putBoolean("b." + key, v).apply();
	}

	public static void a(String key, int v) {
		p().edit().putInt("i." + key, v).apply();
	}

	public static void a(String key, long v) {
		p().edit().putLong("l." + key, v).apply();
	}

	public static void a(String key, String v) {
		p().edit().putString("s." + key, v).apply();
	}

	public static void a(String key, Object v) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(v);
			out.close();
			p().edit().putString("o." + key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static boolean b(String key) {
		return p().contains("b." + key);
	}

	public static int c(String key) {
		return p().getInt("i." + key, 0);
	}

	public static boolean d(String key) {
		return p().contains("i." + key);
	}

	public static long e(String key) {
		return p().getLong("l." + key, 0);
	}

	public static boolean f(String key) {
		return p().contains("l." + key);
	}

	public static String g(String key) {
		return p().getString("s." + key, null);
	}

	public static boolean h(String key) {
		return p().contains("s." + key);
	}

	public static Object i(String key) {
		String s = p().getString("o." + key, null);
		if (s == null) return null;
		try {
			return new ObjectInputStream(new ByteArrayInputStream(Base64.decode(s, Base64.NO_WRAP))).readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	public static void j(String key) {
		p().edit().remove("b." + key).remove("i." + key).remove("l." + key).remove("s." + key).remove("o." + key).apply();
	}

	public static boolean k(String key) {
		return p().contains("o." + key);
	}
}
