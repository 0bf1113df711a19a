/*
 * Tests the SDK's web pages in three settings. Entry calls on SdkAPI open pages in BrowserDialog,
 * and each test reads the URL last loaded into the dialog's WebView. The activity list dialog
 * opens a page or makes a share, depending on the entry type. BrowserActivity is built from intent
 * extras. Pages talk back through the JavaScriptInterface exposed as "gamecenter", which forwards
 * items to Unity and closes the window.
 */
package com.telrelix.gamecenter.sdk.offline.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.config.Urls;
import com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserActivity;
import com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserDialog;
import com.telrelix.gamecenter.sdk.offline.ui.brower.JavaScriptInterface;
import com.telrelix.wxsdk.api.WXApi;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBitmapFactory;

/** The SDK's web pages (browser window, activity list, full-screen browser). */
public class BrowserWindowTest extends SdkWindowBase {
	/**
	 * Fails when no browser dialog is open; otherwise returns the URL last loaded into the WebView
	 * found in the dialog's view tree.
	 */
	private static String page() {
		assertNotNull("no browser window", BrowserDialog.currentDialog);
		return shadowOf(web(BrowserDialog.currentDialog.getWindow().getDecorView())).getLastLoadedUrl();
	}

	/**
	 * Runs one entry call, reads the page it opened, and then closes it with closeCurrentDialog.
	 * The check that currentDialog is null again means each entry starts with no window open.
	 */
	private static String open(Runnable entry) throws InterruptedException {
		entry.run();
		idle(0.3);
		String url = page();
		SdkAPI.closeCurrentDialog();
		assertNull(BrowserDialog.currentDialog);
		return url;
	}

	@Test
	public void kefuPageTalksToSdkAndCloses() throws Exception {
		init();
		SdkAPI.showKefu();
		idle(0.3);
		// The service page gets appid and the current token appended as query parameters.
		assertTrue(page().startsWith(Urls.kefuUrl + "?appid="));
		assertTrue(page().contains("&token=" + SdkAPI.getToken()));
		WebView w = web(BrowserDialog.currentDialog.getWindow().getDecorView());
		JavaScriptInterface js = (JavaScriptInterface) shadowOf(w).getJavascriptInterface("gamecenter");
		// WebView exposes only methods marked @JavascriptInterface to page script on current
		// Android, so addItem must carry that annotation.
		assertNotNull(JavaScriptInterface.class.getMethod("addItem", String.class).getAnnotation(JavascriptInterface.class));
		// The item string is passed unchanged to the Unity callback named addItem.
		js.addItem("gem:3");
		idle(0.3);
		assertEquals("gem:3", UnityPlayer.await("addItem", 0, 1000));
		// The dialog is kept, since close clears currentDialog and the test still needs to check
		// that the window is no longer showing.
		Dialog d = BrowserDialog.currentDialog;
		js.close();
		idle(0.3);
		assertFalse(d.isShowing());
		assertNull(BrowserDialog.currentDialog);

		// Each entry opens its own page; the identifying arguments, such as id, key, list or
		// typeId, show up in the query.
		assertTrue(open(() -> SdkAPI.showWebPage("7")).startsWith(Urls.baseUrl + "activity/?"));
		assertTrue(open(() -> SdkAPI.activityPage("[]", "8")).contains("id=8"));
		assertTrue(open(() -> SdkAPI.openCenter("3", "[]")).contains("key=3"));
		assertTrue(open(() -> SdkAPI.oldRank("[]", "9")).startsWith(Urls.oldRankUrl));
		assertTrue(open(() -> SdkAPI.showBearActivityPage()).startsWith(Urls.bearActivityUrl));
		assertTrue(open(() -> SdkAPI.showMyDaiJinJuan("L")).contains("list=L"));
		assertTrue(open(() -> SdkAPI.showBearRecharge("L")).startsWith(Urls.bearRechargeUrl));
		assertTrue(open(() -> SdkAPI.showBearAction("5", "[]")).contains("typeId=5"));
		assertTrue(open(() -> SdkAPI.openQQAction("[]")).startsWith(Urls.qqActionUrl));
		// A URL on another host is loaded under Urls.baseUrl with the same path p and an added
		// query.
		assertTrue(open(() -> SdkAPI.openWebPage("http://other.example/p", true)).startsWith(Urls.baseUrl + "p?"));
	}

	@Test
	public void activityListOpensPageOrShares() throws Exception {
		// An entry of type 0 opens a page; an entry of type 1 is shared with its title and link.
		server.setConfig("activityList", new JSONArray().put(new JSONObject().put("type", 0).put("id", "a1"))
				.put(new JSONObject().put("type", 1).put("id", "s1").put("title", "Come").put("link", "http://x.example/s")));
		init();
		// Shares are cleared so that index 0 is the share made by this test.
		WXApi.shares.clear();
		assertTrue(SdkAPI.getActivityPage());
		idle(0.5);
		Dialog list = latest();
		// The rows are found by view id, which is equal to their position in the list.
		assertTrue(list.findViewById(0).performClick());
		idle(0.3);
		assertTrue(page().contains("id=a1"));
		// The page opened by the first row is closed before the second row is tapped.
		SdkAPI.closeCurrentDialog();
		assertTrue(list.findViewById(1).performClick());
		// Field 3 of the share record holds the title, and field 4 holds the link, which ends in
		// share_type=2 and the entry id.
		assertEquals("Come", WXApi.shares.get(0)[3]);
		assertTrue(WXApi.shares.get(0)[4].endsWith("share_type=2&id=s1"));
	}

	@Test
	public void fullScreenBrowserFromIntent() throws Exception {
		init();
		// The home page comes from home_page_url; each numbered btn_title and btn_url pair becomes
		// a button.
		Intent intent = new Intent(act, BrowserActivity.class).putExtra("home_page_url", Urls.baseUrl + "page/home")
				.putExtra("btn_title_1", "Rank").putExtra("btn_url_1", Urls.baseUrl + "page/rank");
		BrowserActivity b = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
		assertSame(b, BrowserActivity.getInstance());
		WebView w = web(b.getWindow().getDecorView());
		assertTrue(shadowOf(w).getLastLoadedUrl().startsWith(Urls.baseUrl + "page/home?appid="));
		// The title callback is fired by hand, and the idle lets the window update its bar.
		shadowOf(w).getWebChromeClient().onReceivedTitle(w, "Home");
		idle(0.2);
		TextView first = (TextView) find(b.getWindow().getDecorView(), TextView.class, "Rank");
		assertEquals("Rank", first.getText().toString());
		first.performClick();
		// The button loads its URL exactly as given, with no query appended.
		assertEquals(Urls.baseUrl + "page/rank", shadowOf(w).getLastLoadedUrl());
		JavaScriptInterface js = (JavaScriptInterface) shadowOf(w).getJavascriptInterface("gamecenter");
		// The file picker result comes back as a Uri that does not decode to an image; the
		// activity must not finish because of it.
		js.showSelectAvatar(); // the user picks a file that is no image
		idle(0.2);
		Uri notImage = Uri.parse("content://picked/notes.txt");
		ShadowBitmapFactory.setAllowInvalidImageData(false); // decoding it gives null, as on a device
		shadowOf(b.getContentResolver()).registerInputStream(notImage, new ByteArrayInputStream("notes".getBytes()));
		shadowOf(b).receiveResult(shadowOf(b).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(notImage));
		assertFalse(b.isFinishing());
		// Only the page's close call finishes the activity.
		js.close();
		idle(0.2);
		assertTrue(b.isFinishing());
	}
}
