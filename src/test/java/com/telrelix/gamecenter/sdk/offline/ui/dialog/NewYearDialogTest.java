/*
 * Runs the new-year activity end to end. The download dialog fetches resources, and a second tap
 * grants 8 red packets to Unity. The red-packet window then exchanges packets after Unity
 * approves, scratches the card to sign in, and sends a discount as it closes. A second case stops
 * the server mid-flow and checks the download can be retried against a fresh one.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.config.Urls;
import com.telrelix.gamecenter.sdk.offline.core.NewYearManager;
import com.telrelix.gamecenter.sdk.offline.ui.SdkWindowBase;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.GuaGuaKaView;
import com.telrelix.gamecenter.server.GameCenterServer;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The new-year activity: resources download, then the red-packet window (exchange, scratch card, gifts). */
public class NewYearDialogTest extends SdkWindowBase {
	/**
	 * A single-pointer event at the given position, timestamped now, sent straight to the view
	 * rather than through the window.
	 */
	private static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	@Test
	public void downloadExchangeScratchAndGift() throws Exception {
		init();
		SdkAPI.showNewYearPage(0, 1, 1, "2027-01-28", true);
		idle(0.5);
		NewYearDownloadDialog download = (NewYearDownloadDialog) latest();
		download.actionButton.performClick();
		// State 3 follows a finished download; the same button then moves on to the reward and the
		// red-packet window.
		until(() -> download.state == 3);
		download.actionButton.performClick();
		idle(0.3);
		// The reward data "14_8" matches the 8 packets shown next.
		assertEquals("{\"status\":1,\"data\":[\"14_8\"]}", UnityPlayer.await("giveUserReward", 0, 1000));
		RedPacketDialog packets = RedPacketDialog.instance;
		assertEquals("拥有红包8个", packets.redPacketCountText.getText().toString());

		// View 20000 asks Unity through checkExchange with index 0; answering true spends packets,
		// 8 → 6.
		assertTrue(packets.findViewById(20000).performClick());
		JSONObject ask = new JSONObject(UnityPlayer.await("checkExchange", 0, 1000));
		assertEquals(0, ask.getInt("index"));
		SdkAPI.checkExchange(ask.toString(), true);
		idle(0.3);
		assertEquals("拥有红包6个", packets.redPacketCountText.getText().toString());
		assertTrue(packets.findViewById(20002).performClick());
		ExchangeDetailDialog detail = (ExchangeDetailDialog) latest();
		field(detail, "closeButton").performClick();
		// Closing the exchange detail must also release clickLocked, or the window would stay
		// locked.
		assertTrue(!detail.isShowing() && !packets.clickLocked);

		packets.redPacketTab.performClick();
		idle(0.3);
		int days = NewYearManager.getInstance().getSignInDays();
		GuaGuaKaView card = (GuaGuaKaView) find(packets.getWindow().getDecorView(), GuaGuaKaView.class, null);
		// Math.max keeps the size at least 1 where the view was not laid out; the strokes then
		// zigzag across ten rows from top to bottom.
		float w = Math.max(1, card.getWidth()), h = Math.max(1, card.getHeight());
		touch(card, MotionEvent.ACTION_DOWN, 0, 0);
		for (int row = 0; row < 10; row++) {
			touch(card, MotionEvent.ACTION_MOVE, row % 2 == 0 ? w - 1 : 0, h * row / 10 + 1);
			touch(card, MotionEvent.ACTION_MOVE, row % 2 == 0 ? 0 : w - 1, h * row / 10 + 1);
		}
		idle(0.3);
		// A full scratch adds one sign-in day and sets isGuaFu.
		assertEquals(days + 1, NewYearManager.getInstance().getSignInDays());
		assertTrue(NewYearManager.getInstance().isGuaFu());

		assertTrue(packets.findViewById(10000).performClick());
		// View 10000 sends "1" to Unity as discount and clears the window instance.
		assertEquals("1", UnityPlayer.await("discount", 0, 1000));
		assertNull(RedPacketDialog.instance);
	}

	@Test
	public void failedDownloadCanBeRetried() throws Exception {
		init();
		SdkAPI.showNewYearPage(0, 1, 2, "2027-01-28", true); // a new version: the other case may have cached one
		idle(0.5);
		NewYearDownloadDialog download = (NewYearDownloadDialog) latest();
		// Stopping the server makes the download fail with the network toast.
		server.stop(); // the network is down
		download.actionButton.performClick();
		until(() -> "下载失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, download.actionButton.getVisibility());
		// Status 1 stays in the manager, so the button remains offered.
		assertEquals(1, NewYearManager.getInstance().getDownloadStatus()); // a dialog opened again offers it too
		// The new server may use another port, so the base URL is reset before the retry; the base
		// class's teardown then stops this server.
		server = GameCenterServer.start(0);
		Urls.setBaseUrl(server.baseUrl());
		download.actionButton.performClick();
		until(() -> download.state == 3);
		download.dismiss();
	}
}
