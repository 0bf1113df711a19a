/*
 * Each test starts the game against the local game-center server that GameTestBase keeps in
 * `server`, drives SdkAPI, ServerData or SendLog, and then checks three things: the reply JSON,
 * what the server recorded in its requests and logs, and the state the SDK kept. Calls whose names
 * end in T answer through a named Unity callback, which the tests wait for with UnityPlayer.await
 * for up to 5000 ms. Logs that are sent with no reply are polled up to 50 times at 100 ms until
 * the expected count has reached the server.
 */
package com.telrelix.gamecenter.sdk.offline.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.core.SessionManager;
import com.unity3d.player.UnityPlayer;
import com.velbeno.popstar.GameTestBase;
import com.velbeno.popstar.SendConstant;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ServerData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Rank, recharge and goods, player data and the game's logs, message count, ads. */
public class SdkServerJobsTest extends GameTestBase {
	/**
	 * Parses a reply and fails, with the whole reply as the message, unless status is 1. It
	 * returns the data object, or null when the reply has none.
	 */
	private static JSONObject data(String reply) throws Exception {
		JSONObject json = new JSONObject(reply);
		assertEquals(reply, 1, json.getInt("status"));
		return json.optJSONObject("data");
	}

	@Test
	public void scoresUploadedThenListed() throws Exception {
		start();
		SdkAPI.addRankDataT("50", "onAdd");
		// The score goes out as the string "50" and comes back as the number myScore.
		assertEquals(50, data(UnityPlayer.await("onAdd", 0, 5000)).getInt("myScore"));
		SdkAPI.getScoreListT("0", "onList");
		JSONObject list = data(UnityPlayer.await("onList", 0, 5000));
		assertEquals(50, list.getJSONArray("list").getJSONObject(0).getInt("score"));
		// Only one score is on the board, so the player ranks first.
		assertEquals(1, list.getInt("myRank"));
		// setGameScore and setGameTime only set values; uploadRankData sends both in one
		// addRankDataNew request, and getRankList then reads 77 back without a callback.
		SdkAPI.setGameScore(77);
		SdkAPI.setGameTime(30);
		SdkAPI.uploadRankData();
		assertEquals(77, data(SdkAPI.getRankList()).getInt("myScore"));
		// The time sits inside params.data, which is itself a JSON string, so it is parsed a
		// second time.
		assertEquals(30, new JSONObject(server.requests("addRankDataNew").get(0).getJSONObject("params").getString("data")).getInt("time"));
		// The week board is kept apart from the main board: it lists 12, not 50 or 77.
		SdkAPI.addScoreT("12", "week", "onScore");
		UnityPlayer.await("onScore", 0, 5000);
		SdkAPI.getAddRankT("week", "onWeek");
		assertEquals(12, data(UnityPlayer.await("onWeek", 0, 5000)).getJSONArray("list").getJSONObject(0).getInt("score"));
		// Sign-up is sent with an empty argument; the count of signed-up players then comes back
		// as the string "1" in data.
		SdkAPI.pkBaominT("", "onSign");
		UnityPlayer.await("onSign", 0, 5000);
		SdkAPI.getPkUserCountT("onCount");
		assertEquals("1", new JSONObject(UnityPlayer.await("onCount", 0, 5000)).getString("data"));
		assertEquals("1", ServerData.getPersonNum(com.velbeno.popstar.PersonalData.TYPE_PK)); // the game's reading
	}

	@Test
	public void rechargeGoodsAndStoreData() throws Exception {
		// The single pack p1 with price 6 is what getPacksT and getPacksList read at the end of
		// the test.
		server.setConfig("packs", new JSONArray().put(new JSONObject().put("id", "p1").put("price", 6)));
		start();
		// The logs written during start are cleared, so the indexes below count only this test's
		// logs.
		server.logs.clear();
		// rechargeGoods and putMyReward both land in the goods list in call order: g1 at index 0,
		// r1 at index 1.
		SdkAPI.rechargeGoods("g1", "2");
		SdkAPI.putMyReward("r1");
		SdkAPI.myGoodsT("", "onGoods");
		JSONArray goods = new JSONObject(UnityPlayer.await("onGoods", 0, 5000)).getJSONArray("data");
		assertEquals("g1", goods.getJSONObject(0).getString("gid"));
		assertEquals("r1", goods.getJSONObject(1).getString("data"));
		// The pay call writes its "pay" log at index 0, ahead of the recharge log "6yuan" at index
		// 1.
		SdkAPI.isSendShiWuT("g1", "6", "0", 2, "onPay");
		UnityPlayer.await("onPay", 0, 5000);
		SdkAPI.addRechargeLog("6yuan");
		assertEquals("pay", server.logs.get(0).getString("api"));
		assertEquals("6yuan", server.logs.get(1).getString("data"));
		SdkAPI.getPacksT("p1", "onPack");
		assertEquals(6, data(UnityPlayer.await("onPack", 0, 5000)).getInt("price"));
		assertEquals("p1", new JSONObject(SdkAPI.getPacksList()).getJSONArray("data").getJSONObject(0).getString("id"));
	}

	@Test
	public void playerDataAndTheGamesLogs() throws Exception {
		start();
		server.logs.clear();
		// The five logs are written in this order and go out without a reply; the loop below waits
		// until all five have reached the server.
		SendLog.addChargeLog(7, "gift", 6.0f, 3, 2);
		SendLog.addConsumeLog(4, "hammer", 0, 5, 2, 1);
		SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 0, 1, "tap");
		SendLog.addPageLog(SendLog.PAGE_TYPE_FORM, "Main", "Shop", null);
		SendLog.addSettleLog(1, 2500, 3, 1, new int[][] { { 6, 2 } }, 0, 2, 40, 61999);
		for (int i = 0; i < 50 && server.logs.size() < 5; i++) {
			Thread.sleep(100);
		}
		assertEquals(5, server.logs.size());
		JSONObject charge = server.logs.get(0).getJSONObject("log");
		assertEquals(3, charge.getInt("type"));
		assertEquals(6.0, charge.getDouble("chargeMoney"), 0);
		assertEquals("gift", charge.getString("chargeHeroId"));
		JSONObject consume = server.logs.get(1).getJSONObject("log");
		assertEquals(5, consume.getInt("consumeDiamondNum"));
		assertFalse(consume.has("chargeMoney")); // each record starts afresh
		JSONObject page = server.logs.get(2).getJSONObject("log");
		// A button page log is read back with pageTo set to SendConstant's form id for 1.
		assertEquals(SendConstant.getFormId(1), page.getString("pageTo"));
		assertEquals("tap", page.getString("pageRemark"));
		// The form log passed null as its remark, so the record has no pageRemark key.
		assertFalse(server.logs.get(3).getJSONObject("log").has("pageRemark"));
		JSONObject settle = server.logs.get(4).getJSONObject("log");
		assertEquals(2500, settle.getInt("deathScore"));
		// The game time is given in milliseconds and stored in whole seconds: 61999 becomes 61.
		assertEquals(61, settle.getInt("deathGameTime"));
		// The item costs {{6, 2}} are joined as "6_2".
		assertEquals("6_2", settle.getString("deathItemCosts"));
		// The settle type is read from the outer record, not from the log inside it.
		assertEquals("1", server.logs.get(4).getString("type"));

		// The new nickname is read back through getGameInfo for uid 10001; the vip, lv and exp
		// values set below come back as strings from getUserInfo.
		assertEquals(1, new JSONObject(SdkAPI.updateNickName("Bob")).getInt("status"));
		ServerData.upUserVip(2);
		ServerData.upUserData("lv", 4);
		ServerData.upUserData("exp", 350);
		com.badlogic.gdx.utils.u<String, String> info = ServerData.getUserInfo();
		assertEquals("2", info.a("vip"));
		assertEquals("4", info.a("lv"));
		assertEquals("350", info.a("exp"));
		assertEquals("Bob", data(SdkAPI.getGameInfo(10001).toString()).getString("nickName"));
		// The online log is sent with no reply, so the loop polls until it arrives; it carries the
		// logged-in uid as accountId.
		SdkAPI.addOnlineLog();
		for (int i = 0; i < 50 && server.requests("addOnlineLog").isEmpty(); i++) {
			Thread.sleep(100);
		}
		assertEquals("10001", server.requests("addOnlineLog").get(0).getJSONObject("params").getString("accountId"));
	}

	@Test
	public void userMessageCountAndAds() throws Exception {
		server.addMessage(new JSONObject().put("id", 7));
		server.addMessage(new JSONObject().put("id", 8));
		server.setConfig("ads", new JSONArray().put(new JSONObject().put("id", 3).put("url", server.baseUrl() + "ad").put("position", 2)));
		server.setConfig("birdAd", new JSONArray().put("bird"));
		start();
		// Both server messages count as new at first.
		assertEquals(2, SdkAPI.getUserMsgList());
		// Saving message 7 a second time does not lower the count again, so 2 drops to 1.
		SdkAPI.saveUserMsg(7);
		SdkAPI.saveUserMsg(7);
		SdkAPI.getUserMsgListT("onMsg");
		assertEquals("1", UnityPlayer.await("onMsg", 0, 5000));

		assertEquals("bird", new JSONObject(SdkAPI.birdAd()).getJSONArray("data").getString(0));
		// While ad 3 is switched off, the init ad at its position 2 shows nothing, and shownAdId
		// stays -1.
		SdkAPI.isShowAd("3", false);
		SdkAPI.showInitAdByPositionT(2);
		idle(0.5);
		assertEquals(-1, SessionManager.getInstance(null).shownAdId);
		SdkAPI.isShowAd("3", true);
		SdkAPI.showInitAdByPositionT(1);
		idle(0.5);
		assertEquals(-1, SessionManager.getInstance(null).shownAdId); // no ad at position 1
		// Once ad 3 is switched back on, position 2 shows it.
		SdkAPI.showInitAdByPositionT(2);
		idle(0.5);
		assertEquals(3, SessionManager.getInstance(null).shownAdId);
		SdkAPI.setPlayerTotalPrice(30);
		ServerData.getAdPage(); // the game's ad page carries the player's data
		idle(0.5);
		// After the ad page has had time to run, the total price passed to setPlayerTotalPrice is
		// read back from AppInfo.
		assertEquals(30, AppInfo.totalPrice);
	}
}
