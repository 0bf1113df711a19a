/*
 * Decides whether to show one of two paid gift offers, a coin bag (0) or a diamond bag (1), and
 * runs that popup. getContrlData fills a static table from a JSON control object: each row gives
 * the gift kind, the screen it may appear on, how many shows remain and a percentage limit.
 * showSpecialGiftBox checks that table for a screen, spends one show, picks a PaymentLib payment
 * index and opens the form with 0 or 1. recvParams stores that value, sets a PaymentLib style flag
 * and builds the labels and animation. Closing waits in paint for the exit animation before doExit
 * clears the flag, while the buy button passes the chosen index to PaymentLib.setPaymentID.
 */
package com.velbeno.popstar.state;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.am;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.h.i;
import com.hlge.lib.h.j;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.PublicAni;
import com.velbeno.popstar.script.ScriptLib;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialGiftBox extends a {
	
	// 特殊礼包出现的界面类型
	public static int SHOW_SPECIAL_BOX_SELECT_PLAYER = 1;
	public static int SHOW_SPECIAL_BOX_SELECT_LEVEL = 2;
	public static int SHOW_SPECIAL_BOX_SHOP = 3;
	public static int SHOW_SPECIAL_BOX_RESUME = 4;
	
	
	
	private e label_word;//文字
	private e label_line;//线框
	private e label_cha1;
	private e label_cha2;
	private e label_lastnum;
	private e label_coinsnum;
	private e label_bomb;//爆炸
	private e label_bombnum;
	private e label_fire;//火箭
	private e label_firenum;
	private e label_crytal;
	private e label_crytalnum;
	
	private e btn_ok;
	
	/**
	 * Pending button id, or -1 when none; pointEvent sets 2 on close, and logic_pointEvent acts on
	 * it only after the exit animation ends, then resets it.
	 */
	private int pointCode = -1;
	/**
	 * Set true in initAni; until then pointEvent ignores input.
	 */
	private boolean couldPoint;
	private MessageFormAni messageformani;
	
	/**
	 * 0 selects the coin bag layout and PaymentLib.buyCoinsStyle; any other value selects the
	 * diamond bag and buyCrytalStyle.
	 */
	public int giftGagIndex;
	
	static int[][] specialGiftBoxContrlData;// 0-加那种类型的特殊礼包，1-在哪种类型出现，2-出现几次，3-出现概率
	/**
	 * Guards showSpecialGiftBox, which reads specialGiftBoxContrlData without a null check; it is
	 * set true only when parsing reaches the end.
	 */
	static boolean hasSpecialGiftBox;
	
	/**
	 * Expects comma-joined entries, each made of four underscore-separated integers in the column
	 * order above. For example "1_2_3_50,2_1_1_30" yields two rows, the first offering the coin
	 * bag on the level select screen up to three times. A missing key turns the feature off, while
	 * the value "0" returns and leaves the flag and the table as they were.
	 */
	public static void getContrlData(JSONObject contrlData){
		if (!contrlData.has("SpecialGiftBox")) {
			hasSpecialGiftBox = false;
			return;
		}
		try {
			String str = contrlData.getString("SpecialGiftBox");
			if (str.equals("0")) {
				return;
			}
			if (str.contains(",")) {
				// Many
				String[] arr = str.split(",");
				specialGiftBoxContrlData = new int[arr.length][];
				for(int i=0;i<arr.length;i++){
					int[] data = getData(arr[i]);
					specialGiftBoxContrlData[i] = data;
				}
			}else{
				// only one
				int[] data = getData(str);
				// A single entry still becomes a one-row table, so showSpecialGiftBox can loop
				// over it the same way.
				specialGiftBoxContrlData = new int[1][data.length];
				specialGiftBoxContrlData[0] = data;
			}
			hasSpecialGiftBox = true;
		} catch (JSONException e) {
			e.printStackTrace();
			hasSpecialGiftBox = false;
		}
	}
	
	
	/**
	 * Splits one entry on underscores and parses each part; an entry with no underscore gives
	 * null.
	 */
	public static int[] getData(String str){
		if (str.contains("_")) {
			String[] arr = str.split("_");
			int[] data = new int[arr.length];
			for(int j=0;j<arr.length;j++){
				data[j] = Integer.parseInt(arr[j]);
			}
			return data;
		}
		return null;
	}
	
	/**
	 * index is one of the SHOW_SPECIAL_BOX_* values. Returns whether the popup opened (through v.a
	 * with 0 or 1, which recvParams reads as giftGagIndex).
	 */
	public static boolean showSpecialGiftBox(int index) {
		if (hasSpecialGiftBox) {
			int k = -1;
			for (int i = 0; i < specialGiftBoxContrlData.length; i++) {
				// A row qualifies when its screen matches, it has shows left and j.a(1, 100) is at
				// most its percentage, so a 50 in column 3 admits the values 1 to 50.
				if (index == specialGiftBoxContrlData[i][1]
						&& specialGiftBoxContrlData[i][2] > 0
						&& j.a(1, 100) <= specialGiftBoxContrlData[i][3]) {
					// A coin bag row ends the search at once; a diamond bag row is only
					// remembered, so a later qualifying coin bag row still wins.
					if (specialGiftBoxContrlData[i][0] == 1) {
						k = i;
						break;
					}
					if (specialGiftBoxContrlData[i][0] == 2 && (k != 0)) {
						k = i;
					}
				}
			}
			if (k != -1) {
				// The show is spent as soon as the popup is chosen, whether or not the player
				// buys.
				specialGiftBoxContrlData[k][2]--;// 剩余出现次数
				if (index == SHOW_SPECIAL_BOX_SELECT_PLAYER) {
					ScriptLib.ChargeFormID = 2;// 选人
				} else if (index == SHOW_SPECIAL_BOX_SELECT_LEVEL) {
					ScriptLib.ChargeFormID = 1;// 选关
				}else if (index == SHOW_SPECIAL_BOX_SHOP) {
					ScriptLib.ChargeFormID = 12;// 商店
				}else if (index == SHOW_SPECIAL_BOX_RESUME) {
					ScriptLib.ChargeFormID = 40;// 复苏
				}
				ScriptLib.ChargeLevelID = -9999;
				// gamePaymentIndex is the value pointEvent later passes to PaymentLib.setPaymentID
				// when the buy button is pressed.
				if (specialGiftBoxContrlData[k][0] == 1) {
					// 展示超值礼包
					PaymentLib.gamePaymentIndex = 2;// 超值礼包
					v.a(FormName,
							uiName, new Object[] { 0 });
					return true;
				} else {
					// 展示豪华礼包
					PaymentLib.gamePaymentIndex = 7;// 豪华礼包
					v.a(FormName,
							uiName, new Object[] { 1 });
					return true;
				}
			}
		}
		return false;
	}
	
	

	public SpecialGiftBox(e parent) {
		super(parent);
	}

	/**
	 * Needs giftGagIndex to be set first, which recvParams does. Each branch hides the item labels
	 * of the other bag and rotates its own labels by 15.
	 */
	public void initComp() {
		btn_ok = findByName("btn_ok");
		label_word = findByName("label_word");
		label_line = findByName("label_line");
		label_cha1 = findByName("label_cha1");
		label_cha2 = findByName("label_cha2");
		label_lastnum = findByName("label_lastnum");
		label_coinsnum = findByName("label_coinsnum");
		label_fire = findByName("label_fire");
		label_firenum = findByName("label_firenum");
		label_bomb = findByName("label_bomb");
		label_bombnum = findByName("label_bombnum");
		label_crytal = findByName("label_crytal");
		label_crytalnum = findByName("label_crytalnum");
			if (giftGagIndex==0) {//金币礼包  20000 花费2
				setTexture(new am(_Constant.SPINE_GIFT_BAG,_Constant.SPINE_GIFT_CZLB,true));
				label_word.setTexture(new ao(ScriptLib.setString("是否花费2元购买超值礼包，礼包内含20000个金币\n", 0, 24, 0, 0, "center", "#ffc49039")));
				label_lastnum.setTexture(new ao(ScriptLib.numberMarkup("guoguan_libao", 2, "left")));
				label_coinsnum.setTexture(new ao(ScriptLib.numberMarkup("guoguan_libao", 2, "left")));
				((ao) label_lastnum.texture).a("100");
				((ao) label_coinsnum.texture).a("20000");
				
				label_fire.setValid(false);
				label_bomb.setValid(false);
				label_crytal.setValid(false);
				label_cha1.setRotate(15);
				label_cha2.setRotate(15);
				label_lastnum.setRotate(15);
				label_line.setRotate(15);
				label_coinsnum.setRotate(15);
				label_cha1.setValid(true);
				label_cha2.setValid(true);
			}else {//钻石礼包  360钻石 5炸弹 5火箭
				setTexture(new am(_Constant.SPINE_GIFT_BAG,_Constant.SPINE_GIFT_HHLB,true));
				label_word.setTexture(new ao(ScriptLib.setString("是否花费20元购买豪华礼包，礼包内含360个钻石、5个炸弹、5个火箭\n", 0, 24, 0, 0, "center", "#ffc49039")));
				label_bombnum.setTexture(new ao(ScriptLib.numberMarkup("guoguan_libao", 0, "left")));
				label_firenum.setTexture(new ao(ScriptLib.numberMarkup("guoguan_libao", 0, "left")));
				label_crytalnum.setTexture(new ao(ScriptLib.numberMarkup("guoguan_libao", 0, "left")));
				((ao) label_bombnum.texture).a("5");
				((ao) label_firenum.texture).a("5");
				((ao) label_crytalnum.texture).a("360");
				
				label_fire.setValid(true);
				label_bomb.setValid(true);
				label_crytal.setValid(true);
				label_cha1.setValid(false);
				label_cha2.setValid(false);
				label_fire.setRotate(15);
				label_bomb.setRotate(15);
				label_crytal.setRotate(15);
				label_bombnum.setRotate(15);
				label_firenum.setRotate(15);
				label_crytalnum.setRotate(15);
				
			}
			
		
		btn_ok.setTexture(new am(_Constant.SPINE_GIFT_BAG,_Constant.SPINE_GIFT_BUY,true));
	}

	/**
	 * Creates messageformani, which pointEvent and logic_pointEvent both read, so neither should
	 * run before this.
	 */
	public void initAni() {
		// 允许点击
		couldPoint = true;
		// 实例动画
		messageformani = new MessageFormAni();
		// 初始化动画
		messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
		PublicAni.comp_Breath(btn_ok);
	}
	public void init() {	
	}

	public void pointEvent(int id) {
		// Input is dropped while a close is pending or the entry animation is still running.
		if (pointCode == -1 && couldPoint && messageformani.inAniOver()) {
			i.a(LauncherListener.EFF_SELECT);
			switch (id) {
			case 2:
				// Close only records the id and starts the exit animation; the form is removed
				// later in logic_pointEvent.
				pointCode = id;
				messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
				break;
			case 3:
				pointCode=-1;
				SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, giftGagIndex==0?"超值礼包":"豪华礼包", "立即购买", null);
				// 支付
				PaymentLib.setPaymentID(PaymentLib.gamePaymentIndex);
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}

	/* 新页面参数处理 */
	public void recvParams(Object... data) {
		// With no data, giftGagIndex keeps its earlier value, which is 0 on a new instance.
		if(data.length>0){
			giftGagIndex = Integer.parseInt(String.valueOf(data[0]));
		}
		// The style flag set here is cleared again in doExit, using the same giftGagIndex test.
		if (giftGagIndex==0) {//金币礼包  20000 花费2
			PaymentLib.buyCoinsStyle = 1;
		}else {
			PaymentLib.buyCrytalStyle = 1;
		}
		initComp();
		initAni();
		init();
	}

	/* 键盘按下事件 */
	public boolean keyDown(int keyCode) {
		// 4 为返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back behaves like the close button, including the wait for the exit animation.
			pointEvent(2);
		}
		return false;
	}

	/* form删除操作 */
	public void dispose() {
		super.dispose();
		// Clears the static handle to the form.
		if (uiForm != null) {
			uiForm = null;
		}
	}

	public void paint(q batch, float x, float y) {
		// 逻辑事件处理
		logic_pointEvent();
		super.paint(batch, x, y);
	}

	/* 筛选逻辑处理 */
	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) {
			case 2:
				doExit();
				break;
			default:
				break;
			}
			pointCode = -1;
		}
	}

	/**
	 * Resets the style flag that recvParams set for the same bag kind.
	 */
	public void doExit() {
		v.a(id);
		if (giftGagIndex==0) {
			PaymentLib.buyCoinsStyle = 0;
		}else {
			PaymentLib.buyCrytalStyle = 0;
		}
	}

	public static String FormName = "SpecialGiftBox";
	public static String uiName = "SpecialGiftBox";
	public static SpecialGiftBox uiForm;
	/* 只供窗体生命周期调用 */
	protected void initialize() {
	}
}
