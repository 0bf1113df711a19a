/*
 * Shows the diamond gift-bag form and decides when it may open. showGiftCrytal needs
 * PaymentLib.checkShowPayDialog("showcrytal") or ScriptLib.libtest for every style but -1; three
 * styles then always show, while the PK-failure and rank styles wait for their counters to pass a
 * threshold and zero them when they do. Taps are accepted after the entry animation, and paint
 * runs the chosen action once the exit animation ends, either closing toward GameSettle or
 * PaymentPrompt or handing off to payment.
 */
package com.velbeno.popstar.state;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.aa;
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
import com.velbeno.popstar.ani.PublicAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameSettle;

public class GiftBag_Crytals extends a{
	public static String FormName = "GiftBag_Crytals";
	public static String uiName = "giftbag_crytals";
	public static final int GIFT_CRYTAL_LEVEL_OVER = 0;//关卡结束界面
	public static final int GIFT_CRYTAL_CLASSIC_FAIL = 1;//经典模式失败
	public static final int GIFT_CRYTAL_FIGHT_FIRST = 2;//对战模式进入触发
	public static final int GIFT_CRYTAL_PK_FAIL = 3;//pk模式失败
	public static final int GIFT_CRYTAL_RANK_OVER = 4;//名人堂
	/**
	 * Not incremented in this class; showGiftCrytal reads and zeroes both counters.
	 */
	public static int PK_fail_play_time = 0;
	public static int RANK_play_time = 0;
	private e btn_ok;
	private e label_word;
	private e label_line;
	private e label_cha1;
	private e label_cha2;
	private e label_lastnum;
	private e label_crytalnum;
	private MessageFormAni messageformani;
	public static GiftBag_Crytals uiForm;
	private int pointCode = -1;// 触屏ID
	private boolean couldPoint;
	/**
	 * Trigger style from recvParams; doExit uses it to choose the follow-up form.
	 */
	public int giftGagIndex;
	public boolean buyOK;
	public GiftBag_Crytals(e parent) {
		super(parent);
	}
	/**
	 * Each counter is read only when c.d returns true for its key, otherwise it keeps its current
	 * value.
	 */
	public static void initData(){
		if(c.d("PK_fail_play_time")){
			PK_fail_play_time = c.c("PK_fail_play_time");
		}
		if(c.d("RANK_play_time")){
			RANK_play_time = c.c("RANK_play_time");
		}
	}
	public static boolean showGiftCrytal(int style,int payFormID,int payLevelID){
		boolean couldShow = true;
		if(style != -1){
			// One dialog check covers every style; if it fails nothing shows.
			boolean isRun = (PaymentLib.checkShowPayDialog("showcrytal"))||ScriptLib.libtest;
			if(isRun){
				couldShow = false;
				if(style == GIFT_CRYTAL_LEVEL_OVER){
					couldShow = true;
				}else if(style == GIFT_CRYTAL_CLASSIC_FAIL){
					couldShow = true;
				}else if(style == GIFT_CRYTAL_FIGHT_FIRST){
					couldShow = true;
				}else if(style == GIFT_CRYTAL_PK_FAIL){
					// Needs more than two counted failures, e.g. a count of 3 shows the form,
					// resets to 0, and the zero is passed to c.a under the same key.
					if(PK_fail_play_time>2){
						couldShow = true;
						PK_fail_play_time = 0;
						c.a("PK_fail_play_time",PK_fail_play_time);
						c.a();
					}
				}else if(style == GIFT_CRYTAL_RANK_OVER){
					// Needs a count above 3, that is at least 4.
					if(RANK_play_time>3){
						couldShow = true;
						RANK_play_time = 0;
						c.a("RANK_play_time",RANK_play_time);
						c.a();
					}
				}
			}else couldShow = false;
		}else couldShow = true;
		if(couldShow){
			ScriptLib.ChargeFormID = payFormID;
			ScriptLib.ChargeLevelID = payLevelID;
			v.a(FormName,uiName,style);
		}
			
		return couldShow;
	}
	@Override
	protected void initialize() {
		// gamePaymentIndex picks the buyCrytal row used for the logged price, the shown diamond
		// total and the payment ID, so it must be set before initComp reads it.
		PaymentLib.gamePaymentIndex = 1;
		PaymentLib.buyCrytalStyle = 1;
		initComp();
		initAni();
		init();
	}
	public void init(){
	
	}
	/**
	 * Runs after the close animation: classic-mode failure moves on to GameSettle, while every
	 * other style may open PaymentPrompt with type 0 when showPaymentPrompt allows and buyOK is
	 * false.
	 */
	public void doExit() {
		v.a(id);
		switch (giftGagIndex) {
		case GIFT_CRYTAL_CLASSIC_FAIL://经典模式失败
			v.a(GameSettle.FormName,GameSettle.uiName);
			break;
		default:
			if(PaymentPrompt.showPaymentPrompt() && !buyOK){
				v.a(PaymentPrompt.FormName, PaymentPrompt.uiName, 0,ScriptLib.ChargeLevelID,ScriptLib.ChargeFormID);
			}
			break;
		}
	}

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
				SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, "优惠礼包", PaymentLib.buyCrytal[PaymentLib.gamePaymentIndex][2]+"元购买", null);
				// With SMS index 3 or the dialog-disappear flag set, the form sets showCrytal and
				// closes itself first; otherwise payment starts at once with gamePaymentIndex and
				// the form stays open.
				if(PaymentLib.payment_SMS_Index == 3 || PaymentLib.paymentDialogDisappeat){
					pointCode = eventCode;
					PaymentLib.showCrytal = true;
					messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
				}else{
					PaymentLib.setPaymentID(PaymentLib.gamePaymentIndex);
				}
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}

	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) {
			case 2:
				doExit();
				break;
			// Sets isPayment, then calls v.a(id) again from an OnCompleteCallback attached to a
			// new parentless component.
			case 3:
				v.a(id);
				PaymentLib.isPayment = true;
				// 延时0.2秒后执行
				aa.a(new e(null),1, 0.2f).a(new OnCompleteCallback() {
					
					@Override
					public void run() {
						v.a(id);
					}
				});
				break;
			}
			pointCode = -1;
		}
	}
	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
		
		// Relies on btn_ok already being found, which holds because initialize runs initComp
		// first.
		PublicAni.comp_Breath(btn_ok);
	}
	public void initComp(){
		btn_ok = findByName("btn_ok");
		label_word = findByName("label_word");
		setTexture(new am(_Constant.SPINE_GIFT_BAG,_Constant.SPINE_GIFT_CRYTAL,true));
		btn_ok.setTexture(new am(_Constant.SPINE_GIFT_BAG,_Constant.SPINE_GIFT_BUY_12,true));
		// Total is the sum of the first two columns of the selected row, e.g. 100 and 20 give 120,
		// shown both in the text and the number label.
		int num = PaymentLib.buyCrytal[PaymentLib.gamePaymentIndex][0] + PaymentLib.buyCrytal[PaymentLib.gamePaymentIndex][1];
		label_word.setTexture(new ao(ScriptLib.setString("海量钻石等你来拿！内含" + num +"个钻石，赶快行动起来哦！\n",0,24,0,0,"center","#ffc49039")));
		label_line = findByName("label_line");
		label_cha1 = findByName("label_cha1");
		label_cha2 = findByName("label_cha2");
		label_lastnum = findByName("label_lastnum");
		label_crytalnum = findByName("label_crytalnum");
		label_lastnum.setTexture(new ao(ScriptLib.numberMarkup("guoguan_libao", 0, "left")));
		label_crytalnum.setTexture(new ao(ScriptLib.numberMarkup("guoguan_libao", 0, "left")));
		((ao)label_lastnum.texture).a("100");
		((ao)label_crytalnum.texture).a("" + num);
		label_cha1.setRotate(15);
		label_cha2.setRotate(15);
		label_lastnum.setRotate(15);
		label_crytalnum.setRotate(15);
		label_line.setRotate(15);
	}
	@Override
	public void recvParams(Object... params) {
		// Only the first parameter is read, parsed from its string form; a non-numeric value
		// throws.
		if (params.length > 0){
			giftGagIndex = Integer.parseInt(String.valueOf(params[0]));
		}
	}
	@Override
	public boolean keyDown(int keyCode) {
		// Back acts as the close button, so it is ignored until the entry animation ends.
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
}
