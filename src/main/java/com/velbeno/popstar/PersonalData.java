/*
 * Holds the player's profile in static fields, stores it as one JSON text under the key
 * "PersonalData", and merges it with the server copy. getPersonalDataOnLine starts a background
 * name and UID lookup, then merges the values from ServerData.getUserInfo and saves locally. For
 * VIP, level and experience the higher side wins; for PK counts the server value wins. upKeyData
 * and upUserData each send one value on their own thread. updatePersonCrytal changes the diamond
 * count, refreshes any open screens and saves. The merge compares against whatever the fields
 * hold, so local values only count once readPersonalDataOnFile has run.
 */
package com.velbeno.popstar;

import com.badlogic.gdx.utils.u;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.h.c;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.PersonGrade;
import com.velbeno.popstar.state.classic_model.PKData;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalData
{

	// 玩家头像点击动作
	public static int headAction = 0;

	//玩家类型
	public static String TYPE_PK = "11"; 
	public static String TYPE_RANK = "1"; //玩家类型
	public static String personName = "玩家_X"; // 玩家名字
	public static int gamePK_S = 0; // PK胜利玩家次数
	public static int gamePK_F = 0; // PK失败玩家次数
	public static int VIP_MAX = 3; // 玩家VIP等级上限
	/**
	 * Display text per VIP level, indexed 0 to VIP_MAX; only the level-3 row has a fourth entry.
	 */
	public static String[][] person_vip_str = //玩家VIP赠送详细
	{
			{ "赠送钻石:无", "分数加成:无", "消耗钻石0" },
			{ "赠送钻石:100", "分数加成:5%", "消耗钻石100" },
			{ "赠送钻石:150", "分数加成:10%", "消耗钻石200" },
			{ "赠送钻石:200", "分数加成:15%", "消耗钻石400", "已送钻石:200" }, };
	/**
	 * Rows are indexed by VIP level 0–3. For levels 1–3 the first three columns match the score
	 * bonus percent, gifted diamonds and diamond cost in person_vip_str; for example, level 2 is
	 * 10%, 150 and 200.
	 */
	public static int[][] person_vip_info = //玩家VIP赠送
	{
			{ 0, 10, 0, 60 }, // vip0
			{ 5, 100, 100, 40, }, // vip1
			{ 10, 150, 200, 25 }, // vip2
			{ 15, 200, 400, 25, }, // vip3
	};
	public static int personCrytalNum = 0; // 玩家钻石数量

	public static int bestScore_PK = 0; // 经典模式最佳积分
	/**
	 * Set from the device id by getUserNameUID's thread, so it may still be null right after that
	 * call returns.
	 */
	public static String UID = null; // 玩家UID码
	public static int person_VIP = 0;  // 玩家VIP等级
	public static int person_LV = 0; // 玩家等级
	public static int everyDay_Price = 0;  //每日特卖
	public static int All_Price = 0;  //限时特卖

	/** 获取用户名与唯一值 UID */
	public static void getUserNameUID()
	{
		// Runs on its own thread, so personName and UID change some time after getUserNameUID
		// returns, and a caller that reads them at once sees the old values.
		new Thread()
		{
			public void run()
			{

				// 获取用户名
				String name = "";

				if (GameActivity.getUserNameCallBack != null)
				{
					name = GameActivity.getUserNameCallBack.getUserName();
				}

				// A null or empty name from the callback, or no callback at all, falls back to a
				// fixed default name.
				if (name == null || name.equals(""))
				{
					name = "我行我素";
					if (!name.equals(""))
					{
						personName = name;
					}
				} else
				{
					if (!name.equals(""))
					{
						personName = name;
					}
				}

				// 分配UID

				if (GameActivity.jniTools != null)
				{
					// UID is left unchanged when jniTools is null.
					UID = GameActivity.jniTools.getDeviceId();
				}

			}

		}.start();
	}

	/** 获取用户信息 */
	public static void getPersonalDataOnLine()
	{

		// 获取用户名与UID
		getUserNameUID();

		// 获取更新用户的VIP信息
		
		u<String, String> UserInfo= ServerData.getUserInfo();

		// A missing "vip" counts as 0, so any local VIP above 0 is pushed to the server. Example:
		// local 2 and server 1 calls ServerData.upUserVip(2), while local 1 and server 3 sets
		// person_VIP to 3.
		int VipOnLine = 0;
		if (UserInfo.c("vip"))
		{
			// Integer.parseInt throws NumberFormatException on non-numeric text, and nothing in
			// this method catches it, so such a value ends the merge before the local save.
			VipOnLine = Integer.parseInt(UserInfo.a("vip"));
		}

		if (person_VIP < VipOnLine)
		{
			// 线上更高
			person_VIP = VipOnLine;

		} else if (person_VIP > VipOnLine)
		{
			// 本地更高，更新到线上
			ServerData.upUserVip(person_VIP);
		}

		// 本地等级放上线
		upUserData("vip", person_VIP);

		// 获取更新用户的PK情况
		if (UserInfo.c("pk_s"))
		{
			// PK win and loss counts take the server value outright when the key is present, with
			// no comparison.
			gamePK_S = Integer.parseInt(UserInfo.a("pk_s"));
		}

		if (UserInfo.c("pk_f"))
		{
			gamePK_F = Integer.parseInt(UserInfo.a("pk_f"));
		}

		// 获取更新用户的等级情况
		 int levelOnline = 0;
			
			if(UserInfo.c("lv"))
			{
				levelOnline = Integer.parseInt(UserInfo.a("lv"));
			}
			// Level only rises here: a lower or missing server level keeps person_LV, which is
			// then written back and uploaded below.
			if (levelOnline > person_LV)
			{
				// 线上更高
				person_LV = levelOnline;

			}

		     // 获取更新用户的经验情况
			if (UserInfo.c("exp"))
			{
				int expOnline = Integer.parseInt(UserInfo.a("exp"));

				// The higher experience is kept. Local 500 against server 300 uploads 500; local
				// 200 against server 300 sets max_exp to 300. setExpLevel then recomputes
				// exp_level, which the grade below depends on.
				if (ScriptLib.myplayer.max_exp > expOnline)
				{
					// 本地更高
					upKeyData("exp", ScriptLib.myplayer.max_exp);
				} else
				{
					// 以线上为准
					ScriptLib.myplayer.max_exp = Integer.parseInt(UserInfo.a("exp"));
				}

				// 根据经验设定等级设定
				ScriptLib.myplayer.setExpLevel();
			}
			//根据经验设定玩家段位
			ScriptLib.myplayer.grade = PersonGrade.getGrade(ScriptLib.myplayer.exp_level);
			// 数据库记录
			SaveData.setDB("player");
			
			c.a();
			// 写入本地玩家等级
			UserInfo.a("lv", Integer.toString(PersonalData.person_LV));
			// 上传玩家等级
			upUserData("lv", PersonalData.person_LV);
			
			//记录PK连胜与勋章
			if(UserInfo.c("pk_win"))
			{
				PKData.PK_Winning = Integer.parseInt(UserInfo.a("pk_win"));
			}
			
			if(UserInfo.c("pk_medal"))
			{
				PKData.PK_Medal = Integer.parseInt(UserInfo.a("pk_medal"));
			}
			
		
			// 本地存档
			savePlayerDataOnFile();

	}

	/** 读取玩家数据 */
	public static void readPersonalDataOnFile()
	{
		// With the empty default, a missing stored entry leaves every field and the PK data
		// untouched.
		String Data = "";
		if (c.h("PersonalData"))
		{
			Data = c.g("PersonalData");
		}

		if (!Data.equals(""))
		{

			JSONObject json;
			try
			{
				// Keys absent from the stored JSON keep their current values; if parsing fails
				// part-way, fields read before the failure keep their new values.
				json = new JSONObject(Data);
				if (json.has("headAction"))
					headAction = json.getInt("headAction");

				if (json.has("personName"))
					personName = json.getString("personName");

				if (json.has("personCrytalNum"))
					personCrytalNum = json.getInt("personCrytalNum");

				if (json.has("bestScore_PK"))
					bestScore_PK = json.getInt("bestScore_PK");

				if (json.has("UID"))
					UID = json.getString("UID");

				if (json.has("person_VIP"))
					person_VIP = json.getInt("person_VIP");

				if (json.has("gamePK_S"))
					gamePK_S = json.getInt("gamePK_S");

				if (json.has("gamePK_F"))
					gamePK_F = json.getInt("gamePK_F");

				if (json.has("person_LV"))
					person_LV = json.getInt("person_LV");

				if (json.has("everyDay_Price"))
					everyDay_Price = json.getInt("everyDay_Price");

				if (json.has("All_Price"))
					All_Price = json.getInt("All_Price");

			} catch (JSONException e)
			{
				// The PK data is still initialised after a JSON error, because that call sits
				// outside the try.
				e.printStackTrace();
			}

			// 同时往游戏载入PK信息
			PKData.initPKData();
		}

	}

	/** 保存玩家数据 */
	public static void savePlayerDataOnFile()
	{
		// Writes the same eleven keys that readPersonalDataOnFile reads. With org.json, putting a
		// null UID removes that key, so the reader then keeps its current UID.
		JSONObject json = new JSONObject();
		try
		{
			json.put("headAction", headAction);
			json.put("personName", personName);
			json.put("personCrytalNum", personCrytalNum);
			json.put("bestScore_PK", bestScore_PK);
			json.put("UID", UID);
			json.put("person_VIP", person_VIP);
			json.put("gamePK_S", gamePK_S);
			json.put("gamePK_F", gamePK_F);
			json.put("person_LV", person_LV);
			json.put("everyDay_Price", everyDay_Price);
			json.put("All_Price", All_Price);

			c.a("PersonalData", json.toString());
			c.a();

		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/** 上传玩家信息 */
	public static void upKeyData(final String Key, final int Value)
	{
		new Thread()
		{
			public void run()
			{
				// The upload is skipped when getFlag is set, when no login callback exists, or
				// when the user is offline; the value is then dropped here without retry.
				if (GameActivity.getFlag || GameActivity.loginCallBack == null
						|| !GameActivity.loginCallBack.isUserOnLine())
					return;

				ServerData.upUserKey(Key, Value);
			}
		}.start();
	}

	/** 上传玩家信息 */
	public static void upUserData(final String Key, final int Value)
	{
		// Same guard as upKeyData but sends through ServerData.upUserData; getPersonalDataOnLine
		// uses this for "vip" and "lv", and upKeyData for "exp".
		new Thread()
		{
			public void run()
			{
				if (GameActivity.getFlag || GameActivity.loginCallBack == null
						|| !GameActivity.loginCallBack.isUserOnLine())
					return;

				ServerData.upUserData(Key, Value);
			}
		}.start();
	}

	/**
	 * 更新钻石数量并刷新界面显示
	 */

	public static void updatePersonCrytal(int addnum,e target)
	{
		// addnum may be negative to spend; the sum is taken as is, with no floor.
		PersonalData.personCrytalNum += addnum;

		// Each screen's label is refreshed only when the screen, its component and its texture all
		// exist, so screens that are not open are skipped.
		if (ScriptLib.gamefight != null&& ScriptLib.gamefight.person_crytal_num!=null && 
				    ScriptLib.gamefight.person_crytal_num.texture != null)			  
			((ao)ScriptLib.gamefight.person_crytal_num.texture).a(Integer.toString(PersonalData.personCrytalNum));

		// The shop is rebuilt at its current shopIndex so it reflects the new count.
		if (ScriptLib.shop != null)
			ScriptLib.shop.init(ScriptLib.shop.shopIndex);

		if (ScriptLib.gameselect != null)
		{

			if (ScriptLib.gameselect.comp_crytalnum != null && ScriptLib.gameselect.comp_crytalnum.texture != null)
				((ao)ScriptLib.gameselect.comp_crytalnum.texture).a(String.valueOf(personCrytalNum));
		}

		if (ScriptLib.gameForm != null && ScriptLib.gameForm.label_crytal_num!=null && ScriptLib.gameForm.label_crytal_num.texture!=null)
			((ao)ScriptLib.gameForm.label_crytal_num.texture).a(String.valueOf(personCrytalNum));
		
		PersonalData.savePlayerDataOnFile();

		// The gain effect plays only for positive amounts; spending or zero still refreshes and
		// saves above.
		if (addnum > 0)
		{
			// 钻石增加效果
			ScriptLib.promptGetCrytal(addnum, target, null);
		}

	}


}
