// Stand-in for the game engine (graphics library): object map: a(k) get, a(k, v) put, c(k) contains.
package com.badlogic.gdx.utils;

import java.util.HashMap;

public class u<K, V> extends HashMap<K, V> {
	public V a(K key) {
		return get(key);
	}

	public V a(K key, V value) {
		return put(key, value);
	}

	public boolean c(K key) {
		return containsKey(key);
	}
}
