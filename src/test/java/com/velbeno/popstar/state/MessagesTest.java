/*
 * Covers Main's links to server content: the activity list, mail count and page, the ad page,
 * redeem codes, customer service, and the notice shown without a network. Each test sets up the
 * server's data before boot and presses a button. It then checks the newest dialog or the top
 * form.
 */
package com.velbeno.popstar.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.hlge.lib.b.ao;
import com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserDialog;
import com.velbeno.popstar.GameTestBase;
import com.velbeno.popstar.NewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MessagesTest extends GameTestBase {
	/**
	 * Gives the simple class name of the newest dialog, or null when none has been shown, so tests
	 * can compare by name.
	 */
	private static String latestDialog() {
		return ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().getClass().getSimpleName();
	}

	/** Main's activity centre opens the server's activity list. */
	@Test
	public void activityCentre() throws Exception {
		JSONArray list = new JSONArray();
		// Two entries of type 0 whose targets are the pages a0 and a1 on the server.
		for (int n = 0; n < 2; n++) list.put(new JSONObject().put("id", n).put("type", 0).put("target", server.baseUrl() + "a" + n));
		server.setConfig("activityList", list);
		startAtMain();
		press(43);
		assertEquals("ActivityListDialog", latestDialog());
	}

	/** A new mail shows its count on Main; the mail button opens the mail page. */
	@Test
	public void mailCountAndPage() throws Exception {
		server.addMail(new JSONObject().put("id", 1).put("title", "hi").put("content", "text"));
		startAtMain();
		assertTrue(top().findByName("label_email").isValid());
		// One added mail gives the count label "1".
		assertEquals("1", ((ao) top().findByName("label_email_num").texture).text);
		press(51);
		assertEquals("MailDialog", latestDialog());
	}

	/** The ad page (engine message 24) shows the server's ad. */
	@Test
	public void adPage() throws Exception {
		server.setConfig("ads", new JSONArray().put(new JSONObject().put("id", 3).put("url", server.baseUrl() + "ad").put("position", 0)));
		startAtMain();
		// Opened directly by message number rather than by a button; idle(1) runs the frames
		// before the dialog is checked.
		NewActivity.openMsg(24);
		idle(1);
		assertEquals("BrowserDialog", latestDialog());
	}

	/** The redeem-code dialog sends the code to the server. */
	@Test
	public void cdKey() throws Exception {
		server.addCdKey("GIFT1", "100");
		startAtMain();
		press(45);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The alert's view holds the code field as its first child.
		EditText input = (EditText) ((android.view.ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
		input.setText("GIFT1");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// One second of frames lets the request reach the server before its cdkey parameter is
		// read.
		idle(1);
		assertEquals("GIFT1", server.requests("getCDKey").get(0).getJSONObject("params").getString("cdkey"));
	}

	@Test
	public void customerService() throws Exception {
		startAtMain();
		press(46);
		assertNotNull(BrowserDialog.currentDialog);
	}

	/** Offline, the server's pages give way to the network-failure notice, which closes itself. */
	@Test
	public void offlineNotice() throws Exception {
		startAtMain();
		ConnectivityManager cm = (ConnectivityManager) app.get().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the next press shows intertitle instead of the activity list.
		shadowOf(cm).setActiveNetworkInfo(null);
		press(43);
		assertEquals("intertitle", topName());
		// The notice closes itself within 17 seconds, leaving Main on top.
		idle(17);
		assertEquals("main", topName());
	}
}
