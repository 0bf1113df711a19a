package com.velbeno.popstar.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.hlge.lib.b.a;
import com.hlge.lib.b.ao;
import com.hlge.lib.display.Component;
import com.hlge.lib.form.TextInput;
import com.hlge.lib.h.c;
import com.hlge.lib.i.v;
import com.velbeno.popstar.GameTestBase;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.script.ScriptLib;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ProfileTest extends GameTestBase {
	private String nickOnServer() {
		return server.users.values().iterator().next().optString("nickName");
	}

	/** Centre -> profile: an empty name is refused; a new one goes to the server, then, on the frames, the save and the centre. */
	@Test
	public void renameInProfile() throws Exception {
		startAtMain();
		press(50, 1);
		assertEquals("gameperson", topName());
		TextInput name = (TextInput) top().findByName("person_name");
		name.setText("");
		String before = PersonalData.personName;
		press(3);
		assertTrue(server.requests("updateNickName").isEmpty());
		assertEquals(before, PersonalData.personName);
		assertEquals("gameperson", topName());
		name.setText("Bob");
		assertTrue(v.press(3)); // the server's yes is applied by the frames, not by the thread that waited for it
		for (int i = 0; i < 50 && server.requests("updateNickName").isEmpty(); i++) Thread.sleep(100);
		Thread.sleep(500);
		assertEquals(before, PersonalData.personName);
		idle(1);
		assertEquals("Bob", PersonalData.personName);
		assertEquals("Bob", nickOnServer());
		assertEquals("Bob", new JSONObject(c.g("PersonalData")).getString("personName"));
		assertEquals("gamecenter", topName());
		assertTrue(((ao) ScriptLib.gamecenter.center_person_name.texture).text.endsWith("Bob"));
	}

	/** Account info's name dialog: the server's refusal of an empty name keeps the old one. */
	@Test
	public void renameInAccountInfo() throws Exception {
		startAtMain();
		String before = PersonalData.personName;
		press(54, 4);
		for (String nick : new String[] { "", "Amy" }) {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) shadowOf(dialog).getView()).setText(nick);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle(1);
			if (nick.isEmpty()) {
				assertEquals(before, PersonalData.personName);
				press(4);
			}
		}
		assertEquals("Amy", PersonalData.personName);
		assertEquals("Amy", nickOnServer());
	}

	/** A free avatar is picked and saved; a VIP avatar needs VIP: too few crystals asks for payment, 100 buy it. */
	@Test
	public void avatarAndVip() throws Exception {
		startAtMain();
		press(54, 1, 59, 3);
		assertEquals(1, PersonalData.headAction);
		assertEquals(1, new JSONObject(c.g("PersonalData")).getInt("headAction"));
		assertEquals("personinformation", topName());
		PersonalData.personCrytalNum = 60;
		press(1, 60);
		assertEquals("headvip", topName());
		press(1);
		assertEquals(0, PersonalData.person_VIP);
		assertEquals(60, PersonalData.personCrytalNum);
		PersonalData.personCrytalNum = 150;
		press(1);
		assertEquals(1, PersonalData.person_VIP);
		assertEquals(150, PersonalData.personCrytalNum);
		assertEquals("personhead", topName());
		press(3);
		assertEquals(2, PersonalData.headAction);
	}

	/** Account info shows the experience of the games played; the titles list marks the grades reached. */
	@Test
	public void titlesAndExp() throws Exception {
		startAtMain();
		ScriptLib.myplayer.getExp(0, 1, 125000, true);
		press(54);
		assertEquals("1250", ((ao) top().findByName("exp_num").texture).text);
		assertEquals("13", ((ao) top().findByName("exp_level").texture).text);
		press(72);
		assertEquals("persongrade", topName());
		Component list = top().findByName("label_listview").sons.get(0);
		assertEquals(10, list.sons.size());
		for (int row = 0; row < 10; row++) {
			assertEquals("row " + row, row < 3 ? 2 : 1, ((a) list.sons.get(row).texture).action);
		}
		press(2);
		assertEquals("personinformation", topName());
	}
}
