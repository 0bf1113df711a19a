package com.telrelix.gamecenter.sdk.offline.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.telrelix.gamecenter.sdk.offline.util.CacheManager;
import com.unity3d.player.UnityPlayer;
import com.velbeno.popstar.GameTestBase;
import com.velbeno.popstar.NewActivity;

import org.json.JSONObject;
import org.junit.Test;

/** Init (the game's initAPI at start, the Unity-side initAPIT), account and token. */
public class SdkInitTest extends GameTestBase {
	@Test
	public void initLogsInAndLoadsTheUserStores() throws Exception {
		server.addMail(new JSONObject().put("id", 5).put("title", "hi"));
		server.setConfig("networkConfig", "{\"cdn\":2}");
		NewActivity act = start();
		for (int i = 0; i < 50 && (server.requests("activityList").isEmpty() || CacheManager.getInstance(act).config.isEmpty()); i++) {
			Thread.sleep(100); // the login refresh and the config fetch run on their own threads
		}
		assertEquals(1, server.requests("fastLogin").size());
		assertEquals("{\"cdn\":2}", CacheManager.getInstance(act).config);
		String token = SdkAPI.getToken();
		assertTrue(server.users.containsKey(token));
		assertEquals("10001", SdkAPI.getUid());
		assertEquals("玩家_10001", SdkAPI.getNickNameT());
		assertEquals(1, SdkAPI.getNeverReadMailNum()); // the login refresh loaded the mails
		assertNotEquals(SdkAPI.DEFAULT_UUID, SdkAPI.GetUuid(act));
		assertEquals(SdkAPI.GetUuid(act), SdkAPI.GetUuid(act));
		assertEquals("1000000", SdkAPI.getChannelId());
		// a numeric channel id comes back from the manifest as a number: the game compares "0001582"
		shadowOf(act.getPackageManager()).getInternalMutablePackageInfo(act.getPackageName()).applicationInfo.metaData
				.putInt("gc_channel_id", 1582);
		assertEquals("0001582", SdkAPI.getChannelId());

		SdkAPI.initAPIT(act, 243, "onInit");
		assertEquals("1", UnityPlayer.await("onInit", 0, 5000));
		assertEquals(token, SdkAPI.getToken()); // the stored login keeps the same user
		assertEquals(1, server.users.size());
	}
}
