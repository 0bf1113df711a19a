/*
 * Maps numeric screen and item ids to names from two XML tables and prints readable analytics
 * lines to the Android log. readSendItem loads items.xml and formid.xml through XmlUtils into
 * arrays of id/name rows. getFormId and getItemId read those arrays and return a fixed error text,
 * rather than throwing, when a table is absent or malformed. showLog, called by SendLog's settle,
 * consume and charge logging, joins both lookups into one semicolon-separated line. readSendItem
 * must have run first, or every lookup returns the error text.
 */
package com.velbeno.popstar;

import android.util.Log;

public class SendConstant {

	/**
	 * Rows of {itemId, name} from items.xml; null until readSendItem succeeds.
	 */
	private static String[][] sendItemData;
	/**
	 * Package-visible because SendLog.addPageLog indexes it directly by form id; row i must hold
	 * form id i for getFormId to accept it.
	 */
	static String[][] sendFormData;
	/**
	 * Each loader is created once and reused; later readSendItem calls re-read rows from it.
	 */
	private static XmlUtils sendItemXml;
	private static XmlUtils sendFormXml;

		//场景id
	public static final int FORM_ID_LEVEL_MAP = 1;
	public static final int FORM_ID_LEVEL_READY = 2;
	public static final int FORM_ID_LEVEL_GAME_RUN = 3;
	public static final int FORM_ID_CLASSIC_RUN = 4;
	public static final int FORM_ID_GAME_FIGHT = 5;
	public static final int FORM_ID_FIGHT_PK = 6;
	public static final int FORM_ID_FIGHT_PK_RUN = 7;
	public static final int FORM_ID_FIGHT_RANK = 8;
	public static final int FORM_ID_FIGHT_RANK_RUN = 9;
	public static final int FORM_ID_CLASSIC_RELIVE = 10;
	public static final int FORM_ID_LEVEL_RELIVE = 11;
	public static final int FORM_ID_SHOP = 12;
	public static final int FORM_ID_VIP = 13;
	public static final int FORM_ID_TREASURE_BOX = 14;
	public static final int FORM_ID_GAME_CENTER = 15;
	public static final int FORM_ID_LUCKY = 16;
	public static final int FORM_ID_EVERY_DAY = 17;
	public static final int FORM_ID_STRENG = 18;
	public static final int FORM_ID_REWARD_3STAR = 19;
	public static final int FORM_ID_ACTOR_LOCK = 20;
	public static final int FORM_ID_ACTOR_STRENG = 21;
	public static final int FORM_ID_BUY_PROP = 22;
	public static final int FORM_ID_BUY_COINS = 23;
	public static final int FORM_ID_ACTIVITY = 24;
	public static final int FORM_ID_HEAD_VIP = 25;
	public static final int FORM_ID_LEVEL_PASS = 26;
	public static final int FORM_ID_ONLINE = 27;
	public static final int FORM_ID_UP_GRADE = 28;
	public static final int FORM_ID_LEVEL_OVER = 29;
	public static final int FORM_ID_PK_OVER = 30;
	public static final int FORM_ID_RANK_OVER = 31;
	public static final int FORM_ID_CRYTAL_BAG_CLASSIC_OVER = 32;
	public static final int FORM_ID_CRYTAL_BAG_MAP = 33;
	public static final int FORM_ID_CRYTAL_BAG_CLASSIC_RUN = 34;
	public static final int FORM_ID_CRYTAL_BAG_PK_RUN = 35;
	public static final int FORM_ID_CRYTAL_BAG_RANK_RUN = 36;
	public static final int FORM_ID_COINS_BAG_ONLINE_CLOSE = 37;
	public static final int FORM_ID_COINS_BAG_TREATUREBOX = 38;
	public static final int FORM_ID_MAIN = 39;
	public static final int FORM_ID_RESUME = 40;
	public static final int FORM_ID_ACTOR_SELECT = 41;
	public static final int FORM_ID_PAYMENT_PROMPT = 42;
	public static final int FORM_ID_CLASSIC_SETTLE = 43;

	
	//物品id
	public static final int ITEM_ID_CRYTAL = 1;
	public static final int ITEM_ID_COINS = 2;
	public static final int ITEM_ID_ACTOR1 = 3;
	public static final int ITEM_ID_ACTOR2 = 4;
	public static final int ITEM_ID_ACTOR3 = 5;
	public static final int ITEM_ID_PROP_HAMMER = 6;
	public static final int ITEM_ID_PROP_BRUSH = 7;
	public static final int ITEM_ID_PROP_BOOM = 8;
	public static final int ITEM_ID_PROP_LINE = 9;
	public static final int ITEM_ID_ENERGY = 10;
	public static final int ITEM_ID_LUCKY = 11;
	public static final int ITEM_ID_CLASSIC_RELIVE = 12; 
	public static final int ITEM_ID_LEVEL_RELIVE_STEP = 13; 
	public static final int ITEM_ID_LEVEL_RELIVE_TIME = 14; 
	public static final int ITEM_ID_VIP1 = 15;
	public static final int ITEM_ID_VIP2 = 16;
	public static final int ITEM_ID_VIP3 = 17;
	public static final int ITEM_ID_FIGHT_PK_STAR = 18;
	public static final int ITEM_ID_FIGHT_PK_REFUSH = 19;
	public static final int ITEM_ID_FIGHT_RANK_STAR = 20;
	public static final int ITEM_ID_YOUHUI = 21;
	
	public static final int ITEM_ID_SHOP1 = 22;
	public static final int ITEM_ID_SHOP2 = 23;
	public static final int ITEM_ID_SHOP3 = 24;
	public static final int ITEM_ID_SHOP4 = 25;
	public static final int ITEM_ID_SHOP5 = 26;
	public static final int ITEM_ID_SHOP_COINS1 = 27;
	public static final int ITEM_ID_SHOP_COINS2 = 28;
	public static final int ITEM_ID_SHOP_COINS3 = 29;
	public static final int ITEM_ID_SHOP_COINS4 = 30;
	public static final int ITEM_ID_SHOP_COINS5 = 31;
	public static final int ITEM_ID_ACTOR1_UP = 32;
	public static final int ITEM_ID_ACTOR2_UP = 33;
	public static final int ITEM_ID_ACTOR3_UP = 34;
	public static final int ITEM_ID_LEVEL_PASS = 35;
	public static final int ITEM_ID_ONLINE = 36;
	public static final int ITEM_ID_UP_GRADE = 37;
	public static final int ITEM_ID_ACTOR1_MAX = 38;
	public static final int ITEM_ID_ACTOR2_MAX = 39;
	public static final int ITEM_ID_ACTOR3_MAX = 40;
	
	public static final int CONSUME_BUY_GOODS = 1;
	public static final int CONSUME_LOCK_LEVEL = 2;
	public static final int CONSUME_UP_WAPE = 3;
	public static final int CONSUME_UPGRADE_ACTOR = 4;
	
	/**
	 * Indexed by showLog's style: 0 settle, 1 consume, 2 charge, the values SendLog passes.
	 * pattenNames is indexed by patten 0–3.
	 */
	static String[] styleNames = {"结算日志","消耗日志","充值日志"};
	static String[] pattenNames = {"经典模式","关卡模式","单挑王","全民大PK"};
	
	static public String getFormId(int form)
	{
		try
		{
			// The row is used only if its first column repeats the id. A null table, negative id
			// or short row throws and is caught, so every failure returns the same error text.
			// Example: form 5 reads sendFormData[5] and needs its id column to be "5".
			if(form < sendFormData.length && sendFormData[form][0].equals(""+form))
				return sendFormData[form][1];
			
		}catch(Exception e)
		{
			return "formid.xml文件有误";
		}
		
		return "formid.xml文件有误";
		
	}
	static public String getItemId(int event)
	{
		try
		{
			// A linear search on the id column, so item rows may be in any order, and the first
			// match wins for duplicate ids. A null table throws and yields the file-error text,
			// while a loaded table without the id yields the not-found text.
			for(int index = 0;index<sendItemData.length;index++)
			{
				if(sendItemData[index][0].equals(""+event))
					return sendItemData[index][1];
			}
			
			return "未找到相应itemid";

		}catch(Exception e)
		{
			return "itemid.xml文件有误";
		}
		
	}
	
	static public void readSendItem()
	{
		try
		{
			if(sendItemXml == null)
			{
				sendItemXml = new XmlUtils();
				sendItemXml.loadDataXML(NewActivity.context, "items.xml");
			}
			if(sendFormXml == null)
			{
				sendFormXml = new XmlUtils();
				sendFormXml.loadDataXML(NewActivity.context, "formid.xml");
			}
			 // Rows are re-read on every call. Any exception is swallowed, leaving the arrays as
			 // they were, possibly null.
			 sendItemData = sendItemXml.readXMLStringNum("Item", new String[] { "itemId", "name" });
			 sendFormData = sendFormXml.readXMLStringNum("formid", new String[] { "itemId", "name" }); 
		}catch(Exception e)
		{
			
		}
	}
	
	static public void showLog(int style,int itemid,int from,int level,int patten,int result,int time)
	{
		// patten and style index the name arrays without bounds checks, so other values throw
		// ArrayIndexOutOfBoundsException out of showLog; SendLog's callers catch it.
		String game_patten = "游戏模式:" + pattenNames[patten];
		String item_id = "物品："+itemid +"," + "物品名称:" + getItemId(itemid);
		// Style 2 (charge) shows the raw charge-point id instead of the item name.
		item_id = (style==2?"计费点："+itemid:item_id);
		String form_path = "界面路径:" + getFormId(from);
		String game_level = "关卡数:" + level;
		// result 0 is failure, 2 is pause, and any other value is success.
		String game_state = "关卡结果:" +(result==0?"失败":result==2?"暂停":"成功");
	    String game_time  = "关卡时长:" + time;
       
		
		// Style 0 keeps state and time and blanks path and item; other styles do the reverse.
		// Example: style 0, patten 1, level 5, result 1, time 30 gives
		// "游戏模式:关卡模式;关卡数:5;;关卡结果:成功;关卡时长:30;".
		String log = game_patten + ";"+ game_level + ";" + (style==0?"":form_path)+";"+(style==0?game_state:"")+";"+ (style==0?game_time:"")+ ";"+ (style==0?"":item_id);
		Log.i(styleNames[style], log);
	}
	
}
