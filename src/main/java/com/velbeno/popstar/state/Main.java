/*
 * Drives the game's main menu screen. recvParams reads the entry flags, looks up and hides the
 * menu widgets in initComp, then calls initAni, which starts a half-second timer. On first entry
 * the timer starts the bear intro; otherwise it opens the Choose form. Each frame, paint calls
 * logic_initani to move through the bear intro, the button intro and the reveal of the widgets.
 * After the intro, paint polls the seven-day reward, the center reward prompt, fireworks and the
 * online count. pointEvent dispatches button indices, guarded by couldPoint, initani and a
 * one-second click lock.
 */
package com.velbeno.popstar.state;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.effect.EffectManager;
import com.hlge.lib.form.Form;
import com.hlge.lib.form.FormManager;
import com.hlge.lib.motion.Motion;
import com.hlge.lib.ui.AnimationTexture;
import com.hlge.lib.ui.Animator;
import com.hlge.lib.ui.Component;
import com.hlge.lib.ui.FrameTexture;
import com.hlge.lib.ui.TextTexture;
import com.hlge.lib.util.Audio;
import com.hlge.lib.util.RandomUtil;
import com.hlge.lib.util.SaveData;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.ServerData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameFight;
import com.velbeno.popstar.state.classic_model.GameForm;
import com.velbeno.popstar.state.classic_model.Resume;
import com.velbeno.popstar.state.classic_model.SaveGameRun;
import com.velbeno.popstar.state.level_model.GamePattenLock;
import com.velbeno.popstar.state.level_model.GameSelect;
import com.velbeno.popstar.state.level_model.OnLineReward;
import com.velbeno.popstar.teach.Teach;
import com.velbeno.popstar.teach.TeachTable;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

public class Main extends Form {
	public static String FormName = "Main";
	public static String uiName = "main";
	private Component lucky, play, shop, challenage, level, main_center, changenum, label_reward,
			main_exit, activityCenter, vipbtn, email;
	Component online_num;
	private Component mainForm;
	/**
	 * Filled from btnnams in the same order, so index 0 is the options toggle and indices 1 to 4
	 * match the BTN_ constants below.
	 */
	public Component[] main_btn = new Component[5];
	private String[] btnnams = { "main_move", "main_option", "helpBtn", "moreGameBtn", "_kefu" };
	private boolean initvip, updatelinenum, initFirst;
	Component comp_main_bear, comp_main_btn;
	boolean initani, click, initFormani, initBtnani, ismove;
	private static boolean FirstEnterGame = true;// 首次进入游戏，
	public Component btn_360btn;
	private boolean isShowMore = false;
	private boolean isShowKefu = false;// 是否显示客服
	private boolean isshowkefu = false;
	private boolean finger = ServerData.showFinger;
	int action = 5;

	/**
	 * Indices into main_btn. BTN_HELP equals 2, which is also the pointEvent case for the exit
	 * prompt, and keyDown relies on that.
	 */
	public static int BTN_MUSIC = 1, BTN_HELP = 2, BTN_MORE = 3, BTN_KEFU = 4;

	public Component label_email, label_email_num;

	public Main(Form parent) {
		super(parent);
	}

	/**
	 * Hides the bear so it stays invisible until the intro action is played. The menu music starts
	 * at once, without waiting for the timer.
	 */
	private void initAni() {
		initani = true;
		comp_main_bear.setValid(false);

		// The component only carries the timer; the callback is what matters. On first entry it
		// reveals the menu and starts the bear intro, otherwise it opens Choose (which starts it).
		Animator
				.create(new Component(null), 0, 0.5f)
				.setCallback(new TweenCallback() {
					public void onEvent(int eventType, BaseTween<?> source) {
						if (initFirst) {
							initCompAni();
							initFormani = true; comp_main_bear.setValid(true); ((AnimationTexture) comp_main_bear.texture).playAction(0, false);
						} else {
							FormManager.show(Choose.FormName, Choose.uiName, new Object[] {
									Boolean.valueOf(initStartAni),
									Boolean.valueOf(false) });
						}
					}
				});

		Audio.playMusic(LauncherListener.MAIN_BACK);
	}

	/**
	 * Must run before initAni, because the timer callback and logic_initani use comp_main_bear and
	 * comp_main_btn. Most widgets are hidden here and shown later by initCompAni.
	 */
	private void initComp() {
		play = findByName("play");
		challenage = findByName("challenage");
		level = findByName("level");
		online_num = findByName("online_num");

		label_reward = findByName("label_reward");
		online_num.setValid(false);
		label_reward.setValid(false);

		changenum = findByName("main_activeNum");
		changenum.setValid(false);

		lucky = findByName("lucky");
		lucky.setValid(false);

		shop = findByName("main_shop");
		shop.setValid(false);

		for (int i = 0; i < main_btn.length; i++) {
			main_btn[i] = findByName(btnnams[i]);
			main_btn[i].setValid(false);
		}
		vipbtn = findByName("vipbtn");
		vipbtn.setValid(false);

		main_center = findByName("person_center");
		main_center.setValid(false);
		
		activityCenter = findByName("activityCenter");
		activityCenter.setValid(false);

		comp_main_bear = findByName("main_bear");
		comp_main_bear.setTexture(new AnimationTexture("24"));

		comp_main_btn = findByName("main_btn");
		comp_main_btn.setTexture(new AnimationTexture("24"));
		comp_main_btn.setValid(false);

		main_exit = findByName("main_exit");
		main_exit.setValid(false);

		btn_360btn = findByName("360btn");
		btn_360btn.setValid(false);

		// The four listed channel ids hide the customer-service button. main_btn_move skips
		// BTN_KEFU while isShowKefu is false.
		if (SdkAPI.getChannelId().equals("1000000")
				|| SdkAPI.getChannelId().equals("2000000")
				|| SdkAPI.getChannelId().equals("3000000")
				|| SdkAPI.getChannelId().equals("0001582")) {
			isShowKefu = false;
		} else {
			isShowKefu = true;
		}
		// Gates the BTN_MORE button in main_btn_move in the same way.
		isShowMore = PaymentJoy.getInstance(NewActivity.instance).isHasMoreGame()
				|| ScriptLib.GameTest;

		email = findByName("btn_email");
		email.setValid(false);

		label_email = findByName("label_email");
		label_email_num = findByName("label_email_num");

		// Gives the label a TextTexture, because updateEmailNum later casts to TextTexture to set
		// the count.
		label_email_num
				.setTexture(new TextTexture(ScriptLib.numberMarkup("fenmian", 12, "center")));
		label_email.setValid(false);
	}

	private boolean showactivity;
	boolean couldPoint;

	/**
	 * Reveals the menu widgets. It is reached from the first-entry timer callback in initAni and
	 * again from logic_initani when the button intro ends.
	 */
	final void initCompAni() {
		main_center.setValid(true);
		changenum.setValid(true);
		lucky.setValid(true);
		shop.setValid(true);
		online_num.setValid(true);

		// Shows a placeholder online count drawn from RandomUtil between 60000 and 60010 until
		// updateOnLineNum replaces it with server figures.
		int num = RandomUtil.nextInt(60000, 60010);
		online_num.setTexture(new TextTexture(ScriptLib.setString("在线" + num + "人", 0, 22, 0, 0,
				"left", ScriptLib.COLOR_WHITE_)));

		email.setValid(true);

		// On channel 1000000 the activity center stays hidden, and lucky and main_center move to x
		// 205 and 395. showactivity stays false, so paint never draws the server activity picture
		// there.
		if (SdkAPI.getChannelId().equals("1000000")) {
			activityCenter.setValid(false);
			lucky.setPosition(205, lucky.y);
			main_center.setPosition(395, main_center.y);
			showactivity=false;

		} else {
			activityCenter.setValid(true);
			showactivity=true;
			
		}

		// With options closed, entry 0 hides buttons 1 to 4 and stacks them at button 0's y, ready
		// for the expand tween.
		main_btn[0].setValid(true);
		main_btn_move(0);

		((FrameTexture) main_btn[BTN_MUSIC].texture).setFrame(
				(byte) 4,
				(short) (Audio.soundOn ? 0 : 1));
		vipbtn.setValid(true);
		vipbtn.setTexture(new AnimationTexture("24"));
		((AnimationTexture) vipbtn.texture).playAction(4, false);
		// paint sees this flag and, once action 4 finishes, switches vipbtn to looping action 5.
		// rewardani does the same for label_reward, from action 6 to action 7.
		initvip = true;

		main_exit.setValid(true);
		label_reward.setValid(true);
		label_reward.setTexture(new AnimationTexture("24"));
		((AnimationTexture) label_reward.texture).playAction(6, false);
		rewardani = true;
		updateEmailNum();
		
		// On later entries the online count is refreshed now. On first entry, logic_showgetreword
		// requests it once the center data arrives.
		if (!initFirst) {
			updatelinenum = true;
		}
		// FirstEnterGame is static and persisted in SaveData. Once the stored value is false, the
		// tutorial below is never created again.
		if (FirstEnterGame && SaveData.has("FirstEnterGame"))
			FirstEnterGame = SaveData.getBoolean("FirstEnterGame");
		// The flag is saved as false as soon as the tutorial is created, so the tutorial runs at
		// most once even if the player leaves it unfinished.
		if (teach == null && FirstEnterGame) {
			teach = new Teach();
			teach.setUnCompelTeach(true, false, level);
			FirstEnterGame = false;
			SaveData.putBoolean("FirstEnterGame", FirstEnterGame);
			SaveData.save();
		}
		GiftBag_Coins.beInformtime = true;
		GiftBag_Coins.startFormTime();
	}

	boolean initStartAni;
	boolean rewardani;

	/**
	 * Called at the start of every paint as a two-stage state machine. When bear action 0 ends,
	 * the bear loops action 1 and the button bar plays its intro (8 if the pattern is locked, else
	 * 2). When that ends, the bar loops 9 or 3, clicks are enabled and the widgets are revealed.
	 * initFormani is set true only in the first-entry timer branch, so on other entries this chain
	 * does not advance.
	 */
	private void logic_initani() {
		if (initani) {
			if (initFormani && ((AnimationTexture) comp_main_bear.texture).isFinished()) {
				initFormani = false;
				((AnimationTexture) comp_main_bear.texture).playAction(1, true);
				initBtnani = true;
				comp_main_btn.setValid(true);
				if(GamePattenLock.gamePattenLock){
					((AnimationTexture) comp_main_btn.texture).playAction(8, false);
				}else{
					((AnimationTexture) comp_main_btn.texture).playAction(2, false);
				}
			} else if (initBtnani && ((AnimationTexture) comp_main_btn.texture).isFinished()) {
				initBtnani = false;
				initani = false;
				couldPoint = true;
				if(GamePattenLock.gamePattenLock){
					((AnimationTexture) comp_main_btn.texture).playAction(9, true);
				}else{
					((AnimationTexture) comp_main_btn.texture).playAction(3, true);
				}
				initCompAni();
				NewActivity.loadingani.init();
			}
		}
	}
	/**
	 * Runs only on first entry, after the intro, after showSevenDayReward has finished its step,
	 * and while Main is the top form. It consumes isGetCenterKeyData once. Index 1 shows GetReward
	 * with argument 0 if the pay dialog check passes; otherwise a center prompt is shown. The
	 * index is then reset to 0.
	 */
	private void logic_showgetreword(){
		if (initFirst && !initani && showSevenDayOver
				&& FormManager.getCurrent() == this) {
			if (ScriptLib.isGetCenterKeyData) {
					ScriptLib.isGetCenterKeyData = false;
					updatelinenum = true;
					if (ScriptLib.showCenterFormIndex == 1
							&& (PaymentLib.checkShowPayDialog("showactor")|| ScriptLib.libtest)) {
						FormManager.show(GetReward.FormName,GetReward.uiName,new Object[] { Integer.valueOf(0) });
				} else {
					ScriptLib.showCenterPrompt();
				}
					ScriptLib.showCenterFormIndex = 0;
			}
		}
	}

	/**
	 * entry 0 collapses the column, entry 1 expands it and entry 2 tweens it back. In entry 1, op
	 * counts only the buttons that are shown, so hidden ones leave no gap. For example, with
	 * isShowMore false, the music button goes to +80, help to +160 and kefu to +240 from button
	 * 0's y.
	 */
	final void main_btn_move(int entry) {
		if (entry == 0) {
			if (!isShowOption) {
				for (int i = 1; i < main_btn.length; i++) {
					main_btn[i].setValid(false);
					main_btn[i].setPosition(main_btn[i].posX, main_btn[0].y);
				}
			}
		} else if (entry == 1) {
			int op = 1;
			for (int i = 1; i < main_btn.length; i++) {
				if (i == BTN_MORE && !isShowMore)
					continue;
				if (i == BTN_KEFU && !isShowKefu)
					continue;

				main_btn[i].setValid(true);

				Motion.moveTo(main_btn[i], main_btn[i].posX,
						main_btn[0].y + OPTION_DIS * op++, 1, aurelienribon.tweenengine.a.a.c);
			}
		} else if (entry == 2) {
			for (int i = 1; i < main_btn.length; i++) {
				if (i == BTN_MORE && !isShowMore)
					continue;
				if (i == BTN_KEFU && !isShowKefu)
					continue;
				main_btn[i].setValid(true);
				Motion.moveTo(main_btn[i], main_btn[i].posX, main_btn[0].y,
						1, aurelienribon.tweenengine.a.a.c);
			}
		}

		// After the one-second tween, ismove is cleared so case 52 can toggle again.
		// main_btn_move(0) then hides the column only if it was just closed, because it does
		// nothing while isShowOption is true.
		if (entry == 1 || entry == 2) {
			Animator.create(new Component(null), 0, 1f).setCallback(new TweenCallback() {

						public void onEvent(int eventType, BaseTween<?> source) {
							ismove = false;
							main_btn_move(0);
						}
					});
		}
	}

	private boolean isShowOption;
	int OPTION_DIS = 80;

	/**
	 * Ignored until the intro has enabled couldPoint. Any accepted point clears the tutorial hint.
	 * click() then blocks further presses for one second, so a double tap triggers only one
	 * action.
	 */
	public void pointEvent(int index) {
		if (couldPoint && !initani) {
			if (teach != null)
				teach.setUnCompelTeach(false,false,null);
			GiftBag_Coins.setPointForm(39, -9999,-1);
			if (!click) {
				click();
				Audio.playSound(LauncherListener.EFF_SELECT);
				switch (index) {
				case 39:
					if (PaymentJoy.getInstance(NewActivity.instance)
							.isHasMoreGame()
							|| isShowMore) {
						PaymentJoy.getInstance(NewActivity.instance)
								.preEntryMenu(NewActivity.instance);
					}
					break;
				case 2:
					Audio.playSound(LauncherListener.EFF_SELECT);
					main_cancle();
					break;
				case 52:
					if (!ismove) {
						ismove = true;
						// The ismove check above stops a new toggle while the one-second move
						// tween is still running.
						if (isShowOption) {
							isShowOption = false;
							main_btn_move(2);

						} else {
							isShowOption = true;
							main_btn_move(1);
						}
					}

					break;
				case 40:
					GiftBag_Coins.changeForm();
					// The lock blocks entry only when ScriptLib.pattenlock is not set. Case 47
					// repeats the same check.
					if(ScriptLib.pattenlock != true){
						if(GamePattenLock.gamePattenLock==true){
							NewActivity.setMessage("模式未解锁，无法进入", true);
							break;
						}
					}
					SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 39, "对战模式", null);
					// The music prompt is shown at most once, because isShowMusic is set true. The
					// argument 3 (1 for classic mode, 2 for level mode) tells Music which mode was
					// chosen.
					if (!ScriptLib.isShowMusic && !Audio.musicOn) {
						FormManager.show(Music.FormName, Music.uiName,
								new Object[] { false, Integer.valueOf(3) });
						ScriptLib.isShowMusic = true;
					} else {
						FormManager.show(GameFight.FormName, GameFight.uiName);
					}
					
					break;
				case 41:
					SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 39, "VIP特权", null);
					FormManager.show(GetReward.FormName, GetReward.uiName,
							new Object[] { Integer.valueOf(1) });
					break;

				case 42:
					FormManager.show(GameHelp.FormName, GameHelp.uiName);
					break;

				case 43://活动中心
					SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 39, "活动中心", null);
					NewActivity.openMsg(21);
					break;

				case 44:
					// Both flags are flipped separately, so if they ever differ they stay
					// different. The icon follows soundOn, while starting or stopping the music
					// follows musicOn.
					Audio.soundOn = !Audio.soundOn;
					Audio.musicOn = !Audio.musicOn;
					((FrameTexture) main_btn[BTN_MUSIC].texture).setFrame(
							(byte) 4,
							(short) (Audio.soundOn ? 0 : 1));
					if (!Audio.musicOn)
						Audio.stopMusic();
					else
						Audio.playMusic(LauncherListener.MAIN_BACK);
					break;

				case 45:
					SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 39, "兑换码", null);
					ScriptLib.getCDKey();
					break;

				case 46:
					SdkAPI.showKefu();
					break;
				case 50://个人中心
					SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 39, "个人中心", null);
					FormManager.show(GameCenter.FormName, GameCenter.uiName);
					break;
				case 51:
					NewActivity.openMsg(25);
					SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 39, "邮件", null);
					break;
				case 47:
					GiftBag_Coins.changeForm();
					if(ScriptLib.pattenlock != true){
						if(GamePattenLock.gamePattenLock==true){
							NewActivity.setMessage("模式未解锁，无法进入", true);
							break;
						}
					}
					SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 39, "经典模式", null);
					ScriptLib.gamePatten = 0;
					// A saved classic game sends the player to Resume instead of a new game.
					if (SaveGameRun.getGameScore() != null) {
						FormManager.show(Resume.FormName, Resume.uiName);
					} else {
						if (!ScriptLib.isShowMusic && !Audio.musicOn) {
							FormManager.show(Music.FormName, Music.uiName,
									new Object[] { false, Integer.valueOf(1) });
							ScriptLib.isShowMusic = true;
						} else {
							Audio.playSound(LauncherListener.EFF_START);
							// Main closes itself before showing the game, so it goes through
							// recvParams again when it is shown next.
							FormManager.close(id);
							FormManager.show(GameForm.FormName, GameForm.uiName, true,
									new Object[] { false });
						}
					}
					break;
				case 53:
					SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 39, "关卡模式", null);
					GiftBag_Coins.changeForm();
					ScriptLib.gamePatten = 1;
					if (!ScriptLib.isShowMusic && !Audio.musicOn) {
						FormManager.show(Music.FormName, Music.uiName,
								new Object[] { false, Integer.valueOf(2) });
						ScriptLib.isShowMusic = true;
					} else {
						couldPoint = false;
						// couldPoint is cleared so no further menu press is handled while Main is
						// closing.
						FormManager.close(id);
						FormManager.show(GameSelect.FormName, GameSelect.uiName, true,
								new Object[] { false });
					}
					break;
				case 48:
					SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 39, "游戏商城", null);
					FormManager.show(Shop.FormName, Shop.uiName);
					break;
				case 54:
					FormManager.show(PersonInformation.FormName, PersonInformation.uiName);
					break;
					
					
				case 49:
					SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 39, "幸运转盘", null);
					FormManager.show(Lucky.FormName,Lucky.uiName);
					break;
				}
			}
		}

	}

	/**
	 * The Component exists only to carry the one-second timer whose callback releases the click
	 * lock.
	 */
	public void click() {
		click = true;
		Animator.create(new Component(null), 0, 1f).setCallback(new TweenCallback() {

			public void onEvent(int eventType, BaseTween<?> source) {
				click = false;
			}
		});
	}

	private int pointCode = -1;

	@Override
	public boolean keyDown(int code) {

		// The back key is sent to index 2, which is the exit prompt case and not help. The key is
		// still passed on to the superclass.
		if (code == KeyEvent.KEYCODE_BACK) {
			pointEvent(Main.BTN_HELP);
		}
		return super.keyDown(code);
	}

	@Override
	public boolean touchUp(int ex, int ey, int pointer, int button) 
	{
		// Each touch release restarts the GiftBag_Coins form timer, while pointEvent calls
		// setPointForm with -1 instead of 1.
		boolean bRet = super.touchUp(ex, ey, pointer, button);
		GiftBag_Coins.setPointForm(39, -9999,1);
		GiftBag_Coins.startFormTime();
		return bRet;
	}

	@Override
	public void initialize() {
		GiftBag_Coins.beInformtime = false;
	}

	/**
	 * args[0] and args[1] pass through String.valueOf and Boolean.valueOf, so a Boolean or the
	 * string "true" both work and anything else counts as false. Missing arguments leave the
	 * earlier values.
	 */
	@Override
	public void recvParams(Object... args) {
		if (args.length > 0)
			initFirst = Boolean.valueOf(String.valueOf(args[0]));
		if (args.length > 1)
			initStartAni = Boolean.valueOf(String.valueOf(args[1]));
		// Selects payment SMS index 1 for CT or channel 0002160, and 0 otherwise.
		if((PaymentJoy.isCT())||(SdkAPI.getChannelId().equals("0002160"))){
			PaymentLib.payment_SMS_Index = 1;
		}else{
			PaymentLib.payment_SMS_Index = 0;
		} 
		initComp();
		initAni();
		if(ScriptLib.gameForm != null){
			ScriptLib.gameForm = null;
		}
		TeachTable.dispose();
		setClickable(true);
	}

	@Override
	public void paint(q batch, float x, float y) {
		// State changes run before drawing, so a finished intro action switches within the same
		// frame. Everything after this waits until initani is false.
		logic_initani();
		super.paint(batch, x, y, false);

		if (NewActivity.loadingani != null)
			NewActivity.loadingani.Paint(batch);
		_paint_sons(batch, x, y);
		if (!initani) {
			showSevenDayReward();
			logic_showgetreword();

			updateYanHua();
			updateOnLineNum();

			if (vipbtn.isValid() && vipbtn.texture != null) {

				if (initvip) {
					if (((AnimationTexture) vipbtn.texture).isFinished()) {
						((AnimationTexture) vipbtn.texture).playAction(5, true);
						initvip = false;
					}
				}
			}

			// When the server supplies activity art, the activityCenter widget is hidden and the
			// picture is drawn centered on its bounds, at posX + width/2 and y + height/2.
			if (showactivity&&ServerData.showactivity&& ServerData.Activity != null) {
				if(activityCenter.isValid()){
					activityCenter.setValid(false);
				}
				ServerData.showActivityPic(batch,
						activityCenter.posX + activityCenter.width / 2,
						activityCenter.y + activityCenter.height / 2);
			}
			if (label_reward.isValid() && rewardani
					&& label_reward.texture != null) {
				if (((AnimationTexture) label_reward.texture).isFinished()) {
					rewardani = false;
					((AnimationTexture) label_reward.texture).playAction(7, true);
				}
			}

			if (teach != null)
				if (FormManager.getCurrent() == this)
					teach.Paint(batch);
		}
	}

	private boolean showSevenDayOver;
	/**
	 * Static, so it is shared with other code that reads or resets whether the seven-day form is
	 * showing.
	 */
	static public boolean showingSevenDayReward = false;

	/**
	 * test starts as false, so the else path runs. On the first frame with center data it marks
	 * networking handled and either shows NetworkingReward when there is no internet or
	 * initializes the operator. On a later frame it shows SevenDayReward if a reward is due and
	 * showCenterFormIndex is non-zero. It then sets showSevenDayOver, which lets
	 * logic_showgetreword run.
	 */
	private void showSevenDayReward() {
		if (initFirst) {
			if (!initani && !showingSevenDayReward) {
				if (test) {
					if (SevenDayReward.canReward()||SevenDayReward.debug) {
						FormManager.show("SevenDayReward",
								"sevenDayReward");
						showingSevenDayReward = true;
					}
					showSevenDayOver = true;
				} else {
					if (ScriptLib.isGetCenterKeyData) {
						if (!NetworkingReward.showNetworkingreward) {
							NetworkingReward.showNetworkingreward = true;
							if (!PaymentJoy
									.IsHaveInternet(NewActivity.instance)) {
								FormManager.show(NetworkingReward.FormName, NetworkingReward.uiName);
							} else {
								PaymentJoy
										.initOperator(NewActivity.instance);
							}
						} else {
							if (!showSevenDayOver||SevenDayReward.debug) {
								if (!SevenDayReward.canReward() ||ScriptLib.showCenterFormIndex == 0) {
									showingSevenDayReward = false;
								}else{
									FormManager.show("SevenDayReward",
											"sevenDayReward");
								}
								showSevenDayOver = true;
							}
						}
					}
				}
			}
		}
	}

	boolean test = false;

	@Override
	public void resume() {
		super.resume();
	}

	int spaceTime = 0, YanHuaNum = 0, spaceTime_Lun = 0;

	boolean isspacetime = false;

	/**
	 * Counts in frames while the current form is named "main". After 381 frames a burst starts.
	 * Within a burst, a firework fires when spaceTime is 0, and spaceTime cycles through 0 to 60,
	 * so the interval is 61 frames. After 5 fireworks the burst ends with spaceTime left at 1, so
	 * the next burst's first firework waits for the counter to wrap.
	 */
	public void updateYanHua() {

		if (FormManager.getCurrent() != null&&FormManager.getCurrent().name.equals("main")) {
			spaceTime_Lun++;
			if (spaceTime_Lun > 380) {
				isspacetime = true;
				spaceTime_Lun = 0;
			}
			if (isspacetime) {
				if (spaceTime == 0) {
					showYanHua();
					YanHuaNum++;
					if (YanHuaNum >= 5) {
						YanHuaNum = 0;
						isspacetime = false;
					}
				}
				spaceTime++;
				if (spaceTime > 60) {
					spaceTime = 0;
				}
			}
		}
	}

	String[] names = { "new_ddt1", "new_ddt2", "new_ddt3", "new_ddt4",
			"new_ddt5", "new_ddt6", "new_ddt7", "new_ddt8", "new_yun1",
			"new_yun2" };

	/**
	 * Plays the effect at a position from ScriptLib.random(0, 480) and ScriptLib.random(0, 300).
	 * The sound is played from an Animator callback rather than directly.
	 */
	public void showYanHua() {
		EffectManager.play("color", ScriptLib.random(0, 480), ScriptLib.random(0, 300));
		Animator.create(new Component(null), 1, 0.05f).setCallback(new TweenCallback() {

			public void onEvent(int eventType, BaseTween<?> source) {
				Audio.playSound(LauncherListener.EFF_FIRE_LOTS);
			}
		});

	}

	/**
	 * Runs once for each request flag, on a new thread. It adds the counts returned for "11" and
	 * "1". Only the first result is compared with "fail"; any parse or other exception is
	 * swallowed, which leaves the previous text.
	 */
	public void updateOnLineNum() {

		if (updatelinenum) {
			updatelinenum = false;
			new Thread() {
				public void run() {
					try {
						String nonghangresult = ServerData.getPersonNum("11");
						String dianxinresult = ServerData.getPersonNum("1");
						if (!nonghangresult.equals("fail")) {
							int result = Integer.parseInt(nonghangresult)
									+ Integer.parseInt(dianxinresult);

							if (ScriptLib.main != null && online_num != null) {
								online_num
										.setTexture(new TextTexture(ScriptLib.setString(
												"在线" + result + "人",
												0,
												22,
												0,
												0,
												"left",
												ScriptLib.COLOR_WHITE_)));
							}
						}

					} catch (Exception e) {
					}
				}
			}.start();
		}
	}

	/**
	 * Exit goes through the payment SDK's exit flow. Its callback records the end time for the
	 * online reward and then ends the process.
	 */
	private void main_cancle() {
		PaymentJoy.getInstance(NewActivity.instance).preExitGame(NewActivity.instance, new Runnable() {
			@Override
			public void run() {
				/*记录退出游戏的时间*/
				OnLineReward.setEndTime();
				System.exit(0);
			}
		});
	}

	@Override
	public void dispose() {
		// Clears the tutorial and the global ScriptLib.main reference, so the online-count thread
		// stops updating the label.
		super.dispose();
		if (teach != null)
			teach.dispose();
		teach = null;
		if (ScriptLib.main != null)
			ScriptLib.main = null;
	}

	private Teach teach;

	/**
	 * Reads the unread mail count on a new thread. The label is shown only when the count is above
	 * 0 and is never hidden here; initComp hides it again on each entry.
	 */
	public void updateEmailNum() {
		new Thread() {
			public void run() {
				try {
					int emailNum = SdkAPI.getNeverReadMailNum();
					if (emailNum>0) {
						label_email.setValid(true);
						((TextTexture) label_email_num.texture).setText((""+emailNum));
					}
				} catch (Exception e) {
				}
			}
		}.start();
	}
}
