/*
 * Shows the PK rank list and lets the player pay crystals to start a PK game. initialize starts a
 * background thread that runs loadRank and writes only the volatile loadState. paint runs on the
 * render thread, notices when loadState differs from shownState, and rebuilds the label texture
 * once, so textures are only made while painting. loadRank publishes ServerData.PK_Rank and
 * PK_Rank_MyRank together, and pointEvent 3 reads them only when loadState is 1. Leaving, by the
 * back key or code 2, closes this form and reopens GameFight with the same enterForm.
 */
package com.velbeno.popstar.state.classic_model;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.badlogic.gdx.utils.u;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.Config;
import com.hlge.lib.h.i;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.ServerData;
import com.velbeno.popstar.SendConstant;
import com.velbeno.popstar.script.ScriptLib;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * "全民大PK": the rank list from the server (ServerData.PK_Rank, my place in PK_Rank_MyRank);
 * 3 plays for FIGHT_RANK_START crystals (gamePatten 3), 2 back.
 */
public class GameFight_Rank extends a {

	public static String FormName = "GameFight_Rank";
	public static String uiName = "gamefight_rank";
	private e label_list;
	private volatile int loadState;		// 0 loading, 1 loaded, 2 failed
	/**
	 * Last loadState turned into label text; starting at 0 keeps the loading text until the thread
	 * finishes.
	 */
	private int shownState;
	private int enterForm;

	public GameFight_Rank(e parent) {
		super(parent);
	}

	/**
	 * Server answer of SdkAPI.getScoreList(from the first place):
	 * {"status":1,"data":{"list":[{"rank":..,"uid":..,"nickName":..,"score":..},..],"myRank":N,"myScore":..}}.
	 */
	static boolean loadRank() {
		try {
			JSONObject json = new JSONObject(SdkAPI.getScoreList("0"));
			if (json.optInt("status", 0) != 1) {
				return false;
			}
			JSONObject data = json.getJSONObject("data");
			JSONArray list = data.getJSONArray("list");
			ArrayList<u> rank = new ArrayList<u>();
			// Each entry's rank field is not read; the position in the list becomes the shown
			// place.
			for (int n = 0; n < list.length(); n++) {
				JSONObject one = list.getJSONObject(n);
				u entry = new u();
				entry.a("name", one.optString("nickName"));
				entry.a("score", one.optString("score", "0"));
				rank.add(entry);
			}
			u myrank = new u();
			myrank.a("rank", data.optString("myRank", "0"));
			myrank.a("score", data.optString("myScore", "0"));
			// Both are assigned only after the whole list has parsed, so a failure above returns
			// false and leaves the earlier ServerData values in place.
			ServerData.PK_Rank = rank;
			ServerData.PK_Rank_MyRank = myrank;
			return true;
		} catch (Exception e1) {
			return false;
		}
	}

	@Override
	protected void initialize() {
		label_list = new e(null);
		label_list.setPosition(Config.CONF_SCREEN_WIDTH / 2, 300);
		setText("排行榜读取中...");
		new Thread() {
			public void run() {
				// The only write from this thread; the 1 or 2 is picked up by paint on a later
				// frame.
				loadState = loadRank() ? 1 : 2;
			}
		}.start();
	}

	private void setText(String text) {
		label_list.setTexture(new ao(ScriptLib.setString(text, 0, 32, 0, 0, "center", "#ff804000")));
	}

	private void showRank() {
		StringBuilder sb = new StringBuilder();
		// At most the first 10 entries, numbered from 1 with one "1. name  score" per line; my
		// rank follows on the last line.
		for (int n = 0; n < ServerData.PK_Rank.size() && n < 10; n++) {
			u one = ServerData.PK_Rank.get(n);
			sb.append(n + 1).append(". ").append(one.a("name")).append("  ").append(one.a("score")).append("\n");
		}
		sb.append("我的排名 ").append(ServerData.PK_Rank_MyRank.a("rank"));
		setText(sb.toString());
	}

	@Override
	public void recvParams(Object... params) {
		if (params.length > 0) {
			// The first parameter must be numeric text, or parseInt throws NumberFormatException.
			enterForm = Integer.parseInt(String.valueOf(params[0]));
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == KeyEvent.KEYCODE_BACK) {
			pointEvent(2);
		}
		return false;
	}

	public void pointEvent(int code) {
		switch (code) {
		case 3:// 开始
			i.a(LauncherListener.EFF_SELECT);
			// Needs a loaded, non-empty list; the short-circuit keeps PK_Rank unread while
			// loadState is not 1.
			if (loadState != 1 || ServerData.PK_Rank.size() == 0) {
				NewActivity.setMessage("排行榜获取失败，请检查网络", true);
			} else if (PersonalData.personCrytalNum < PaymentLib.FIGHT_RANK_START) {
				NewActivity.setMessage("钻石不足", true);
				// With too few crystals the charge dialog opens and nothing is deducted.
				PaymentLib.showPayment(PaymentLib.CHARGE, SendConstant.FORM_ID_FIGHT_RANK, -9999, false);
			} else {
				// Crystals are deducted and gamePatten is set to 3 before GameForm is created, so
				// the new game form starts with this mode already set.
				PersonalData.updatePersonCrytal(-PaymentLib.FIGHT_RANK_START, null);
				ScriptLib.gamePatten = 3;
				i.a(LauncherListener.EFF_START);
				v.a(id);
				v.a(GameForm.FormName, GameForm.uiName, true, new Object[] { false, enterForm });
			}
			break;
		case 2:// 返回
			i.a(LauncherListener.EFF_SELECT);
			v.a(id);
			v.a(GameFight.FormName, GameFight.uiName, new Object[] { enterForm });
			break;
		default:
			break;
		}
	}

	@Override
	public void paint(q batch, float x, float y) {
		// Runs once per state change, so the texture is not rebuilt every frame.
		if (loadState != shownState) {
			shownState = loadState;
			if (loadState == 1) {
				showRank();
			} else {
				setText("排行榜获取失败，请检查网络");
			}
		}
		super.paint(batch, x, y);
		label_list.paint(batch);
	}

	@Override
	public void dispose() {
		super.dispose();
		label_list.dispose();
	}
}
