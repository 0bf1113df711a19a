/*
 * Drives in-game purchases: it picks a charge point from the settings held in gamePaymentMap. It
 * then either shows the GameMessage charge dialog or passes the chosen id straight to
 * NewActivity.instance.setPayment, and it grants the reward when paymentBack receives the result.
 * paymentStyleID, isPayment and sh are shared state: setPaymentID writes them before that call,
 * and paymentBack reads paymentStyleID to choose what to credit before clearing the flags. Crystal
 * purchases go through updatePayment to credit and log, then through buyCrytalBack to refresh the
 * forms that are open, steered by buyCrytalStyle. Coin, online, upgrade and level-pass purchases
 * are credited inline in paymentBack.
 */
package com.velbeno.popstar;

import com.badlogic.gdx.utils.u;
import com.hlge.lib.b.e;
import com.hlge.lib.h.c;
import com.hlge.lib.i.v;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GameMessage;
import com.velbeno.popstar.state.GiftBag_Coins;
import com.velbeno.popstar.state.GiftBag_Crytals;
import com.velbeno.popstar.state.HeadVip;
import com.velbeno.popstar.state.PaymentPrompt;
import com.velbeno.popstar.state.SpecialGiftBox;
import com.velbeno.popstar.state.UpGrade;
import com.velbeno.popstar.state.level_model.ActorLock;
import com.velbeno.popstar.state.level_model.BuyCoins;
import com.velbeno.popstar.state.level_model.GameLevelOver;
import com.velbeno.popstar.state.level_model.GamePlay;
import com.velbeno.popstar.state.level_model.LevelOverPass;

public class PaymentLib {
	/**
	 * Purchase ids: showPayment and showPaymentStatice pass them to setPaymentID, and paymentBack
	 * switches on them.
	 */
	public final static int SMS_CRYTAL = 1;
	public final static int SMS_COINS_2 = 2;
	public final static int SMS_COINS_15 = 3;
	public final static int SMS_SHOP_ITEM1 = 4;
	public final static int SMS_SHOP_ITEM2 = 5;
	public final static int SMS_SHOP_ITEM3 = 6;
	public final static int SMS_SHOP_ITEM4 = 7;
	public final static int SMS_SHOP_ITEM5 = 8;
	public final static int SMS_ONLINE = 9;
	public final static int SMS_UP_GRADE = 10;
	public final static int SMS_LEVEL_PASS = 11;
	public static int GIFT_PRICE_DX = 1;
	public static int GIFT_PRICE_NM = 1;
	public static int CRYTAL_PRICE = 12;
	public static boolean bePaymentInActivity = false;
	public static int payment_SMS_Index = 1;
	public static boolean paymentDialogDisappeat = false;
	public static int paymentStyleID = 0;// 支付方式ID
	final static public int PAYMENT_SMS_NOMAL= 0;
	final static public int PAYMENT_SMS_DIANXIN = 1;
	final static public int PAYMENT_SMS_YIDONG = 2;
	final static public int PAYMENT_SMS_YIDONG_MM = 3;
	public static boolean isPayment = false;
	public static int payment_result = 0;// 充值结果（GameMessage 置 1 = 充值成功）
	public static boolean showCrytal = false;// 是否显示钱购买水晶
	public static boolean buyCoinsStyle_Prop = false;// 购买金币道具
	public static boolean sh = false;// 支付界面是否已调起
	public static int buyCrytalStyle = 0;// 购买水晶的类型（0:普通，1:礼包）
	public static int buyCoinsStyle = 0;// 购买金币的类型（0:购买金币界面，其他:礼包）
	/**
	 * Rows are indexed by paymentStyleID. Columns 0 and 1 are summed into the crystals credited,
	 * and column 2 is added to the spend totals. For example, row 4 credits 20+0 = 20 crystals and
	 * adds 2. Rows 0, 2 and 3 are all zeros, so they credit nothing.
	 */
	public static int[][] buyCrytal=new int[][]{
		new int[3],  //0值无效
		new int[]{200,0,12},
		new int[3],
		new int[3],
		new int[]{20,0,2},//4
		new int[]{60,0,5},//5
		new int[]{120,0,8},//6
		new int[]{360,0,20},//7
		new int[]{600,0,30},//8
	};
	// 购买水晶成功后的处理
	public static void buyCrytalBack() {
		// Style 0 refreshes the forms that show crystals. The gameover form reacts only when the
		// charge dialog was opened with its own buyCrytalStyle set to 1.
		if (PaymentLib.buyCrytalStyle == 0) {
			if (GameMessage.buyCrytalStyle == 1) {
				if (ScriptLib.gameover != null) {
					ScriptLib.gameover.pointEvent(3);
				}
			}

			// 是否购买了身份解锁
			if (ActorLock.buyActorLock) {
				if (ScriptLib.actorlock != null) {
					ScriptLib.actorlock.pointEvent(3);
				}
				// The request flag is cleared here so that a later crystal purchase does not
				// repeat the actor-lock handling.
				ActorLock.buyActorLock = false;
			}
			
			// 头像VIP
			if(HeadVip.buyCrytal){
				if (ScriptLib.headvip != null) {
					ScriptLib.headvip.init();
				}
				HeadVip.buyCrytal = false;
			}

			if (ScriptLib.shop != null) {
				ScriptLib.shop.init(ScriptLib.shop.shopIndex);
			}
		} else if (buyCrytalStyle == 1) {
			// 至尊礼包水晶
			if (GiftBag_Crytals.uiForm != null) {
				GiftBag_Crytals.uiForm.buyOK = true;
				GiftBag_Crytals.uiForm.pointEvent(2);
			}
			
			if (PaymentPrompt.uiForm != null) {
				PaymentPrompt.uiForm.pointEvent(2);
			}
		
			if (SpecialGiftBox.uiForm != null) {
				// The special gift box also grants 5 each of props 2 and 3 on top of the crystals.
				ScriptLib.myplayer.addPropNum(2, 5);
				ScriptLib.myplayer.addPropNum(3, 5);
				SpecialGiftBox.uiForm.pointEvent(2);
			}
		}
		// Resetting the style means the next purchase takes the style-0 path unless a caller sets
		// it to 1 again.
		buyCrytalStyle = 0;
	}

	public static u gamePaymentMap = new u();
	public static int gamePaymentIndex = 0;
	/**
	 * Returns true whenever GameTest is set. Otherwise the channel check must fail and the entry
	 * for showitem must be the string "1".
	 */
	public static boolean checkShowPayDialog(String showitem){
		if((!ScriptLib.checkPayChannelId()&&gamePaymentMap.c(showitem)&&((String)gamePaymentMap.a(showitem)).equals("1"))||ScriptLib.GameTest)return true;
		return false;
	}
	static public String CHARGE = "charge";//充点
	static public String CHARGE_VIP = "chargeVip";//充点
	static public String CHARGE_RELIVE = "charge1";//复活1
	/**
	 * Translates a configured charge number (0 to 6) into a paymentStyleID. For example, "3" maps
	 * to 5 (SMS_SHOP_ITEM2).
	 */
	static private int[] chargeindex = new int[] { 0, 1, 4, 5, 6, 7 ,8};
	public static int getPaymentIndex(String key){
		int index=1;
		try{
			if(gamePaymentMap.c(key)){   
				// When the key check fails, the CHARGE entry is read instead. Any exception from
				// the lookup or the parse leaves index at 1.
				index = Integer.parseInt((String)gamePaymentMap.a(key));
			}else{
				index = Integer.parseInt((String)gamePaymentMap.a(CHARGE));
			}
		}catch(Exception e){}
		// A configured 0 is treated as 1, so the lowest charge point reachable here is SMS_CRYTAL.
		// An index outside 0 to 6 would throw on the array lookup below, because that lookup sits
		// outside the try.
		if(index==0)index=1;
		index = chargeindex[index];
		return index;
	}

	static public int GAME_LEVEL_RELIVE_COINS = 5000;
	static public int GAME_LEVEL_RELIVE = 5;
	static public int GAME_NOMAL_RELIVE = 5;
	static public int GAME_LUCKY = 5;
	static public int FIGHT_PK_START = 2;
	static public int FIGHT_PK_REFUSH = 1;
	static public int FIGHT_RANK_START = 5;
	static public int PK_OVER_CRYTAL_GET = 3;
	/**
	 * Seeds the defaults read by getPaymentIndex and by the message_pay checks. CHARGE "1"
	 * resolves to style 1, and message_pay "1" keeps the GameMessage dialog in front of each
	 * payment.
	 */
	public static void initGamePaymentMap(){
		ServerData.isPK = true;
		ServerData.isAllPK = true;
		ServerData.isCP = true;
		gamePaymentMap.a(CHARGE, "1");// 默认为计费点1
		gamePaymentMap.a("free_charge", "0");// 是否免费
		gamePaymentMap.a("iscd", "1"); // 冷却时间
		gamePaymentMap.a("datetime", "0");// 是否分时段计费
		gamePaymentMap.a(CHARGE_VIP, "0");// 分价格充点
		gamePaymentMap.a("levelpass_pay", "0");// 关卡金额
		gamePaymentMap.a("upgrade_pay", "0");// 升级
		gamePaymentMap.a("message_pay", "1");// 计费对话框
		gamePaymentMap.a("showactor", "0");// 是否显示身份
		gamePaymentMap.a("showlock", "0");// 是否解锁
		gamePaymentMap.a("showcrytal", "0");// 是否显示水晶
		gamePaymentMap.a("showcoins", "0");// 是否金币
		gamePaymentMap.a("showgift", "0");// 是否显示超值礼包
		gamePaymentMap.a("showovercoins", "0");
	}

	public static void paymentBack(int key) {
		// sh and isPayment are cleared first, so that even the activity branch below leaves no
		// payment marked as pending.
		sh = false;
		PaymentLib.isPayment = false;
		// A result for a payment started from an activity only updates the ServerData discount. It
		// skips every reward, the UI resets and the gameplay unpause below.
		if (bePaymentInActivity) {
			bePaymentInActivity = false;
			if (key == 1) {
				ServerData.addDisCount(true);
			} else {
				ServerData.addDisCount(false);
			}
			
		} else {
			
			switch (key) {
			case 1:// 支付成功
				switch (PaymentLib.paymentStyleID) {
				case SMS_CRYTAL:
				case SMS_SHOP_ITEM1:
				case SMS_SHOP_ITEM2:
				case SMS_SHOP_ITEM3:
				case SMS_SHOP_ITEM4:
				case SMS_SHOP_ITEM5:
					// 购买水晶成功
					PaymentLib.updatePayment(PaymentLib.paymentStyleID);
					// The crystals are credited before buyCrytalBack refreshes the forms that show
					// them. The charge dialog (GameMessage), if open, closes.
					if (ScriptLib.gamemessage != null) v.a(ScriptLib.gamemessage.id);
					// 增加获得项目
					PaymentLib.buyCrytalBack();
					// The dialog's own style is cleared after buyCrytalBack has read it to decide
					// whether the gameover form reacts.
					GameMessage.buyCrytalStyle = 0;
					break;
				case SMS_ONLINE:
					// 商城在线奖励
					PersonalData.everyDay_Price += 6;
					PersonalData.All_Price += 6;
					PersonalData.savePlayerDataOnFile();
					// 自在线奖励订购
					if (ScriptLib.onlineReward != null) {
						ScriptLib.onlineReward.getOnlineReward(3, true);
					}
					String sendLog = SendLog.getNewConsumeHeroID(
							1,  36, 0, 0, ScriptLib.gamePatten);
					SendLog.addChargeLog(PaymentLib.paymentStyleID, sendLog, 6.0f,ScriptLib.ChargeLevelID, ScriptLib.ChargeFormID);
					break;
				case SMS_COINS_15:
				case SMS_COINS_2:
					// Row 0 of BuyCoins.buyCoins serves SMS_COINS_2 and row 1 serves SMS_COINS_15.
					// The coins credited are columns 0 plus 1, and the spend added is column 2.
					PaymentLib.isPayment = false;
					boolean buy2Coins = (PaymentLib.paymentStyleID == SMS_COINS_2);
					int index=1;
					if(buy2Coins){
						// The SMS_COINS_2 purchase is recorded in BuyCoins.coinsPayment_2 and
						// handed to c before the coins are credited.
						BuyCoins.coinsPayment_2 = true;
						c.a("coinsPayment_2", BuyCoins.coinsPayment_2);
						index = 0;
						c.a();
					}
					ScriptLib.myplayer
							.ModifyCoinsNumProcess(BuyCoins.buyCoins[index][0]
									+ BuyCoins.buyCoins[index][1]);
					PersonalData.everyDay_Price += BuyCoins.buyCoins[index][2];
					PersonalData.All_Price += BuyCoins.buyCoins[index][2];
					PersonalData.savePlayerDataOnFile();
					if (buyCoinsStyle == 0) {
						if (BuyCoins.uiForm != null) {
							BuyCoins.uiForm.buyOK = true;
							BuyCoins.uiForm.pointEvent(2);
						}
					} else {// 至尊礼包金币
						if (GiftBag_Coins.uiForm != null) {
							// coinsStyle 1, 2 or 3 selects which gift-bag flag is set before
							// SaveData stores it. Any other value sets no flag but still marks the
							// form as bought.
							if (GiftBag_Coins.uiForm.coinsStyle == 1) {
								GiftBag_Coins.treatureBoxGet = true;
							} else if(GiftBag_Coins.uiForm.coinsStyle == 2){
								GiftBag_Coins.showCoinsForm_Time = true;
							}else if(GiftBag_Coins.uiForm.coinsStyle == 3){
								GiftBag_Coins.showCoinsForm_Point = true;
							}
							GiftBag_Coins.SaveData();
							GiftBag_Coins.uiForm.buyOK = true;
							GiftBag_Coins.uiForm.pointEvent(2);
						}
						
						if (PaymentPrompt.uiForm != null) {
							PaymentPrompt.uiForm.pointEvent(2);
						}
						
						// 购买了12元金额后，自动获得该关卡奖励
						if(LevelOverPass.uiForm!=null&&LevelOverPass.uiForm.beRewardPrice12 ){
							LevelOverPass.levelReward = true;
							LevelOverPass.saveLevelPass();
							LevelOverPass.uiForm.pointEvent(2);
						}
						
						if (SpecialGiftBox.uiForm != null) {
							SpecialGiftBox.uiForm.pointEvent(2);	
						}
						
					}
					String sendLog_buycoins = SendLog.getNewConsumeHeroID(
							1, 2,0, ScriptLib.myplayer.getPlayerPro(2), ScriptLib.gamePatten);
					
					// 添加充值记录
					SendLog.addChargeLog(PaymentLib.paymentStyleID, sendLog_buycoins, BuyCoins.buyCoins[index][2], ScriptLib.ChargeLevelID, ScriptLib.ChargeFormID);
					break;
				case SMS_UP_GRADE: {
					// The upgrade reward is granted to the open upgrade form. When the shop is
					// open, the reward is granted with no form attached.
					PersonalData.everyDay_Price += UpGrade.GRADE_REWARD_PAY;
					PersonalData.All_Price += UpGrade.GRADE_REWARD_PAY;
					PersonalData.savePlayerDataOnFile();
					// 升级系统
					if (ScriptLib.upgrade != null) {
						UpGrade.getGradeRewardPay(ScriptLib.upgrade);
					}
					if (ScriptLib.shop != null) {
						UpGrade.getGradeRewardPay(null);
					}
					String grade_ID = SendLog.getNewConsumeHeroID(
							1, 37, 0, 0, ScriptLib.gamePatten);
					SendLog.addChargeLog(PaymentLib.paymentStyleID, grade_ID, UpGrade.GRADE_REWARD_PAY, ScriptLib.ChargeLevelID, ScriptLib.ChargeFormID);
					break;
				}
				case SMS_LEVEL_PASS: {
					// 关卡通行证
					PersonalData.everyDay_Price += LevelOverPass.LEVEL_PASS_YUAN;
					PersonalData.All_Price += LevelOverPass.LEVEL_PASS_YUAN;
					PersonalData.savePlayerDataOnFile();
					// The level-pass reward is given through the open LevelOverPass form. When the
					// shop is open, it goes through the static helper with no form.
					if (LevelOverPass.uiForm != null) {
						LevelOverPass.uiForm.getLevelOverPassReward(false);
						LevelOverPass.uiForm.pointEvent(2);
					}
					if (ScriptLib.shop != null) {
						LevelOverPass.addLevelPassReward(false, null);
					}
					
					String levelPass_ID = SendLog.getNewConsumeHeroID(
							1, 35, 0, 0, ScriptLib.gamePatten);
					SendLog.addChargeLog(PaymentLib.paymentStyleID, levelPass_ID, LevelOverPass.LEVEL_PASS_YUAN, ScriptLib.ChargeLevelID, ScriptLib.ChargeFormID);
					break;
				}
				}
				PaymentLib.showCrytal = false;// 支付成功后屏蔽游戏中水晶显示
				c.a();
				break;
			default:// 支付失败或取消
				switch (PaymentLib.paymentStyleID) {
				case SMS_COINS_15:
				case SMS_COINS_2:
					// A failed coin purchase made while GamePlay's prop tip is in use, with no
					// BuyCoins form and style 0, passes GameLevelOver's names with false to v.a.
					if (BuyCoins.uiForm == null) {
						if (buyCoinsStyle == 0) {
							if (ScriptLib.gameplay != null
									&& ScriptLib.gameplay.PropTipUsing) {
								v.a(GameLevelOver.FormName,
										GameLevelOver.uiName,
										new Object[] { false });// 跳到关卡结算图层，不结算
							}
						}
					}
					break;
				case SMS_LEVEL_PASS: {
					break;
				}
				default:
					// For the other purchases, GameMessage is shown again only when both
					// paymentDialogDisappeat and showCrytal are set. This runs before showCrytal
					// is cleared on the next line.
					if (paymentDialogDisappeat&&PaymentLib.showCrytal) {
						v.a(GameMessage.FormName, GameMessage.uiName);
					}
					break;
				}
				PaymentLib.showCrytal = false;// 支付失败后屏蔽游戏中水晶显示
				break;
			}
			PaymentLib.isPayment = false;	
			// These requests are cleared on every result, success or failure, so a pending unlock
			// or VIP purchase never carries over to the next payment.
			ActorLock.buyActorLock = false;// 购买身份解锁
			HeadVip.buyCrytal = false;// 购买头像VIP
			
			if (ScriptLib.gameplay != null) {
				// Gameplay is unpaused only when the current item from v.c() has GamePlay's
				// uiName.
				if (v.c() != null
						&& ((e) v.c()).name.equals(GamePlay.uiName)) {
					ScriptLib.gameplay.setPause(false);
				}
			}
			buyCoinsStyle_Prop = false;
		}
	}

	public static void setPaymentID(int key) {
		// paymentStyleID must be stored before setPayment is called, because paymentBack reads it
		// to decide what to grant.
		PaymentLib.paymentStyleID = key;
		isPayment = true;
		NewActivity.instance.setPayment(PaymentLib.paymentStyleID, false);
		sh = true;
	}

	public static void showPayment(String key, int formID, int levelID, boolean showDialog) {
		ScriptLib.ChargeFormID = formID;
		ScriptLib.ChargeLevelID = levelID;
		// The crystal callback is reset to its normal path here. The form and level ids stored
		// above tag the charge log that paymentBack writes.
		buyCrytalStyle = 0;
		gamePaymentIndex = getPaymentIndex(key);
		// With showDialog false, payTest pays at once. Otherwise the payment also goes straight
		// through when the channel check fails and message_pay is present but not "1". In every
		// other case the GameMessage dialog is shown.
		if (!showDialog) {
			if (ScriptLib.payTest) {
				setPaymentID(gamePaymentIndex);
			} else if (!ScriptLib.checkPayChannelId() && gamePaymentMap.c("message_pay")
					&& !((String) gamePaymentMap.a("message_pay")).equals("1")) {
				// 不需要计费对话框时直接支付
				setPaymentID(gamePaymentIndex);
			} else {
				v.a(GameMessage.FormName, GameMessage.uiName);
			}
		} else {
			v.a(GameMessage.FormName, GameMessage.uiName);
		}
	}

	public static void showPaymentStatice(int crytalNum, int levelID, int formID, boolean needConfirm) {
		String chargeVip = null;
		if (gamePaymentMap.c(CHARGE_VIP)) {
			chargeVip = (String) gamePaymentMap.a(CHARGE_VIP);
		}
		// 分价格充点：按所需水晶数选择计费点
		if (chargeVip != null && !chargeVip.equals("0")) {
			// Tiers by crystals needed: 1–60 gives style 5, up to 120 gives 6, up to 240 gives 1,
			// up to 360 gives 7, and anything larger gives 8. For example, 100 selects style 6,
			// which credits 120 crystals for a spend of 8. A crytalNum of 0 or less fails the
			// first test and lands on style 6.
			if (crytalNum > 0 && crytalNum <= 60) {
				gamePaymentIndex = 5;
			} else if (crytalNum <= 120) {
				gamePaymentIndex = 6;
			} else if (crytalNum <= 240) {
				gamePaymentIndex = 1;
			} else if (crytalNum <= 360) {
				gamePaymentIndex = 7;
			} else {
				gamePaymentIndex = 8;
			}
		} else {
			gamePaymentIndex = getPaymentIndex(CHARGE);
		}
		ScriptLib.ChargeFormID = formID;
		ScriptLib.ChargeLevelID = levelID;
		// The dialog is skipped when payTest is set or needConfirm is false. When it is shown,
		// GameMessage receives true.
		if (!ScriptLib.payTest && needConfirm) {
			if (!ScriptLib.checkPayChannelId() && gamePaymentMap.c("message_pay")
					&& !((String) gamePaymentMap.a("message_pay")).equals("1")) {
				setPaymentID(gamePaymentIndex);
			} else {
				v.a(GameMessage.FormName, GameMessage.uiName, new Object[] { true });
			}
		} else {
			setPaymentID(gamePaymentIndex);
		}
	}

	/**
	 * __paymentStyleID must lie between 1 and 8 to index buyCrytal. The spend is recorded and
	 * saved before the crystals are credited.
	 */
	public static void updatePayment(int __paymentStyleID) {
		PersonalData.everyDay_Price += buyCrytal[__paymentStyleID][2];
		 PersonalData.All_Price += buyCrytal[__paymentStyleID][2];
		 PersonalData.savePlayerDataOnFile();
		PersonalData.updatePersonCrytal(
				buyCrytal[__paymentStyleID][0]
						+ buyCrytal[__paymentStyleID][1], null);

		String sendLog = SendLog.getNewConsumeHeroID(
				1, 1, 0, ScriptLib.myplayer
						.getPlayerPro(2), ScriptLib.gamePatten);
		// The log is tagged with the shared paymentStyleID, not with the parameter.
		SendLog.addChargeLog(PaymentLib.paymentStyleID, sendLog, buyCrytal[__paymentStyleID][2], ScriptLib.ChargeLevelID, ScriptLib.ChargeFormID);
	}

}
