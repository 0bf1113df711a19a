// Stand-in for the Unity player (no Unity here): keeps every message sent to it for the caller to read.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
	private static final List<String[]> messages = new ArrayList<String[]>();

	public static void UnitySendMessage(String gameObject, String method, String message) {
		synchronized (messages) {
			messages.add(new String[] { gameObject, method, message });
			messages.notifyAll();
		}
	}

	/** Waits up to timeoutMs for the next message to method after the first skip ones; null if none. */
	public static String await(String method, int skip, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		synchronized (messages) {
			while (true) {
				int seen = 0;
				for (String[] m : messages) {
					if (m[1].equals(method) && seen++ == skip) {
						return m[2];
					}
				}
				long left = end - System.currentTimeMillis();
				if (left <= 0) {
					return null;
				}
				messages.wait(left);
			}
		}
	}

	public static void clear() {
		synchronized (messages) {
			messages.clear();
		}
	}
}
