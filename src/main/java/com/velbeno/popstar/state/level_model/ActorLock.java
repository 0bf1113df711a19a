/*
 * A dialog that offers to unlock the current player character for diamonds. recvParams reads the
 * level id and a changeid flag, takes playerId from ScriptLib.myplayer and decides needCrytal,
 * then calls initComp to fill the labels and initAni to start the slide-in. A tap or the back key
 * reaches pointEvent, which stores pointCode and starts the slide-out. paint polls
 * logic_pointEvent, which acts only after the slide-out ends. For a buy it calls
 * ScriptLib.lockActor and refreshes the UI actor; for a cancel it may fall back to an owned
 * character; both then clear ScriptLib.actorlock. When diamonds are short, a buy opens payment
 * instead of closing the dialog.
 */
package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.h.i;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.PublicAni;
import com.velbeno.popstar.script.ScriptLib;

public class ActorLock extends a {

	public static boolean buyActorLock;

	public static String FormName ="ActorLock";
	public static String uiName ="actorlock";

	private e btn_ok;
	private e label_word;	
	private e label_needcrytal;	
	private e label_buy_price;

	private MessageFormAni messageformani;

	private int levelid;
	private int playerId;
	private boolean changeid;
	private boolean needCrytal;
	private boolean couldPoint;
	public static boolean showActorLock=true;
	public ActorLock(e parent) {
		super(parent);
	}

	@Override
	protected void initialize() {

	}
	public void init() {

	}
	public void initComp() {

		btn_ok = findByName("btn_ok");
		label_word = findByName("label_word");
		label_needcrytal=findByName("label_needcrytal");
		label_buy_price = findByName("label_buy_price");

		label_buy_price.setTexture(new ao(ScriptLib.numberMarkup("buy_btn", 1, "center")));
		label_buy_price.setScale(1.1f, 1.1f);
		label_needcrytal.setTexture(new ao(ScriptLib.setString("消耗"
				+ _Constant.player_locked[playerId] + "钻石", 0, 24, 0, 0,"center","#ff804000")));

		// With too few diamonds the text offers a gift pack containing buyCrytal[1][0] diamonds
		// and shows buyCrytal[1][2] on the price label. Otherwise it states the diamond cost and
		// hides the price label.
		if (needCrytal) {
			label_word.setTexture(new ao(ScriptLib.setString(
					"尚未拥有此角色，需消耗"
							+ _Constant.player_locked[playerId]
									+ "钻石，您的钻石不足，"
					+ "是否购买优惠礼包，"
					+ "礼包内含有"
					+ PaymentLib.buyCrytal[1][0] + "钻石" + "\n", 0, 24, 0, 0,"center","#ff804000")));

			label_buy_price.setValid(true);
			((ao)label_buy_price.texture).a(""+PaymentLib.buyCrytal[1][2]);
			btn_ok.setTexture(new com.hlge.lib.b.a("buy_btn", 0));
			label_needcrytal.setValid(false);
		} else {
			label_word.setTexture(new ao(ScriptLib.setString(
					"尚未拥有此角色，消耗"
							+ _Constant.player_locked[playerId]
									+ "钻石，立即拥有！"
					+ "\n", 0, 24, 0, 0,"center","#ff804000")));

			label_buy_price.setValid(false);
			btn_ok.setTexture(new com.hlge.lib.b.a("juese_tishi",2));
			label_needcrytal.setValid(true);
		}
		PublicAni.updownTanAni(btn_ok);
		if(playerId==1){
			((com.hlge.lib.b.a) this.texture).a((short)0);
		}else{
			((com.hlge.lib.b.a) this.texture).a((short)1);
		}
	}

	public void initAni() {
		couldPoint=true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
		// When the dialog is not shown, the buy action is requested right away.
		if(!showActorLock)
		pointEvent(3);
	}

	
	/**
	 * -1 means no pending action; pointEvent accepts a new one only while it is -1, so just one
	 * action can run until logic_pointEvent resets it.
	 */
	private int pointCode=-1;
	@Override
	public void paint(q g, float parentX, float parentY) {
		// Runs on every paint, even when the form is not drawn, so a pending action still
		// completes.
		logic_pointEvent();
		if(showActorLock)
		super.paint(g, parentX, parentY);
	}

	private void logic_pointEvent(){
		if(pointCode!=-1&&couldPoint){
			if(messageformani==null||messageformani.outAniOver()){
			switch (pointCode) {

			case 2://取消
			case 3://购买
				v.a(id);
				if(pointCode==3){//购买
					if(ScriptLib.lockActor(playerId, 20, levelid)&&GameStart.uiForm!=null){
						GameStart.uiForm.updateActor(playerId, ScriptLib.myplayer.getPlayerPro(playerId, 2));
					}
				}
				if(pointCode==2){
					// Scans ids 2 down to 0 and selects the highest one whose getPlayerPro(i, 1)
					// is 1; if ids 0 and 1 qualify, id 1 is selected.
					if(!changeid){
						for(int i=2;i>=0;i--)
						if(ScriptLib.myplayer.getPlayerPro(i, 1)==1){
						playerId=i;
						if(playerId>=3)
							playerId=0;
						if(playerId<0)
							playerId=2;
						GameStart.uiForm.actorShowInfo.setActorId(playerId);
						break;
						}
					}		
				}
				if(ScriptLib.actorlock!=null){
					ScriptLib.actorlock=null;
				}
				break;
			default:
				break;
			}
			pointCode=-1;
			}
		}
	}

	public void pointEvent(int index) {
		if(pointCode==-1&&couldPoint){
			if(messageformani==null||messageformani.inAniOver()){
		i.a(LauncherListener.EFF_SELECT);
		switch (index) {

		case 3:		
			// For example, 15 diamonds against a cost of 20 sets needCrytal, so the dialog stays
			// open and payment is shown.
			if (PersonalData.personCrytalNum<_Constant.player_locked[playerId]) 
			needCrytal=true;
			else
			needCrytal=false;
			
			if(!needCrytal){
				pointCode=index;
				messageformani.outAni(_Constant.FORM_MOVE_RIGHT);	
			}else{
				// pointCode stays -1 here, so the dialog remains and can take another tap later.
				PaymentLib.showPayment(PaymentLib.CHARGE,20,-9999,false);
				buyActorLock=true;
			}
			break;
		case 2://取消

			pointCode=index;
			messageformani.outAni(_Constant.FORM_MOVE_RIGHT);	
			break;
		default:
			pointCode=-1;
			break;
		}
			}
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		switch(keyCode){
		case 4: // back key
			pointEvent(2);
			break;
		}
		// Always returns false, even after handling the back key.
		return false;
	}

	@Override
	public void recvParams(final Object... param) {
		// String.valueOf accepts either an Integer or numeric text. For param[1], any text other
		// than "true" (ignoring case) gives false.
		if (param.length > 0)
			levelid =Integer.parseInt(String.valueOf(param[0]));
		if (param.length > 1)
			changeid = Boolean.parseBoolean(String.valueOf(param[1]));
		playerId=ScriptLib.myplayer.getId();
		// needCrytal is only ever set true here and is never reset by recvParams.
		if (PersonalData.personCrytalNum < _Constant.player_locked[playerId]) 
		needCrytal=true;
		if(needCrytal&&!ScriptLib.checkPayChannelId()&&PaymentLib.gamePaymentMap.c("showlock")&&((String)PaymentLib.gamePaymentMap.a("showlock")).equals("0")){
			showActorLock=false;
		}
		showActorLock=true;
		// initComp needs playerId and needCrytal already set, and initAni must create
		// messageformani before pointEvent can use it.
		initComp();
		initAni();
		init();
	}

	@Override
	public void dispose() {
		super.dispose();
	}

}
