/*
 * Tests the ad pages built from the server's "ads" config. Each ad opens in the BrowserDialog, and
 * the test reads the URL loaded into its WebView. isShowAd switches single ads off and on, and the
 * init ad is chosen by position.
 */
package com.telrelix.gamecenter.sdk.offline.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.config.Urls;
import com.telrelix.gamecenter.sdk.offline.core.SessionManager;
import com.telrelix.gamecenter.sdk.offline.ui.brower.BrowserDialog;
import com.telrelix.gamecenter.sdk.offline.ui.brower.JavaScriptInterface;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The ad window: the server's ads open as pages, each switchable by isShowAd, by position for the init ad. */
public class AdWindowTest extends SdkWindowBase {
	/**
	 * Waits for the page, reads the URL last loaded, then closes the dialog through the page's
	 * "gamecenter" interface. It checks that no dialog remains, so the next ad starts from a
	 * closed window.
	 */
	private static String adPage() throws InterruptedException {
		idle(0.3);
		String url = shadowOf(web(BrowserDialog.currentDialog.getWindow().getDecorView())).getLastLoadedUrl();
		((JavaScriptInterface) shadowOf(web(BrowserDialog.currentDialog.getWindow().getDecorView()))
				.getJavascriptInterface("gamecenter")).close();
		idle(0.3);
		assertNull(BrowserDialog.currentDialog);
		return url;
	}

	@Test
	public void adsOpenAsPagesUnlessSwitchedOff() throws Exception {
		// Ad 3 sits at position 2 and ad 4 at position 0.
		server.setConfig("ads", new JSONArray().put(new JSONObject().put("id", 3).put("url", "http://ad.example/a3").put("position", 2))
				.put(new JSONObject().put("id", 4).put("url", "http://ad.example/a4").put("position", 0)));
		init();
		SdkAPI.getAdPage();
		String url = adPage();
		// The ad's own host is replaced by Urls.baseUrl with the same path a3, and the query
		// carries id=3.
		assertTrue(url, url.startsWith(Urls.baseUrl + "a3?") && url.contains("id=3"));
		// With ad 3 switched off, the init ad opens ad 4 instead.
		SdkAPI.isShowAd("3", false);
		SdkAPI.showInitAd("{\"totalPrice\":30}");
		assertTrue(adPage().startsWith(Urls.baseUrl + "a4?"));
		SdkAPI.isShowAd("3", true);
		SdkAPI.showInitAdByPositionT(2);
		assertTrue(adPage().contains("id=3"));
		assertEquals(3, SessionManager.getInstance(act).shownAdId);
	}
}
