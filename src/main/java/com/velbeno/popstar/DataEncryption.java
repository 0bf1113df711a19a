package com.velbeno.popstar;

/**
 * Save-data encoding: store keys and values are kept as hex of the text xor-ed with a key.
 */
public class DataEncryption {

	public static String Encryption(String text, int key) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			int c = (text.charAt(i) ^ (key + i)) & 0xffff;
			String h = Integer.toHexString(c);
			for (int p = h.length(); p < 4; p++) {
				sb.append('0');
			}
			sb.append(h);
		}
		return sb.toString();
	}

	private static String Decryption(String code, int key) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i + 4 <= code.length(); i += 4) {
			int c = Integer.parseInt(code.substring(i, i + 4), 16);
			sb.append((char) ((c ^ (key + i / 4)) & 0xffff));
		}
		return sb.toString();
	}

	public static String setInt(int value, int key) {
		return Encryption(String.valueOf(value), key);
	}

	/** Inverse of setInt (GameSelect reads "lastLevelIndex" with it); a value altered so it is no number reads 0. */
	public static int getInt(String code, int key) {
		try {
			return Integer.parseInt(Decryption(code, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
