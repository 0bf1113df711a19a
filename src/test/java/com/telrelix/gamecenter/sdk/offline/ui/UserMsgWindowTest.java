/*
 * Opens the user-message window with a count from the game and waits for the server's count to
 * replace it. Closing the window reaches the listener.
 */
package com.telrelix.gamecenter.sdk.offline.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

import org.json.JSONObject;
import org.junit.Test;

/** The user-message window as the game opens it, showUserMsg(14, listener). */
public class UserMsgWindowTest extends SdkWindowBase {
	@Test
	public void showsServerCountAndClosesToListener() throws Exception {
		server.addMessage(new JSONObject().put("id", 7));
		server.addMessage(new JSONObject().put("id", 8));
		init();
		// Ids 7 and 8 are on the server and 8 is saved, so the server count becomes 2 − 1 = 1.
		SdkAPI.saveUserMsg(8);
		final boolean[] closed = { false };
		SdkAPI.showUserMsg(14, () -> closed[0] = true);
		TextView count = (TextView) latest().findViewById(0x5006);
		// The window first shows the count passed in (14) until the server's answer arrives.
		assertEquals("您有14条新消息", count.getText().toString());
		until(() -> "您有1条新消息".equals(count.getText().toString()));
		click(0x5002);
		assertFalse(latest().isShowing());
		assertEquals(true, closed[0]);
	}
}
