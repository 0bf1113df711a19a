package com.velbeno.popstar;

import com.badlogic.gdx.graphics.g2d.q;
import com.badlogic.gdx.utils.u;
import com.hlge.lib.b.z;
import com.hlge.lib.i.v;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.velbeno.popstar.state.InterTitle;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The game's bridge to the game-centre server, through the SDK (SdkAPI). Server answers are JSON
 * of the form {"status":1,"data":...}; a failed request leaves the defaults.
 */
public class ServerData {

	public static boolean isPK, isAllPK, isCP;
	public static boolean showFinger;
	public static boolean showactivity;
	// Activity picture Main draws over its activity button; none is fetched yet.
	public static z Activity;

	public static ArrayList<u> classicRankList = new ArrayList<u>();
	public static ArrayList<u> PK_Rank = new ArrayList<u>();
	public static u PK_Rank_MyRank = new u();

	/** The "data" part of a server answer, or null unless status is 1. */
	static Object getData(String answer) throws Exception {
		JSONObject json = new JSONObject(answer);
		if (json.optInt("status", 0) != 1) {
			return null;
		}
		return json.opt("data");
	}

	public static void showActivityPic(q g, float x, float y) {
		Activity.setPostion(x, y);
		Activity.paint(g);
	}

	/**
	 * Player count of one fight type (PersonalData.TYPE_PK "11", TYPE_RANK "1"): data is the count
	 * or an object keyed by type; "fail" without an answer.
	 */
	public static String getPersonNum(String channel) {
		try {
			Object data = getData(SdkAPI.getPkUserCount());
			if (data instanceof JSONObject) {
				data = ((JSONObject) data).get(channel);
			}
			if (data != null) {
				return String.valueOf(Integer.parseInt(String.valueOf(data)));
			}
		} catch (Exception e) {
		}
		return "fail";
	}

	/**
	 * Keys vip, lv, exp, pk_win, pk_medal, pk_s, pk_f (int strings) for PersonalData: vip and level
	 * from the game info, the others from the user's key store (read by sending the key with an empty value).
	 */
	public static u<String, String> getUserInfo() {
		u<String, String> info = new u<String, String>();
		try {
			Object data = getData(SdkAPI.getGameInfo().toString());
			if (data instanceof JSONObject) {
				info.a("vip", ((JSONObject) data).getString("vip"));
				info.a("lv", ((JSONObject) data).getString("level"));
			}
			for (String key : new String[] { "exp", "pk_win", "pk_medal", "pk_s", "pk_f" }) {
				data = getData(SdkAPI.setKeyValue(key, ""));
				if (data != null && data != JSONObject.NULL) {
					info.a(key, String.valueOf(data));
				}
			}
		} catch (Exception e) {
		}
		return info;
	}

	public static void upUserVip(int vip) {
		try {
			SdkAPI.updateVip(vip);
		} catch (Exception e) {
		}
	}

	public static void upUserKey(String key, int value) {
		try {
			SdkAPI.updateKeyValue(key, String.valueOf(value));
		} catch (Exception e) {
		}
	}

	public static void upUserData(String key, int value) {
		try {
			if (key.equals("lv")) {
				SdkAPI.updateLevel(value);
			} else if (key.equals("vip")) {
				SdkAPI.updateVip(value);
			} else {
				SdkAPI.setKeyValue(key, String.valueOf(value));
			}
		} catch (Exception e) {
		}
	}

	public static boolean updateNickName(String name) {
		try {
			return new JSONObject(SdkAPI.updateNickName(name)).optInt("status", 0) == 1;
		} catch (Exception e) {
			return false;
		}
	}

	/** Result of a payment made inside an SDK activity page (PaymentLib.paymentBack). */
	public static void addDisCount(boolean paid) {
		try {
			SdkAPI.refreshActivityData(String.valueOf(paid));
		} catch (Exception e) {
		}
	}

	/** Without a network the server's pages cannot come: the network-failure notice instead. */
	static boolean online() {
		if (PaymentJoy.IsHaveInternet(NewActivity.instance))
			return true;
		v.a(InterTitle.FormName, InterTitle.uiName);
		return false;
	}

	public static void initerActivityCenter() {
		try {
			if (online())
				SdkAPI.getActivityPage();
		} catch (Exception e) {
		}
	}

	public static void getMailPage() {
		try {
			if (online())
				SdkAPI.getMailPage();
		} catch (Exception e) {
		}
	}

	public static void getAdPage() {
		try {
			if (online())
				SdkAPI.getAdPage();
		} catch (Exception e) {
		}
	}

	/**
	 * Fetches the classic rank on a thread: classicRankList gets one entry whose "myrank" is the
	 * JSON {"rank":"N"} GameForm parses (N = the server's myRank).
	 */
	public static void getClassicRank(Object unused) {
		new Thread() {
			public void run() {
				try {
					Object data = getData(SdkAPI.getRankList());
					if (data instanceof JSONObject && ((JSONObject) data).has("myRank")) {
						u table = new u();
						table.a("myrank", new JSONObject().put("rank",
								String.valueOf(((JSONObject) data).get("myRank"))).toString());
						classicRankList.clear();
						classicRankList.add(table);
					}
				} catch (Exception e) {
				}
			}
		}.start();
	}
}
