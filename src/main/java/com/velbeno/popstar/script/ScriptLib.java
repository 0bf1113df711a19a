package com.velbeno.popstar.script;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.hlge.lib.b.e;
import com.hlge.lib.h.c;
import com.hlge.lib.h.i;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SendConstant;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.WordAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.obj.Player;
import com.velbeno.popstar.state.GameCenter;
import com.velbeno.popstar.state.GameHelp;
import com.velbeno.popstar.state.GameLoad;
import com.velbeno.popstar.state.GameMessage;
import com.velbeno.popstar.state.GamePerson;
import com.velbeno.popstar.state.GiftBag_Coins;
import com.velbeno.popstar.state.GiftBag_Crytals;
import com.velbeno.popstar.state.HeadVip;
import com.velbeno.popstar.state.Lucky;
import com.velbeno.popstar.state.Main;
import com.velbeno.popstar.state.Music;
import com.velbeno.popstar.state.PersonHead;
import com.velbeno.popstar.state.PersonInformation;
import com.velbeno.popstar.state.SevenDayReward;
import com.velbeno.popstar.state.Shop;
import com.velbeno.popstar.state.SpecialGiftBox;
import com.velbeno.popstar.state.TreasureBoxLevelPass;
import com.velbeno.popstar.state.UpGrade;
import com.velbeno.popstar.state.classic_model.GameFight;
import com.velbeno.popstar.state.classic_model.GameForm;
import com.velbeno.popstar.state.classic_model.GameOver;
import com.velbeno.popstar.state.level_model.ActorLock;
import com.velbeno.popstar.state.level_model.BuyCoins;
import com.velbeno.popstar.state.level_model.BuyEnergy;
import com.velbeno.popstar.state.level_model.ContinueRunForm;
import com.velbeno.popstar.state.level_model.GamePlay;
import com.velbeno.popstar.state.level_model.GameSelect;
import com.velbeno.popstar.state.level_model.OnLineReward;

import java.util.Iterator;
import java.util.Random;

import org.json.JSONObject;

import aurelienribon.tweenengine.TweenCallback;

/**
 * Shared game state (player, mode, open forms published by AppScript) and helpers used across the
 * forms.
 */
public class ScriptLib {
	public static Player myplayer;
	// 0 classic, 1 level, 2 PK, 3 rank (SendConstant.pattenNames)
	public static int gamePatten;
	public static boolean bePlayLevelPatten;

	public static Main main;
	public static GameForm gameForm;
	public static GameSelect gameselect;
	public static GamePlay gameplay;
	public static GameFight gamefight;
	public static GameCenter gamecenter;
	public static GamePerson gameperson;
	public static PersonInformation personinformation;
	public static PersonHead personhead;
	public static HeadVip headvip;
	public static ActorLock actorlock;
	public static Shop shop;
	public static OnLineReward onlineReward;
	public static UpGrade upgrade;
	public static GameOver gameover;
	public static GameHelp gamehelp;
	public static GameLoad gameload;
	public static GameMessage gamemessage;
	public static Music music;
	public static Lucky luckyform;
	public static TreasureBoxLevelPass treasureBoxLevelPass;
	public static BuyEnergy form_buyenergy;

	public static int ChargeFormID, ChargeLevelID;
	public static int reliveTime;
	// {item id, count} of the props used in the current game (SendLog.addSettleLog)
	public static int[][] propuse = new int[0][2];
	public static int patten_Nomal_exp;
	public static boolean upScore_SettleFlag, showScoreRankAni;
	public static boolean isResumeGame;
	public static boolean isShowMusic, showUserMsg;
	public static boolean isGetCenterKeyData;
	public static int showCenterFormIndex;
	public static boolean getpacklist;
	public static int getpacklistindex;
	public static String nickname;

	public static boolean GameTest = false, libtest = false, payTest = false, pattenlock = false,
			musicTest = false, AnimationTest = false, SpineTest = false;

	public static String COLOR_WHITE_ = "#ffffffff";
	public static String COLOR_BLACK_ = "#ff000000";

	private static Random rand = new Random();

	/**
	 * Startup (NewActivity.onCreate): payment defaults, the saved profile and gift/online state
	 * (reset on a new day), and the keys other forms save but only this reads back.
	 */
	public static void loadData() {
		PaymentLib.initGamePaymentMap();
		PersonalData.readPersonalDataOnFile();
		// The first start of a day starts the coin gift and the online reward afresh.
		long today = SevenDayReward.today();
		boolean newDay = !c.f("start_day") || c.e("start_day") < today;
		GiftBag_Coins.initData(true);
		if (newDay)
			GiftBag_Coins.initData(false);
		GiftBag_Crytals.initData();
		OnLineReward.initOnlineTime(newDay);
		c.a("start_day", today);
		c.a();
		if (c.d("patten_Nomal_exp"))
			patten_Nomal_exp = c.c("patten_Nomal_exp");
		if (c.b("upScore_SettleFlag"))
			upScore_SettleFlag = c.a("upScore_SettleFlag");
		if (c.b("coinsPayment_2"))
			BuyCoins.coinsPayment_2 = c.a("coinsPayment_2");
		if (c.b("appearContinueRun"))
			ContinueRunForm.appearContinueRun = c.a("appearContinueRun");
		if (c.d("control_time"))
			ContinueRunForm.control_time = c.c("control_time");
	}

	/** Text markup for TextTexture/ao: "{t:size:align:color}text". */
	public static String setString(String text, int x, int size, int y, int w, String align,
			String color) {
		return "{t:" + size + ":" + align + ":" + color + "}" + text;
	}

	/** Number-font markup, the form GameForm writes as "{i:level:13:center}". */
	public static String numberMarkup(String atlas, int frame, String align) {
		return "{i:" + atlas + ":" + frame + ":" + align + "}";
	}

	/** Width in px: a full size for wide (CJK) characters, half for ASCII. */
	public static int getStringLen(String text, int size) {
		int len = 0;
		for (int n = 0; n < text.length(); n++) {
			len += text.charAt(n) < 128 ? size / 2 : size;
		}
		return len;
	}

	/** Random int in [lo, hi]. */
	public static int random(int lo, int hi) {
		return lo + rand.nextInt(hi - lo + 1);
	}

	/** True for a channel without pay dialogs; no channel in the sources is marked so. */
	public static boolean checkPayChannelId() {
		return false;
	}

	/** Classic stage target: 1000, 3000, 5000, then 3000 more per stage. */
	public static int targetScore(int stage) {
		if (stage <= 3)
			return 1000 + (stage - 1) * 2000;
		return 5000 + (stage - 3) * 3000;
	}

	/** New game: clears the relive and prop-use counts of the settle log. */
	public static void levelLogInit() {
		reliveTime = 0;
		propuse = new int[0][2];
	}

	/** Crystal-gain notice over obj (or mid-screen). */
	public static void promptGetCrytal(int num, e obj, Object unused) {
		float x = _Constant.SCREEN_WIDTH / 2, y = _Constant.SCREEN_HEIGHT / 2;
		if (obj != null) {
			x = obj.globalx() + obj.width / 2;
			y = obj.globaly();
		}
		WordAni.addWord(setString("钻石+" + num, 0, 40, 0, 0, "center", COLOR_WHITE_), x, y, x,
				y - 200, 1, 0, obj);
	}

	/** VIP badge: hidden at VIP 0, else frame vip-1 of the label's layout texture. */
	public static void setVip(int vip, e label) {
		label.setValid(vip > 0);
		if (vip > 0)
			((com.hlge.lib.b.a) label.texture).a((byte) 4, (short) (vip - 1));
	}

	public static void addVipParticle(e comp, int vip) {
		String[] names = { _Constant.PARTICLE_VIP1, _Constant.PARTICLE_VIP2, _Constant.PARTICLE_VIP3 };
		if (vip > 0)
			com.hlge.lib.e.e.a(names[vip - 1], comp.globalx() + comp.width / 2,
					comp.globaly() + comp.height / 2);
	}

	/**
	 * VIP +1: pays person_vip_info[vip+1][2] crystals and gives [newVip][1]. Callers check the
	 * balance first.
	 */
	public static void upVIPLevel(e btn, int type, int formId) {
		int next = PersonalData.person_VIP + 1;
		PersonalData.person_VIP = next;
		PersonalData.updatePersonCrytal(PersonalData.person_vip_info[next][1]
				- PersonalData.person_vip_info[next][2], btn);
		PersonalData.upUserData("vip", next);
		SendLog.addConsumeLog(SendConstant.CONSUME_BUY_GOODS, "" + (SendConstant.ITEM_ID_VIP1 + next - 1),
				0, PersonalData.person_vip_info[next][2], ChargeLevelID, formId);
	}

	/** Unlocks an actor for _Constant.player_locked[actor] crystals; too few opens payment. */
	public static boolean lockActor(int actor, int formId, int levelId) {
		int cost = _Constant.player_locked[actor];
		if (PersonalData.personCrytalNum < cost) {
			PaymentLib.showPaymentStatice(cost - PersonalData.personCrytalNum, levelId, formId, true);
			return false;
		}
		PersonalData.updatePersonCrytal(-cost, null);
		myplayer.setPlayerPro(actor, _Constant.PLAYER_PRO_LOCKED, 1);
		SendLog.addConsumeLog(SendConstant.CONSUME_LOCK_LEVEL, "" + (SendConstant.ITEM_ID_ACTOR1 + actor), 0,
				cost, levelId, formId);
		return true;
	}

	/** Actor level +1 for player_func[a][lv-1][3] crystals, or level 5 for [4]. */
	public static boolean upGradeActor(int actor, int formId, int levelId, boolean toMax) {
		int lv = myplayer.getPlayerPro(actor, _Constant.PLAYER_PRO_LEVEL);
		int cost = _Constant.player_func[actor][lv - 1][toMax ? _Constant.PLAYER_FUNC_MAX
				: _Constant.PLAYER_FUNC_NEED];
		if (PersonalData.personCrytalNum < cost) {
			PaymentLib.showPaymentStatice(cost - PersonalData.personCrytalNum, levelId, formId, true);
			return false;
		}
		PersonalData.updatePersonCrytal(-cost, null);
		myplayer.setPlayerPro(actor, _Constant.PLAYER_PRO_LEVEL, toMax ? 5 : lv + 1);
		SendLog.addConsumeLog(SendConstant.CONSUME_UPGRADE_ACTOR,
				"" + ((toMax ? SendConstant.ITEM_ID_ACTOR1_MAX : SendConstant.ITEM_ID_ACTOR1_UP) + actor), 0,
				cost, levelId, formId);
		return true;
	}

	private static long actorSoundTime;

	/** Actor voice; not replayed within 1.5 s unless forced. Returns whether it played. */
	public static boolean showActorSound(int actor, boolean force) {
		long now = System.currentTimeMillis();
		if (!force && now - actorSoundTime < 1500)
			return false;
		actorSoundTime = now;
		i.a("actor" + (actor + 1) + ".mp3");
		return true;
	}

	/** Name dialog; cb gets type 1 with nickname set on OK, 0 on cancel. */
	public static boolean changeNameText(final TweenCallback cb) {
		NewActivity.instance.runOnUiThread(new Runnable() {
			public void run() {
				final EditText input = new EditText(NewActivity.instance);
				input.setText(PersonalData.personName);
				new AlertDialog.Builder(NewActivity.instance).setTitle("输入昵称").setView(input)
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface d, int w) {
								nickname = input.getText().toString();
								cb.onEvent(1, null);
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface d, int w) {
								cb.onEvent(0, null);
							}
						}).setCancelable(false).show();
			}
		});
		return true;
	}

	/**
	 * On a thread: merges the server profile, then fetches the control list (up to 3 tries; an
	 * object of pay-map keys and "SpecialGiftBox") into PaymentLib.gamePaymentMap and SpecialGiftBox. Either way the key data then counts as
	 * arrived (Main waits on isGetCenterKeyData) with the centre offer pending (index 1).
	 */
	public static void getPackListOnLine() {
		new Thread() {
			public void run() {
				try {
					PersonalData.getPersonalDataOnLine();
				} catch (Exception ex) {
				}
				while (!getpacklist && getpacklistindex < 3) {
					try {
						JSONObject json = new JSONObject(SdkAPI.getPacksList());
						if (json.getInt("status") != 1)
							throw new Exception(json.optString("msg"));
						Object data = json.get("data");
						if (data instanceof JSONObject) {
							json = (JSONObject) data;
							Iterator<String> keys = json.keys();
							while (keys.hasNext()) {
								String key = keys.next();
								if (PaymentLib.gamePaymentMap.c(key))
									PaymentLib.gamePaymentMap.a(key, json.getString(key));
							}
							SpecialGiftBox.getContrlData(json);
						}
						getpacklist = true;
					} catch (Exception ex) {
						getpacklistindex++;
					}
				}
				showCenterFormIndex = 1;
				isGetCenterKeyData = true;
			}
		}.start();
	}

	/** Redeem code: the SDK's own code dialog does the exchange. */
	public static void getCDKey() {
		SdkAPI.showCDKey(null);
	}

	/** Centre offer when no actor offer is shown: the first-entry coin gift (if enabled). */
	public static void showCenterPrompt() {
		GiftBag_Coins.showGiftCoins(GiftBag_Coins.GIFT_COINS_ONLINE_FIRST, SendConstant.FORM_ID_MAIN, -9999);
	}
}
