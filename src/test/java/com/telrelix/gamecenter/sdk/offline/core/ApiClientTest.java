/*
 * Tests three rules the SDK applies around its requests, each after starting the game against the
 * GameTestBase server. A package found at start blocks every score upload. A lost current account
 * is restored from the stored record without creating a new user. While the server is down, calls
 * answer status 0 and error logs are held until it returns.
 */
package com.telrelix.gamecenter.sdk.offline.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.server.GameCenterServer;
import com.unity3d.player.UnityPlayer;
import com.velbeno.popstar.GameTestBase;

import java.net.URI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Rules around the requests: the cheat check, the stored login, a server that does not answer. */
public class ApiClientTest extends GameTestBase {
	@Test
	public void cheatAppStopsTheScoreUploads() throws Exception {
		// The package is installed before start so that the check run at start finds it.
		PackageInfo cheat = new PackageInfo();
		cheat.packageName = "cn.mc.sq";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(cheat);
		start();
		assertTrue(SdkAPI.isInstallXiu());
		assertTrue(ShadowToast.showedToast("您手机上检测出作弊软件，分数将无法上传！"));
		SdkAPI.setGameScore(900);
		// With the flag set, uploadRankData answers "" instead of sending.
		assertEquals("", SdkAPI.uploadRankData());
		SdkAPI.addRankDataT("900", "onRank");
		SdkAPI.uploadRankDataT("onRank");
		SdkAPI.addRankDataNewT("{\"score\":900}", "onRank");
		// None of the three callback uploads answers within 1.5 s, and the server saw no rank
		// request.
		assertNull(UnityPlayer.await("onRank", 0, 1500));
		assertEquals(0, server.requests("addRankData").size() + server.requests("addRankDataNew").size());
	}

	@Test
	public void loginIsRestoredFromTheStoredRecord() throws Exception {
		start();
		String token = SdkAPI.getToken();
		AppInfo.currentAccount = null;
		assertEquals("", SdkAPI.getToken()); // none current: starts a login, answers "" this time
		// The login started by the previous call has restored the same token.
		assertEquals(token, SdkAPI.getToken());
		AppInfo.currentAccount = null;
		assertEquals("10001", SdkAPI.getUid()); // read from the stored record
		// fastLogin succeeds, and the server still has one user, so no new account was made.
		assertEquals(1, SdkAPI.fastLogin().status);
		assertEquals(1, server.users.size());
	}

	@Test
	public void serverDownKeepsErrorLogsAndAnswersStatusZero() throws Exception {
		start();
		String token = SdkAPI.getToken();
		// The port is kept so the server can be started again at the same address.
		int port = URI.create(server.baseUrl()).getPort();
		server.stop();
		// With no server, login reports status 0, but the token already held stays in place.
		assertEquals(0, SdkAPI.fastLogin().status);
		assertEquals(token, SdkAPI.getToken());
		assertEquals(0, SdkAPI.getUserMsgList());
		SdkAPI.addScoreT("10", "week", "onScore");
		assertEquals("{\"status\":0,\"data\":0}", UnityPlayer.await("onScore", 0, 5000));
		// The pause gives this send time to fail while the server is down. Its log is kept and
		// arrives after the restart, ahead of "again".
		SdkAPI.recordErrorLog("boom");
		Thread.sleep(500);
		server = GameCenterServer.start(port);
		SdkAPI.recordErrorLog("again");
		for (int i = 0; i < 50 && server.logs.size() < 2; i++) {
			Thread.sleep(100);
		}
		assertEquals(2, server.logs.size());
		assertEquals("boom", server.logs.get(0).getString("msg"));
		assertEquals("again", server.logs.get(1).getString("msg"));
	}
}
