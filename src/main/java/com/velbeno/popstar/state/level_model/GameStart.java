/*
 * Runs the screen shown after a level is picked and before play starts. recvParams reads the level
 * id and two flags, builds the Level, may switch the player's actor, then sets up the components,
 * labels and entry animation in that order. Each paint first runs any queued button action, then a
 * one-time step after the entry animation that picks a tutorial and starts the gift-bag timer.
 * pointEvent passes button codes through the animation, couldPoint and tutorial guards. Codes 2
 * and 3 wait in pointCode until the exit animation ends, when logic_pointEvent returns to
 * selection, resumes play, or spends energy and opens GamePlay.
 */
package com.velbeno.popstar.state.level_model;

import android.view.KeyEvent;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.aa;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.e.b;
import com.hlge.lib.Config;
import com.hlge.lib.h.c;
import com.hlge.lib.h.i;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.PublicAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.obj.Level;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GiftBag_Coins;
import com.velbeno.popstar.state.SpecialGiftBox;
import com.velbeno.popstar.teach.Teach;
import com.velbeno.popstar.teach.TeachTable;

/*
 *	选关后的进入游戏界面
 */
public class GameStart extends a {
	//游戏公共数据
	public static GameStart uiForm;
	public static String FormName = "GameStart", uiName = "gamestart";
	private static int[]obest = new int[]{70,80,10};//战斗人物显示信息坐标
	private static boolean	showActorSound = true;
	
	
	public int levelId; //关卡ID
	public Level level; //关卡
	private boolean heartscale;//心是否变大
	
	private boolean openselect; //是否打开选关界面
	public ActorShowInfoLabel actorShowInfo;
	MessageFormAni messageformani;
	
	/**
	 * These are looked up by name in initComp, so they stay null until recvParams has run.
	 */
	private e comp_level_num,target_collect, target_collect_num,comp_start,comp_level;
	e comp_heart;
	
	
	boolean chooseself;
	public Teach teach;
	int teachActorIndex;
	
	private b target_particleani;


	@Override
	public void dispose() {
		super.dispose();
		// Each reference is set to null after it is released, so a second dispose call skips it.
		if(teach != null) teach.dispose();
		teach = null;
		if(target_particleani != null) com.hlge.lib.e.e.a(target_particleani);
		target_particleani = null;
		if(actorShowInfo != null) actorShowInfo.dispose();
		actorShowInfo = null;
		if(uiForm != null) uiForm = null;
	}

	@Override
	protected void initialize() {
		com.hlge.lib.e.e.a();
		if(teach == null) {
			teach = new Teach();
		}
		ScriptLib.gamePatten = 1;
		// The gift-bag timer flag stays off until logic_initcompani turns it back on after the
		// entry animation.
		GiftBag_Coins.beInformtime = false;
	}

	public GameStart(e parent) {
		super(parent);
	}

	/**
	 * Needs initComp to have run first. The level number is padded to two digits, so levelId 7
	 * shows "07" and 12 shows "12". Only game mode 0 fills in the collect target count.
	 */
	public void init() {
		updateActor(ScriptLib.myplayer.getId(),  ScriptLib.myplayer.getPlayerPro(_Constant.PLAYER_PRO_LEVEL));
		if(levelId<10)((ao)comp_level_num.texture).a("0"+levelId);
		else ((ao)comp_level_num.texture).a(levelId+"");
		switch(level.gameMode){
		case 0:
			((ao)target_collect_num.texture).a(level.collectPetNum+"");
			break;
		}
	}
	private void initAni(){
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_RIGHT);
	}
	private void initComp(){
		comp_level_num = findByName("level_num");
		comp_level_num.setTexture(new ao(ScriptLib.numberMarkup("guanqia_ready", 5, "center")));
		target_collect = this.findByName("target_collect");
		target_collect_num = this.findByName("target_collect_num");
		target_collect_num.setTexture(new ao(ScriptLib.numberMarkup("guanqia_ready", 15, "center")));
		comp_heart = this.findByName("heart");
		comp_start = this.findByName("start");
		comp_heart.setValid(false);

		actorShowInfo = new ActorShowInfoLabel(this, ScriptLib.myplayer.getId(), obest, true);
	}

	
	public void setActorTeachClear(){
		beTeach = false;
		teach.setUnCompelTeach(false, false, null);
		TeachActorPoint = 0;
		if(scaletween != null) {
			scaletween.e();
			scaletween = null;
		}
	}

	
	//跳转到游戏画面
	final void loadlevel() {
		// The point passed is the heart's bottom-right corner on screen, found by adding the form,
		// start button and heart offsets.
		com.hlge.lib.e.e.a("heart", x_2+comp_start.x_2+comp_heart.x_2+comp_heart.width, y+comp_start.y + comp_heart.y +comp_heart.height);
		// The callback queues pointCode 3 and starts the leftward exit. It also sets couldPoint
		// back to true, so logic_pointEvent can run case 3 once the exit animation has finished.
		aa.a(new 						
		e(null), 0, 0.5f).a(new TweenCallback(){
			public void onEvent(int type, BaseTween<?> source) {
				pointCode = 3;
				messageformani.outAni(_Constant.FORM_MOVE_LEFT);
				couldPoint = true;
				
			}});
	}
	
	private void loadlevelheart() {
		i.a(LauncherListener.EFF_MOVE_HEART);
		// In both branches the heart is hidden and loadlevel is called only from the last tween
		// callback, so loading waits for the heart animation to end.
		if(heartscale){
			comp_heart.setValid(true);
			comp_heart.setScale(0, 0);
			
			aa.b(comp_heart, 1.3f, 1.3f, 0.6f).a(new TweenCallback(){

				@Override
				public void onEvent(int type, BaseTween<?> source) {
					aa.b(comp_heart, 0f, 0f, 0.2f).a(new TweenCallback(){

						@Override
						public void onEvent(int type, BaseTween<?> source) {
							comp_heart.setValid(false);
							loadlevel();
							
						}});
					
				}});
		}else{
			float beginx = comp_heart.x_2;
			float beginy =  comp_heart.y;
			// These offsets cancel the form and start-button positions, which puts the heart at
			// screen point (128, 34). The tween then carries it back to its laid-out position over
			// 1 second.
			float endx = - comp_start.x_2 - x_2 +128;
			float endy = - comp_start.y -y +34;
			comp_heart.setPosition(endx, endy);
			comp_heart.setValid(true);
			
			aa.a(comp_heart,beginx, beginy, 1f).a(new TweenCallback(){
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					comp_heart.setValid(false);
					loadlevel();
					
				}});
		}
		
	}

	@Override
	public void paint(q batch, float x, float y) {
		// Queued transitions are handled before drawing, so a form that has just finished its exit
		// is switched in the same frame.
		logic_pointEvent();
		logic_initcompani();
		super.paint(batch, x, y);
		// The tutorial overlay is drawn only when v.c() reports this form's id.
		if(teach != null && v.c().id == this.id ) teach.Paint(batch);
		// showSpecial is never reset here, so the special gift box opens at most once for each
		// instance.
		if(messageformani.inAniOver() && !showSpecial){
			showSpecial = true;
			SpecialGiftBox.showSpecialGiftBox(SpecialGiftBox.SHOW_SPECIAL_BOX_SELECT_PLAYER);
		}
	}

	//出场后开始动画
	private boolean compani;
	private void logic_initcompani(){
		if(!compani){
			if(messageformani.inAniOver()){
				compani = true;	
				// Tutorial 12 is highlighted on the start button's bounds. It applies only on its
				// configured level, while it is unfinished and GameSelect is flagged beTeachFirst.
				if(level.id == TeachTable.TeachInfo[12][2] && !teach.getTeachOver(12) && ScriptLib.gameselect != null && ScriptLib.gameselect.beTeachFirst){								           
					teach.setTeach(12, comp_start.x_2+x_2, y+comp_start.y, comp_start.x_2+x_2 + comp_start.width, y+comp_start.y +comp_start.height, true, Config.CONF_SCREEN_WIDTH/2, Config.CONF_SCREEN_HEIGHT/4);	
				}else if(SaveData.openLevelIndex+1 +1== 1 && levelId == 1){			
					teach.setUnCompelTeach(true, false, comp_start);
				}
				else setActorLockTeach();
				GiftBag_Coins.beInformtime = true;
				GiftBag_Coins.startFormTime();
				
			}
		}
	}
		
	
	int pointCode = -1;
	boolean couldPoint;
	public void pointEvent(int code) {
		// Input counts only when no action is queued, the entry animation is over, couldPoint is
		// set and the actor label is not moving.
		if(pointCode == -1 && messageformani.inAniOver() && couldPoint && !actorShowInfo.beActorMove()){
			// While a tutorial is running, every code is dropped except 3 at tutorial index 4,
			// which ends that tutorial first. Tutorial 12 on level 1 lets every code through.
			if(teach.teaching && !(level.id == 1 && teach.getTeachIndex() == 12)){
				if(code != 3 || teach.getTeachIndex() != 4){
					return;
				}else{ // 人物教学
					teach.teachOver(false,null);				
				}
			}					
			switch(code){
			case 4:
				i.a(LauncherListener.EFF_SELECT);
				actorShowInfo.changePlayer(1);
				break;
			case 1:
				i.a(LauncherListener.EFF_SELECT);
				actorShowInfo.changePlayer(-1);
				break;
			case 5:
				i.a(LauncherListener.EFF_SELECT);
				actorShowInfo.pointBuy(-9999);
				GiftBag_Coins.changeForm();
				break;
			case 6:
				i.a(LauncherListener.EFF_SELECT);
				actorShowInfo.setLockUPActorMax(2);
				GiftBag_Coins.changeForm();
				break;
				case 36:case 37:case 38:{
					// Codes 36 to 38 map to actor indexes 0 to 2, so 37 picks actor 1.
					int index = code - 36;
					if(ScriptLib.showActorSound(index, false)){
						actorShowInfo.setActor(index, 0, true);
					}
				}break;
				case 3:
					i.a(LauncherListener.EFF_SELECT);
					GiftBag_Coins.changeForm();
					if(TeachActorPoint == 1)setActorTeachClear();
					// Both failure paths break while couldPoint is still true, so the player can
					// press start again after leaving ActorLock or BuyEnergy.
					if(ScriptLib.myplayer.getPlayerPro(1)<=0){//英雄锁住
						Object[] param = {levelId,chooseself};				
						v.a(ActorLock.FormName, ActorLock.uiName,param);
						break;
					}else if(ScriptLib.myplayer.energy <= 0){
						NewActivity.setMessage("当前没有体力了", true);
						v.a(BuyEnergy.FormName, BuyEnergy.uiName,new Object[]{2});
						break;
					}
					// couldPoint stays false until the delayed callback in loadlevel sets it
					// again, which stops a second start press during the heart animation.
					couldPoint = false;
					loadlevelheart();
					
					if(level.id == 1 && teach.getTeachIndex() == 12)teach.teachOver( false,null);
					teach.setUnCompelTeach(false, false, null);
					break;
				case 2:
					i.a(LauncherListener.EFF_SELECT);
					// Back leaves couldPoint set, so logic_pointEvent acts as soon as the
					// rightward exit animation ends.
					this.pointCode = code;
					messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
					teach.setUnCompelTeach(false, false, null);
					GiftBag_Coins.changeForm();
		}
			
		}
	}
	
	private void logic_pointEvent(){
		// This runs every paint, and resetting pointCode to -1 makes each queued action fire only
		// once.
		if(pointCode != -1 && couldPoint && messageformani.outAniOver()){
			switch(pointCode){
			case 2:{//返回按钮
				v.a(id);
				// openselect, the second parameter from recvParams, chooses between opening
				// GameSelect and unpausing the running game.
				if(openselect){
					v.a(GameSelect.FormName, GameSelect.uiName, true, new Object[]{false,false});
					if(level !=null) level = null;
				}else{
					if(ScriptLib.gameplay!=null && ScriptLib.gameplay.gamemanager !=null) {
						ScriptLib.gameplay.gamemanager.dogame = true;
						ScriptLib.gameplay.setPause(false);
					}

				}	
				if(ScriptLib.gameselect != null) ScriptLib.gameselect.initAni();
			}break;
			case 3:{
				// Energy is spent only here, after the exit animation, and the player record is
				// then saved.
				ScriptLib.myplayer.calEnergy(-1);
				SaveData.setDB("player");
				c.a();
				
				v.a(id);
				// The old game manager is exited and cleared before GamePlay opens with this
				// Level.
				if(ScriptLib.gameplay!=null && ScriptLib.gameplay.gamemanager !=null) {
					ScriptLib.gameplay.gamemanager.exit();
					ScriptLib.gameplay.gamemanager  =null;
				}
				v.a(GamePlay.FormName, GamePlay.uiName, true, new Object[]{level});					
			}break;
			}
			pointCode = -1;
		}
	}
	//更新数据
	public void updateActor(int actorIndex,int level){
		actorShowInfo.updateActor(actorIndex, level);
	}

	@Override
	public void recvParams(Object... params) {
		//第一个参数是levelID
		if(params.length > 0)levelId = Integer.parseInt(String.valueOf(params[0]));
		level = new Level(levelId, false);
		if(params.length > 1)openselect = Boolean.valueOf(String.valueOf(params[1]));
		if(params.length > 2)heartscale = Boolean.valueOf(String.valueOf(params[2]));
		SaveData.curLevelId = levelId -1;
		// teachActorIndex keeps the forced actor, or the current one, so setActorLockTeach can
		// tell whether the player has since switched actors.
		int actor = useUnLockPlayer(levelId);
		if(actor != -1)teachActorIndex = actor;
		else teachActorIndex = ScriptLib.myplayer.getId();
		if(actor != -1)ScriptLib.myplayer.setId(actor);
		// This must follow setId, because initComp builds the actor label from the player's
		// current id.
		initComp();
		init();
		initAni();
		ScriptLib.showActorSound(ScriptLib.myplayer.getId(), false);
		
	}
	
	/**
	 * Returns -1 unless the "showactor" pay check or libtest passes. On levels 2, 6 and 10, actor
	 * 2 is preferred and then actor 1, using the first whose property 1 is 0. Levels 3, 7 and 11
	 * try actor 1 first. For example, level 6 with property 1 nonzero for actor 2 and zero for
	 * actor 1 returns 1.
	 */
	public static int useUnLockPlayer(int levelId){
		if(PaymentLib.checkShowPayDialog("showactor") || ScriptLib.libtest){
			switch(levelId){
				case 2:case 6:case 10:
					if(ScriptLib.myplayer.getPlayerPro(2, 1) == 0)return 2;
					else if(ScriptLib.myplayer.getPlayerPro(1, 1) == 0)return 1;
					else break;
			case 3:case 7:case 11:
				if(ScriptLib.myplayer.getPlayerPro(1, 1) == 0)return 1;
				if(ScriptLib.myplayer.getPlayerPro(2, 1) == 0)return 2;
			}
		}
		return -1;
	}
	
	
	
	
	//---------------------------------教学	
	boolean beTeach = true;
	boolean showSpecial;
	int TeachActorPoint = 0;
	/**
	 * The buy button breathes whenever the chosen actor's level is below 5. On levels 2, 3, 6, 7,
	 * 10 and 11, with the forced actor still chosen and property 1 at zero, TeachActorPoint
	 * becomes 1 and the hint points at start. On other levels below 12, a level under 5 with a
	 * positive property 1 gives TeachActorPoint 2 and points at the buy button.
	 */
	public void setActorLockTeach(){
		int chooseId = ScriptLib.myplayer.getId();
		int chooseId_lock = ScriptLib.myplayer.getPlayerPro(chooseId, 1);
		int chooseId_level = ScriptLib.myplayer.getPlayerPro(chooseId, 2);
		if(scaletween != null) {
			scaletween.e();
			scaletween = null;
		}
		
		if(chooseId_level<5) {
			actorShowInfo.btn_buy.setScale(1, 1);
			scaletween = PublicAni.breathAni(actorShowInfo.btn_buy, 0.5f);
		}
		if(beTeach && levelId != 1 && levelId<=11 && PaymentLib.checkShowPayDialog("showactor")){
			if(chooseId != teachActorIndex){
				teach.setUnCompelTeach(false, false, null);
				TeachActorPoint = 0;
			}else if(levelId == 2 || levelId == 3 || levelId == 6 ||levelId == 7 ||levelId == 10|| levelId == 11){
				if(chooseId_lock>0){
					teach.setUnCompelTeach(false, false, null);
					TeachActorPoint = 0;
					if(scaletween != null) {
						scaletween.e();
						scaletween = null;
					}
				}else{
					TeachActorPoint = 1;
					comp_start.setScale(1, 1);
					teach.setUnCompelTeach(true, false, comp_start);
					if(scaletween != null) {
						scaletween.e();
						scaletween = null;
					}
					scaletween = PublicAni.breathAni(comp_start, 0.5f);
				}
			}else if(chooseId_level<5 && chooseId_lock>0){
				TeachActorPoint = 2;
				actorShowInfo.btn_buy.setScale(1, 1);
				teach.setUnCompelTeach(true, false, actorShowInfo.btn_buy);
				if(scaletween != null) {
					scaletween.e();
					scaletween = null;
				}
				scaletween = PublicAni.breathAni(actorShowInfo.btn_buy, 0.5f);
				
			}else{
				teach.setUnCompelTeach(false, false, null);
				TeachActorPoint = 0;
				if(scaletween != null) {
					scaletween.e();
					scaletween = null;
				}
			}

		}
	}
	/**
	 * Before a new breathing tween is stored, e() is called on the old one and the field is
	 * cleared, so only one is kept here.
	 */
	g scaletween;
	
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		GiftBag_Coins.startFormTime();
		// Touches are ignored before initialization and once the exit animation has started.
		if(messageformani == null || messageformani.out )return false;
		if(!teach.teaching ){
			if(couldPoint){
				actorShowInfo.onTouchDown(x,y);
			}
		}
		return super.touchDown(x, y, pointer, button );
	}
	
	@Override
	public boolean touchDragged(int x,int y,int pointer){
		GiftBag_Coins.startFormTime();
		if(pointCode != -1 || !messageformani.inAniOver()  || !couldPoint)return false;
		actorShowInfo.onTouchDragged(x,y);
		return false;
	}
	
	
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		GiftBag_Coins.startFormTime();
		if(messageformani == null || messageformani.out )return false;
		if(couldPoint && !teach.teaching)actorShowInfo.onTouchUpForm(x,y);
		
		boolean result = super.touchUp(x, y, pointer, button );
		// The touch-up is reported to GiftBag_Coins only while input is enabled.
		if(couldPoint)GiftBag_Coins.setPointForm(2, -9999, 1);
		return result;
			
	}
	

	@Override
	public boolean keyDown(int keycode) {
		// 4 是返回键
		if(keycode == KeyEvent.KEYCODE_BACK)pointEvent(2);
		return super.keyDown(keycode );
	}
	
	
}
