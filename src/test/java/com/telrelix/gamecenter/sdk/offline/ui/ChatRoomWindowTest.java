/*
 * Checks that onlineChatRoom first asks for a nickname while the player still has the generated
 * default. A refused name leaves no browser open; an accepted one is stored on the server and in
 * the SDK, and the chat page then loads with it. Once a nickname is set, reopening goes straight
 * to the browser.
 */
package com.telrelix.gamecenter.sdk.offline.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.config.Urls;
import com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** onlineChatRoom asks a player without a nickname for one, sets it on the server, then opens the chat page. */
public class ChatRoomWindowTest extends SdkWindowBase {
	/**
	 * Calls onlineChatRoom every time, so the title check holds only while a nickname is still
	 * being asked for.
	 */
	private static void enterNickname(String name) throws InterruptedException {
		SdkAPI.onlineChatRoom();
		idle(0.5);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("输入昵称", shadowOf(d).getTitle().toString());
		((EditText) ((ViewGroup) shadowOf(d).getView()).getChildAt(0)).setText(name);
		assertTrue(d.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		idle(0.3);
	}

	@Test
	public void nicknameThenChatPage() throws Exception {
		init();
		assertTrue(SdkAPI.getNickNameT().startsWith("玩家_"));
		// A name with the same prefix as the generated default is refused by a toast, and no
		// browser dialog opens.
		enterNickname("玩家_1");
		assertEquals("昵称不符合规则", ShadowToast.getTextOfLatestToast());
		assertNull(BrowserDialog.currentDialog);
		enterNickname("Bob");
		until(() -> BrowserDialog.currentDialog != null);
		assertEquals("Bob", server.users.values().iterator().next().getString("nickName"));
		assertEquals("Bob", SdkAPI.getNickNameT());
		assertNotNull(BrowserDialog.currentDialog);
		// The chat page URL starts with the base URL and carries the nickname as its first query
		// parameter.
		assertTrue(shadowOf(web(BrowserDialog.currentDialog.getWindow().getDecorView())).getLastLoadedUrl()
				.startsWith(Urls.baseUrl + "?nickname=Bob&"));
		SdkAPI.closeCurrentDialog();
		assertNull(BrowserDialog.currentDialog);
		AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
		SdkAPI.onlineChatRoom();
		idle(0.5);
		assertNotNull(BrowserDialog.currentDialog);
		assertEquals(asked, ShadowAlertDialog.getLatestAlertDialog());
	}
}
