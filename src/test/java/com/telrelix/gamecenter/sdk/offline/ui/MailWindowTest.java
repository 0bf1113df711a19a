/*
 * Reads, deletes and closes mail: two mails on the server give two unread mails, opening one marks
 * it read, and the list's delete control moves on to the next mail. showMailDialog then opens a
 * window from a JSON string, and closing it reaches the given listener.
 */
package com.telrelix.gamecenter.sdk.offline.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

import org.json.JSONObject;
import org.junit.Test;

/** The mail window from getMailPage and showMailDialog; the game reads getNeverReadMailNum. */
public class MailWindowTest extends SdkWindowBase {
	@Test
	public void readDeleteAndClose() throws Exception {
		server.addMail(new JSONObject().put("id", 1).put("title", "Gift").put("content", "500 coins"));
		server.addMail(new JSONObject().put("id", 2).put("title", "News").put("content", "v2"));
		init();
		assertEquals(2, SdkAPI.getNeverReadMailNum());
		SdkAPI.getMailPage();
		idle(0.5);
		Dialog mail = latest();
		assertEquals("[新] Gift", ((TextView) mail.findViewById(0x5100)).getText().toString());
		// Tapping the first row opens a detail window showing the title, a blank line, then the
		// content.
		click(0x5100);
		assertEquals("Gift\n\n500 coins", ((TextView) latest().findViewById(0x5006)).getText().toString());
		click(0x5002);
		// Closing the detail window leaves one unread mail: 2 − 1 = 1.
		assertEquals(1, SdkAPI.getNeverReadMailNum());
		// After 0x5003, News heads the list and the list window has no view with id 0x5101.
		assertTrue(mail.findViewById(0x5003).performClick());
		assertEquals("[新] News", ((TextView) mail.findViewById(0x5100)).getText().toString());
		assertNull(mail.findViewById(0x5101));
		final boolean[] closed = { false };
		// The mail comes straight from the JSON string; the listener sets the flag when the window
		// closes.
		SdkAPI.showMailDialog("[{\"id\":5,\"title\":\"Hi\"}]", () -> closed[0] = true);
		assertEquals("[新] Hi", ((TextView) latest().findViewById(0x5100)).getText().toString());
		click(0x5002);
		assertFalse(latest().isShowing());
		assertTrue(closed[0]);
	}
}
