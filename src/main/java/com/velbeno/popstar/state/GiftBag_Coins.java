/*
 * Shows the coin gift-bag form and decides when it may pop up by itself. showGiftCoins checks each
 * trigger style against its own one-shot flag and against PaymentLib.checkShowPayDialog (or
 * ScriptLib.libtest), stores the charge form and level IDs in ScriptLib, then passes FormName,
 * uiName and style to v.a. Two automatic triggers feed it: updateFormTime counts idle seconds on
 * five tracked screens and fires at 60, while setPointForm adds up taps per screen code and fires
 * at 10. Their counters live in static arrays that SaveData flattens to strings and initData(true)
 * parses back, so initData must run before the triggers for saved counts to apply.
 */
package com.velbeno.popstar.state;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.am;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.h.c;
import com.hlge.lib.h.i;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameForm;
import com.velbeno.popstar.state.level_model.BuyCoins;
import com.velbeno.popstar.state.level_model.GamePlay;
import com.velbeno.popstar.state.level_model.GameSelect;
import com.velbeno.popstar.state.level_model.GameStart;

public class GiftBag_Coins extends a{
	public static String FormName = "GiftBag_Coins";
	public static String uiName = "giftbag_coins";
	public static final int GIFT_COINS_ONLINE_FIRST = 0;//首次进游戏，赠送礼包
	public static final int GIFT_COINS_TREATUREBOX_GET = 1;//领取宝箱，赠送礼包
	public static final int GIFT_COINS_SHOW_CON_TIME = 2;//连续未游戏超过一定时间，赠送礼包
	public static final int GIFT_COINS_SHOW_CON_POINT = 3;//没点击次数弹出
	private e btn_ok;
	private e label_word;
	private e label_line;
	private e label_cha1;
	private e label_cha2;
	private e label_lastnum;
	private e label_coinsnum;
	private MessageFormAni messageformani;
	public static GiftBag_Coins uiForm;
	private int pointCode = -1;// 触屏ID
	private boolean couldPoint;
	public static boolean beInformtime;
	/**
	 * Set while the current screen is outside the five tracked screens, so the idle clock restarts
	 * on return and time spent elsewhere is not counted.
	 */
	static boolean changeform;
	public boolean buyOK;
	public int coinsStyle;
	/**
	 * One row per tap-tracked screen: column 0 is the screen code matched against setPointForm's
	 * formCode, column 1 counts how often the tap popup has fired there, column 2 is the running
	 * tap tally.
	 */
	public static int[][] showCoinsForm_time = {{39,0,0},{1,0,0},{2,0,0},{3,0,0}};//从0开始
	/**
	 * Idle popup count per screen, indexed by the l chosen in updateFormTime; a screen fires only
	 * while its slot is 0 or less, so after one idle popup it stays silent while the slot is
	 * positive.
	 */
	public static int[] showForm_time = new int[5];
	public static boolean treatureBoxGet,showCoinsForm_Time,showCoinsForm_Point;
	public GiftBag_Coins(e parent) {
		super(parent);
	}
	/**
	 * Clears only the tap tallies in column 2, keeping screen codes and fire counts, and saves
	 * nothing.
	 */
	public static void changeForm(){
		for(int i=0; i<showCoinsForm_time.length;i++){
			showCoinsForm_time[i][2] = 0;
		}
	}
	/**
	 * showsType:false时重置弹出标记并保存，true时读取存档
	 */
	public static void initData(boolean showsType){
		// Resetting clears both one-shot flags and writes them out at once; treatureBoxGet is
		// untouched here and is reloaded below in either branch.
		if(!showsType){
			showCoinsForm_Point = false;
			showCoinsForm_Time = false;
			SaveData();
		}else{
			if(c.b("showCoinsForm_Time")){
				showCoinsForm_Time = c.a("showCoinsForm_Time");
			}
			if(c.b("showCoinsForm_Point")){
				showCoinsForm_Point = c.a("showCoinsForm_Point");
			}
			if(c.h("showCoinsForm_time")){
				// Parses the layout SaveData writes, e.g. "39,0,0;1,0,0;2,0,0;3,0,0"; rows or
				// columns beyond the array sizes are skipped, and a non-numeric entry throws
				// NumberFormatException.
				String[] ss = c.g("showCoinsForm_time").split(";");
				for(int i = 0; i<ss.length;i++){
					String[] sCoinsForm_time = ss[i].split(",");
					if(i<showCoinsForm_time.length){
						for(int y=0;y<sCoinsForm_time.length;y++){
							if(y<showCoinsForm_time[i].length){
								showCoinsForm_time[i][y] = Integer.parseInt(sCoinsForm_time[y]);
							}
						}
					}
				}
			}
			// Comma-separated, e.g. "1,0,0,0,0" after one idle popup on the main screen; entries
			// past five are ignored.
			if(c.h("showForm_time")){
				String[] ss = c.g("showForm_time").split(",");
				for(int j=0;j<ss.length;j++){
					if(j<showForm_time.length){
						showForm_time[j] = Integer.parseInt(ss[j]);
					}
				}
			}
		}
		if(c.b("treatureBoxGet")){
			treatureBoxGet = c.a("treatureBoxGet");
		}
	}
	/**
	 * Writes every flag and both arrays under the same keys initData reads, and calls c.a() only
	 * after all entries are set.
	 */
	public static void SaveData(){
		c.a("treatureBoxGet",treatureBoxGet);
		c.a("showCoinsForm_Time", showCoinsForm_Time);
		c.a("showCoinsForm_Point", showCoinsForm_Point);
		// Commas between columns and semicolons between rows, with no trailing separator.
		String save = "";
		for(int i=0; i<showCoinsForm_time.length;i++){
			for(int y=0; y<showCoinsForm_time[i].length;y++){
				save += showCoinsForm_time[i][y];
				if(y!=showCoinsForm_time[i].length-1){
					save += ",";
				}
			}
			if(i!=showCoinsForm_time.length-1){
				save += ";";
			}
		}
		c.a("showCoinsForm_time",save);
		
		String sf = "";
		for(int i=0; i<showForm_time.length;i++){
			sf += showForm_time[i];
			if(i!=showForm_time.length-1){
				sf += ",";
			}
		}
		c.a("showForm_time", sf);
		c.a();
	}
	public static long untouchtime;
	/**更新页面时间*/
	public static void startFormTime(){
		untouchtime = System.currentTimeMillis();
	}
	/**
	 * Meant to be polled repeatedly; does nothing unless beInformtime is set and the idle popup
	 * has not been flagged as shown.
	 */
	public static void updateFormTime(){
		if(beInformtime && !showCoinsForm_Time){
			String formName = ((e)v.c()).name;
			// On any other screen it only marks changeform and returns, so no popup can fire
			// there.
			if(!(formName.equals(Main.uiName) ||
					formName.equals(GameSelect.uiName) ||
					formName.equals(GameStart.uiName) ||
					formName.equals(GamePlay.uiName) ||
					formName.equals(GameForm.uiName))){
				changeform = true;
				return;
			}else{
				if(changeform){
					untouchtime = System.currentTimeMillis();
					changeform = false;
				}
				// k becomes the payLevelID: -9999 on menu screens, the level ID in level play, and
				// the negated stage in classic play, e.g. stage 3 gives -3, keeping the two modes
				// apart.
				int k = -9999;
				int l = 0;
				int formCode = 1;
				if(formName.equals(Main.uiName)){
					formCode = 39;//页面表示编号
					l = 0;
				}else if(formName.equals(GameSelect.uiName)){
					formCode = 1;//页面表示编号
					l = 1;
				}else if(formName.equals(GameStart.uiName)){
					formCode = 2;//页面表示编号
					l = 2;
				}else if(formName.equals(GamePlay.uiName)){
					k = ScriptLib.gameplay.levelId;//关卡数
					formCode = 3;
					l = 3;
				}else if(formName.equals(GameForm.uiName)){
					k = -ScriptLib.gameForm.stage;//轮数
					formCode = 4;
					l = 4;
				}else{
					return;
				}
				// Whole seconds since the last reset; e.g. 61500 ms elapsed gives 61 and passes
				// the check.
				int time = (int) ((System.currentTimeMillis()-untouchtime)/1000);
				if(time >= 60){
					// The count is raised and saved before the popup is requested, so the slot is
					// used up even if showGiftCoins refuses; the clock is reset only in this
					// branch.
					if(showForm_time[l]<=0){
						showForm_time[l]++;
						SaveData();
						showGiftCoins(GIFT_COINS_SHOW_CON_TIME,formCode,k);
						untouchtime = System.currentTimeMillis();
					}
				}
			}
			
		}
	}
	@Override
	protected void initialize() {
		PaymentLib.buyCoinsStyle = 1;
		initComp();
		initAni();
		init();
	}
	public void init(){
	
	}
	public void doExit() {
		
	}

	/**
	 * Taps count only when nothing is pending, couldPoint is set and the entry animation has
	 * ended. Code 2 starts the exit animation and leaves the close to logic_pointEvent; code 3
	 * starts payment ID 3 without closing; other codes just clear pointCode.
	 */
	public void pointEvent(int eventCode) {
		if (pointCode == -1 && couldPoint && messageformani.inAniOver()) {
			i.a(LauncherListener.EFF_SELECT);
			switch (eventCode) {
			case 2:
				//关闭
				pointCode = eventCode;
				messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
				break;
			case 3:
				//立即购买
				SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, "金币礼包", "12元购买", null);
				PaymentLib.setPaymentID(3);
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}

	/**
	 * Polled from paint; once the exit animation ends, code 2 calls v.a(id) and, if
	 * showPaymentPrompt allows and buyOK is false, passes PaymentPrompt's names with the stored
	 * level and form IDs. pointCode is then cleared so the action runs once.
	 */
	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) {
			case 2:
				v.a(id);
				if(PaymentPrompt.showPaymentPrompt() && !buyOK){
					v.a(PaymentPrompt.FormName, PaymentPrompt.uiName, 1,ScriptLib.ChargeLevelID,ScriptLib.ChargeFormID);
				}
				break;
			}
			pointCode = -1;
		}
	}
	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
	}
	/**
	 * The fixed figure "70000" and the coin count from BuyCoins.buyCoins[1][0] fill the number
	 * labels; both cha labels, the numbers and the line are all rotated by 15.
	 */
	public void initComp(){
		setTexture(new am(_Constant.SPINE_GIFT_BAG,_Constant.SPINE_GIFT_COINS,true));
		btn_ok = findByName("btn_ok");
		btn_ok.setTexture(new am(_Constant.SPINE_GIFT_BAG,_Constant.SPINE_GIFT_BUY_12,true));
		label_word = findByName("label_word");
		label_word.setTexture(new ao(ScriptLib.setString("多多金币助你通关哦！礼包内含" + BuyCoins.buyCoins[1][0] +"金币哦！\n",0,24,0,0,"center","#ffc49039")));
		label_line = findByName("label_line");
		label_cha1 = findByName("label_cha1");
		label_cha2 = findByName("label_cha2");
		label_lastnum = findByName("label_lastnum");
		label_coinsnum = findByName("label_coinsnum");
		label_lastnum.setTexture(new ao(ScriptLib.numberMarkup("guoguan_libao", 2, "left")));
		label_coinsnum.setTexture(new ao(ScriptLib.numberMarkup("guoguan_libao", 2, "left")));
		((ao)label_lastnum.texture).a("70000");
		((ao)label_coinsnum.texture).a("" + BuyCoins.buyCoins[1][0]);
		label_cha1.setRotate(15);
		label_cha2.setRotate(15);
		label_lastnum.setRotate(15);
		label_coinsnum.setRotate(15);
		label_line.setRotate(15);
	}
	@Override
	public void recvParams(Object... params) {
		// Only the first parameter is read, parsed from its string form; a non-numeric value
		// throws.
		if (params.length > 0){
			coinsStyle = Integer.parseInt(String.valueOf(params[0]));
		}
	}
	@Override
	public boolean keyDown(int keyCode) {
		// Back acts as the close button, so it is ignored until the entry animation ends; false is
		// returned either way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
			pointEvent(2);
		}
		return false;
	}

	@Override
	public void paint(q spriteBatch, float x, float y) {
		// Pending actions run before drawing, so the close happens on the frame the exit animation
		// ends.
		logic_pointEvent();
		super.paint(spriteBatch, x, y);
	}

	@Override
	public void dispose() {
		super.dispose();
		if(uiForm != null){
			uiForm = null;
		}
	}
	
	/**
	 * Style -1 skips all checks and always shows; styles 1 to 3 also need their one-shot flag to
	 * be false, and this method never sets those flags; any style outside -1 to 3 is refused.
	 * Returns whether the form was requested.
	 */
	public static boolean showGiftCoins(int style,int payFormID,int payLevelID){
		boolean couldShow = true;
		if(style != -1){
			if(style == GIFT_COINS_ONLINE_FIRST){//首次进入游戏
				couldShow = PaymentLib.checkShowPayDialog("showcoins")||ScriptLib.libtest;
			}else if(style == GIFT_COINS_TREATUREBOX_GET){//宝箱礼包
				couldShow = !treatureBoxGet && (PaymentLib.checkShowPayDialog("showcoins")||ScriptLib.libtest);
			}else if(style == GIFT_COINS_SHOW_CON_TIME){//连续未游戏超过一定时间
				couldShow = !showCoinsForm_Time && (PaymentLib.checkShowPayDialog("showgift")||ScriptLib.libtest);
			}else if(style == GIFT_COINS_SHOW_CON_POINT){//没有点击一定次数后弹出
				couldShow = !showCoinsForm_Point && (PaymentLib.checkShowPayDialog("showgift")||ScriptLib.libtest);
			}else couldShow = false;
		}else couldShow = true;
		if(couldShow){
			ScriptLib.ChargeFormID = payFormID;
			ScriptLib.ChargeLevelID = payLevelID;
			v.a(FormName,uiName,style);
		}
			
		return couldShow;
	}
	/**
	 * Adds pointCount to the tally of the row whose code matches formCode, if that row has not
	 * fired; a pointCount of 0 resets it. At 10 or more it requests the tap popup with vip as the
	 * level ID, zeroes the tally, marks the row fired and saves, even if showGiftCoins refuses.
	 * E.g. three calls with 4 taps reach 12 and fire on the third.
	 */
	public static boolean setPointForm(int formCode,int vip,int pointCount){
		if(!showCoinsForm_Point){
			for(int i=0;i<showCoinsForm_time.length; i++){
				if(formCode == showCoinsForm_time[i][0] && showCoinsForm_time[i][1] <= 0){
					if(pointCount == 0){
						showCoinsForm_time[i][2] = 0;
					}else{
						showCoinsForm_time[i][2] += pointCount;
					}
					if(showCoinsForm_time[i][2] >= 10){
						showGiftCoins(GIFT_COINS_SHOW_CON_POINT, formCode,vip);
						showCoinsForm_time[i][2] = 0;
						showCoinsForm_time[i][1]++;
						SaveData();
						return true;
					}
				}
			}
		}
		
		return false;
	}
}
