/*
 * Drives a mode-selection screen that fills player profile labels, plays a short intro animation,
 * offers a one-time crystal reward and routes taps to the PK or Rank forms. initialize runs
 * initComp, init and initAni in that order, because init writes textures onto the components that
 * initComp looks up. Each paint call first runs the pending-tap, VIP-particle and intro steps,
 * then paints the form and the reward overlay on top. A tap accepted by pointEvent waits in
 * pointCode until the exit animation of messageformani finishes, and the flags fightaniover and
 * showRewardCrytal decide which taps are accepted at all.
 */
package com.velbeno.popstar.state.classic_model;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.am;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.h.c;
import com.hlge.lib.h.i;
import com.hlge.lib.h.j;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.ServerData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.BattleBtn;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GiftBag_Crytals;
import com.velbeno.popstar.state.PersonHead;

public class GameFight extends a {

	public static String FormName = "GameFight";
	public static String uiName = "gamefight";

	/**
	 * When false, init skips the intro animation and shows the mode labels at once.
	 */
	public static boolean showFightAni = true;// 是否要显示对战UI动画

	/**
	 * Static, so it is shared by every instance; set after the reward is claimed, stored under the
	 * key "rewardCrytal" and reloaded in initialize.
	 */
	public static boolean rewardCrytal = false;// 是否已领取过钻石奖励
	/**
	 * Crystals granted on claim; the same value is drawn on label_num.
	 */
	public static int REWARD_CRYTAL = 10;

	public e label_player_head, label_player_vip;

	private e label_player_name_bg, label_player_name, label_player_id_bg, label_player_id, label_player_lv_bg,
			label_player_lv, label_player_grade_bg, label_player_grade, label_fight_ani;

	public e person_crytal_num;

	private e label_rank, label_pk;

	e person_rank_num, person_pk_num;

	private e fight_ENpk;

	private e fight_ENrank;

	private e label_rewardcrytal, btn_reward, label_num, label_cha;// 领取钻石奖励

	private e person_head_text;

	public BattleBtn battlebtn;

	private boolean particlevip;

	private MessageFormAni messageformani;// 动画

	/**
	 * -1 means no tap is pending; any other value is a tap code waiting for the exit animation to
	 * end.
	 */
	private int pointCode = -1;
	/**
	 * Set only in initAni and cleared after a pending tap is handled, so after one deferred action
	 * this instance accepts no further taps.
	 */
	private boolean couldPoint;

	/**
	 * fightani marks the intro as started; fightaniover marks it finished, and pointEvent accepts
	 * taps only once it is true.
	 */
	private boolean fightani, fightaniover;// 短暂开场动画

	private boolean showRewardCrytal;// 是否要显示领取钻石

	/**
	 * 0 starts the reward animation, 1 waits for it to finish, 2 means the claim button is
	 * showing.
	 */
	private int showRewardCrytalStep;

	/**
	 * Set from recvParams; passed on to the PK and Rank forms, and a value of 1 makes the return
	 * tap set gamePatten back to 1.
	 */
	private int enterForm = 0;

	public GameFight(e parent) {
		super(parent);
	}

	/**
	 * Arms the reward overlay at step 0 and builds its button, cross and number textures, with the
	 * number showing REWARD_CRYTAL, e.g. "10"; returns false without changes once the reward was
	 * claimed.
	 */
	private boolean beRewardCrytal() {
		if (!rewardCrytal) {
			// 尚未领取时显示钻石奖励
			showRewardCrytal = true;
			showRewardCrytalStep = 0;

			btn_reward.setTexture(new com.hlge.lib.b.a("chengwei", 14));

			label_cha.setTexture(new com.hlge.lib.b.a("duizhanmodel", 9));// X

			label_num.setTexture(new ao(ScriptLib.numberMarkup("duizhanmodel", 10, "left")));

			((ao) label_num.texture).a("" + REWARD_CRYTAL);

			return true;
		}

		return false;
	}

	@Override
	public void dispose() {
		super.dispose();
		// Releases the battle button and drops the static ScriptLib.gamefight reference.
		if (battlebtn != null) {
			battlebtn.dispose();
			battlebtn = null;
		}
		if (messageformani != null)
			messageformani = null;

		if (ScriptLib.gamefight != null)
			ScriptLib.gamefight = null;
	}

	public void init() {

		// player head
		((com.hlge.lib.b.a) label_player_head.texture).a((byte) 4, (short) PersonalData.headAction);

		// player name
		label_player_name_bg.setTexture(new ao(ScriptLib.setString("", 0, 32, 0, 0, "left", "#ff9b4a19")));

		label_player_name.setTexture(new ao(ScriptLib.setString(PersonalData.personName, 0, 32, 0, 0, "left",
				"#ffce7750")));
		label_player_name.setPosition(ScriptLib.getStringLen("", 31), label_player_name.y);

		// player id
		label_player_id.setTexture(new ao(ScriptLib.setString(PersonalData.UID, 0, 32, 0, 0, "left", "#ffce7750")));

		// player lv
		label_player_lv.setTexture(new ao(ScriptLib.numberMarkup("chengwei", 2, "left")));

		((ao) label_player_lv.texture).a("" + ScriptLib.myplayer.exp_level);

		// player grade
		if (ScriptLib.myplayer.grade == 0) {
			label_player_grade.setTexture(new ao(ScriptLib.setString("无", 0, 32, 0, 0, "left", "#ffce7750")));
		} else {
			((com.hlge.lib.b.a) label_player_grade.texture).a((byte) 4, (short) (ScriptLib.myplayer.grade - 1));
		}

		// player vip
		ScriptLib.setVip(PersonalData.person_VIP, label_player_vip);

		// crytal num
		((ao) person_crytal_num.texture).a(Integer.toString(PersonalData.personCrytalNum));

		// pk num 上线人数
		((ao) person_pk_num.texture).a(Integer.toString(ScriptLib.random(15000, 20000)));

		// rank num 上线人数
		((ao) person_rank_num.texture).a(Integer.toString(ScriptLib.random(10000, 14000)));

		updateOnLineNum();

		// Skipping the intro sets both flags true so logic_fightani does nothing; beRewardCrytal
		// is not called in this branch, so the reward overlay only appears after a played intro.
		if (showFightAni) {
			fightani = false;
			fightaniover = false;
		} else {
			fightani = true;
			fightaniover = true;
			label_fight_ani.setTexture(new am("13", 1, true));
			label_pk.setValid(true);
			label_rank.setValid(true);
			fight_ENpk.setValid(true);
			fight_ENrank.setValid(true);
		}
	}

	public void initAni() {
		// Taps become possible here, while pointEvent still waits for the entrance animation to
		// end.
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
	}

	public void initComp() {

		// player head
		label_player_head = findByName("label_player_head");

		// player vip
		label_player_vip = findByName("label_player_vip");

		// player name
		label_player_name_bg = findByName("label_player_name_bg");

		label_player_name = findByName("label_player_name");

		person_head_text = findByName("person_head_text");
		person_head_text.setTexture(new ao(ScriptLib.setString("更换头像", 0, 28, 0, 0, "center", "#ff804000")));

		// Without VIP the head caption moves up 20 pixels.
		if (PersonalData.person_VIP == 0) {
			person_head_text.setPosition(person_head_text.x_2, person_head_text.y - 20);
		}

		// player id
		label_player_id_bg = findByName("label_player_id_bg");

		label_player_id = findByName("label_player_id");

		// player lv
		label_player_lv_bg = findByName("label_player_lv_bg");

		label_player_lv = findByName("label_player_lv");

		// player grade
		label_player_grade_bg = findByName("label_player_grade_bg");

		label_player_grade = findByName("label_player_grade");

		// ani
		label_fight_ani = findByName("label_fight_ani");

		// crytal num
		person_crytal_num = findByName("person_crytalnum");
		person_crytal_num.setTexture(new ao(ScriptLib.numberMarkup("duizhanmodel", 4, "center")));

		// label rank
		label_rank = findByName("label_rank");
		// Mode labels stay hidden until the intro finishes.
		label_rank.setValid(false);
		person_rank_num = findByName("person_rank_num");
		person_rank_num.setTexture(new ao(ScriptLib.numberMarkup("duizhanmodel", 6, "left")));

		// label pk
		label_pk = findByName("label_pk");
		label_pk.setValid(false);
		person_pk_num = findByName("person_pk_num");
		person_pk_num.setTexture(new ao(ScriptLib.numberMarkup("duizhanmodel", 6, "left")));

		// battle btn
		battlebtn = new BattleBtn(this, "duizhanmodel", 8, true);

		// full pk
		fight_ENpk = findByName("fight_ENpk");
		fight_ENpk.setValid(false);
		fight_ENrank = findByName("fight_ENrank");
		fight_ENrank.setValid(false);

		// reward crytal
		label_rewardcrytal = findByName("label_rewardcrytal");
		// Reward widgets stay hidden until the overlay reaches step 2.
		label_rewardcrytal.setValid(false);

		btn_reward = findByName("btn_reward");
		btn_reward.setValid(false);

		label_cha = findByName("label_cha");
		label_cha.setValid(false);

		label_num = findByName("label_num");
	}

	@Override
	protected void initialize() {
		// The UID is fetched again when it is null or shorter than 6 characters.
		if (PersonalData.UID == null || PersonalData.UID.length() < 6) {
			PersonalData.getUserNameUID();
		}
		initComp();
		init();
		initAni();

		// The stored flag is read only when c.b reports the key; otherwise the static value stays
		// as it was.
		if (c.b("rewardCrytal"))
			rewardCrytal = c.a("rewardCrytal");
	}

	@Override
	public boolean keyDown(int keyCode) {
		// back key
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back maps to code 2, the same path as the return button; the method always returns
			// false.
			pointEvent(2);
		}
		return false;
	}

	private void logic_fightani() {
		// Runs nothing until the entrance animation is over; on the first such frame it starts the
		// intro and its sound, and on a later frame where b() reports the intro done it switches
		// to the end state, reveals the mode labels and arms the reward.
		if (messageformani != null
				&& messageformani.inAniOver()
				&& !fightaniover){
			if (!fightani){
				fightani = true;
				label_fight_ani.setTexture(new am("13", 0, false));
				i.a(LauncherListener.EFF_FIGHT);
			}
			if (fightani
					&& !fightaniover
					&& ((am) label_fight_ani.texture).b()) {
				((am) label_fight_ani.texture).a(1, true);
				fightaniover = true;
				label_pk.setValid(true);
				label_rank.setValid(true);
				fight_ENpk.setValid(true);
				fight_ENrank.setValid(true);
				beRewardCrytal();
			}
		}
	}

	private void logic_pointEvent() {
		// Acts only after the exit animation started by pointEvent is over: codes 1 and 8 open the
		// PK form with {0, enterForm}, 4 and 9 open the Rank form with {enterForm}, and 2 only
		// calls v.a with this form's id.
		if (pointCode != -1 && couldPoint && messageformani != null && messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:// 单挑王
			case 8:
				v.a(id);
				ScriptLib.gamePatten = 2;
				v.a(GameFight_PK.FormName, GameFight_PK.uiName, new Object[] { 0, enterForm });
				break;
			case 2:// 返回
				v.a(id);
				if (enterForm == 1) {
					ScriptLib.gamePatten = 1;
				}
				break;
			case 4:
			case 9:
				v.a(id);
				ScriptLib.gamePatten = 2;
				v.a(GameFight_Rank.FormName, GameFight_Rank.uiName, new Object[] { enterForm });
				break;
			default:
				break;
			}
			// Clearing both fields here stops the same tap from running on the next frame.
			pointCode = -1;
			couldPoint = false;
		}
	}

	private void logic_particlevipani() {
		// VIP particles are added once, after the entrance animation.
		if (!particlevip && messageformani != null && messageformani.inAniOver()) {
			particlevip = true;
			ScriptLib.addVipParticle(label_player_head, PersonalData.person_VIP);
		}
	}

	@Override
	public void paint(q batch, float x, float y) {
		// The logic steps run before painting so their changes show in this frame, and the overlay
		// is painted last so it lies above the form.
		logic_pointEvent();
		logic_particlevipani();
		logic_fightani();
		super.paint(batch, x, y);
		paint_rewardCrytal(batch);

	}

	private void paint_rewardCrytal(q batch) {
		if (showRewardCrytal) {
			// Step 0 starts the reward animation and sound once; step 1 polls until it ends, then
			// shows the button and cross.
			switch (showRewardCrytalStep) {
			case 0:// show
				label_rewardcrytal.setTexture(new am("7", 0, false));
				showRewardCrytalStep = 1;
				i.a(LauncherListener.EFF_AWARD);
				break;
			case 1:// wait
				if (((am) label_rewardcrytal.texture).b()) {
					showRewardCrytalStep = 2;
					((am) label_rewardcrytal.texture).a(1, true);
					btn_reward.setValid(true);
					label_cha.setValid(true);
				}
				break;
			default:
				break;
			}

			j.a(0.7f);

			label_rewardcrytal.paint(batch);
			if (btn_reward.isValid())
				btn_reward.paint(batch);
			if (label_cha.isValid())
				label_cha.paint(batch);

		}
	}

	public void pointEvent(int pointCode) {
		// Needs no pending tap, taps enabled, entrance over, no user message and intro over; while
		// the overlay shows, every code, including back, is consumed by pointEvent_rewardCrytal.
		if (this.pointCode == -1 && couldPoint && messageformani.inAniOver() && !ScriptLib.showUserMsg && fightaniover) {

			if (pointEvent_rewardCrytal(pointCode)) {
				return;
			}

			switch (pointCode) {
			case 7:
				i.a(LauncherListener.EFF_SELECT);
				// 战报
				NewActivity.openMsg(20);
				SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 5, "战报", null);
				break;
			case 5:
				i.a(LauncherListener.EFF_SELECT);
				// 更换头像
				v.a(PersonHead.FormName, PersonHead.uiName);
				break;
			case 4:
			case 9:
				i.a(LauncherListener.EFF_SELECT);
				// 全民大PK
				SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 5, "全民大PK进入", null);

				// When the server flag is off a message is shown and no tap is left pending.
				if (ServerData.isAllPK) {
					this.pointCode = pointCode;
					messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
				} else {
					NewActivity.setMessage("此模式即将开启!", true);
				}
				break;
			case 1:
			case 8:
				i.a(LauncherListener.EFF_SELECT);
				// 单挑王
				SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 5, "单挑王进入", null);

				if (ServerData.isPK) {
					this.pointCode = pointCode;
					messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
				} else {
					NewActivity.setMessage("此模式即将开启!", true);
				}
				break;
			case 2:
				i.a(LauncherListener.EFF_SELECT);
				// return button
				this.pointCode = pointCode;
				messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
				break;
			case 6:
				i.a(LauncherListener.EFF_SELECT);
				GiftBag_Crytals.showGiftCrytal(-1, 5, -9999);
				break;
			default:
				// Unknown codes leave no pending tap.
				this.pointCode = -1;
				break;
			}
		}
	}

	private boolean pointEvent_rewardCrytal(int code) {
		// While the overlay is up any code returns true, but only code 10 claims: crystals are
		// added, the widgets hidden and the flag stored before c.a() is called.
		if (showRewardCrytal) {
			switch (code) {
			case 10:
				i.a(LauncherListener.EFF_SELECT);
				// 确定领取钻石
				showRewardCrytal = false;
				// 钻石add
				PersonalData.updatePersonCrytal(REWARD_CRYTAL, null);
				btn_reward.setValid(false);
				label_cha.setValid(false);

				rewardCrytal = true;

				c.a("rewardCrytal", rewardCrytal);
				c.a();
				GiftBag_Crytals.showGiftCrytal(2, 5, -9999);
				break;
			default:
				break;
			}
			return true;
		}
		return false;
	}

	@Override
	public void recvParams(Object... param) {
		// param[0] goes through String.valueOf then parseInt, so Integer 1 becomes "1" and then 1;
		// a non-numeric value throws NumberFormatException.
		if (param.length > 0) {
			enterForm = Integer.parseInt(String.valueOf(param[0]));
		}
	}

	public void updateOnLineNum() {
		new Thread() {
			public void run() {

			}
		}.start();
	}
}
