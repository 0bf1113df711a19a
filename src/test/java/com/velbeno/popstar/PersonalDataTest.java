/*
 * Saves a profile, clears it in memory and restarts the activity, which must load crystals, VIP
 * level and total spent back from the saved file.
 */
package com.velbeno.popstar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PersonalDataTest extends GameTestBase {
	@Test
	public void profileSavedIsReadBackOnTheNextStart() throws Exception {
		start();
		PersonalData.personCrytalNum = 321;
		PersonalData.person_VIP = 2;
		PersonalData.All_Price = 44;
		PersonalData.savePlayerDataOnFile();
		PersonalData.personCrytalNum = 0;
		PersonalData.person_VIP = 0;
		PersonalData.All_Price = 0;
		// Destroying the activity makes the second start build a new one, which reads the file.
		app.pause().stop().destroy();
		start();
		assertEquals(321, PersonalData.personCrytalNum);
		assertEquals(2, PersonalData.person_VIP);
		assertEquals(44, PersonalData.All_Price);
	}
}
