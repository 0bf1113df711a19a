/*
 * Checks that setInt and getInt with key 11 round-trip zero, small, negative and large values, and
 * that an altered or empty code reads back as 0.
 */
package com.velbeno.popstar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DataEncryptionTest {
	@Test
	public void savedNumbersReadBack() {
		for (int v : new int[] { 0, 7, 59, -3, 123456 }) {
			assertEquals(v, DataEncryption.getInt(DataEncryption.setInt(v, 11), 11));
		}
	}

	@Test
	public void aTamperedValueReadsAsZero() {
		String code = DataEncryption.setInt(42, 11);
		// Replaces the first four characters of a valid code, which getInt rejects by returning 0.
		assertEquals(0, DataEncryption.getInt("ffff" + code.substring(4), 11));
		assertEquals(0, DataEncryption.getInt("", 11));
	}
}
