/*
 * Runs the end-of-level result screen. recvParams takes the success flag, unlock flag, star count
 * and experience, builds the components, credits any coin bonus and logs the result. Each paint
 * call then advances a chain of frame-driven stages, which hand off through boolean flags: once
 * the entry animation ends, the stars appear one by one and the rank stars add their gold step,
 * the coin count-up runs, and then the experience label plays. After that, either UpGrade's names
 * are passed to v.a or the buttons appear. Taps are stored in pointCode and acted on only after
 * the exit animation finishes.
 */
package com.velbeno.popstar.state.level_model;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.aa;
import com.hlge.lib.b.ae;
import com.hlge.lib.b.am;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.Config;
import com.hlge.lib.h.i;
import com.hlge.lib.h_2;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.FireWorksAni;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GiftBag_Coins;
import com.velbeno.popstar.state.PlayerExpLabel;
import com.velbeno.popstar.state.UpGrade;
import com.velbeno.popstar.teach.TeachTable;

public class GameLevelOver extends a {

	public static GameLevelOver uiForm;
	public static String FormName = "GameLevelOver";// 表单名称
	public static String uiName = "gamelevelover";
	private FireWorksAni fireworkani;
	private e star3_particleani;
	/**
	 * Zero-based: recvParams stores the gameplay levelId minus one, so the shown level number and
	 * the GameStart parameter use curlevelId + 1.
	 */
	public int curlevelId;
	private boolean success;// 成功
	private boolean opennext;// 开启下一关
	private int levelstar;// 成功关卡的星星个数
	private e comp_star_table;
	private e level_coins;
	private e level_coins_num;
	e coins_add;
	e coins_add_num;
	private e label_red_back;
	private e label_red_num;
	private e comp_level;
	private e comp_level_num;
	e leveloverexit;
	private boolean targetani;
	/**
	 * Stage of logic_targetani; -1 means a tween callback is still pending. As an int field it
	 * starts at 0.
	 */
	int targetani_step;
	boolean expani;
	boolean rankstarani;
	RankStar[] rankstar = new RankStar[3];// 关卡星星数目
	int coins_num;
	private e comp_actorshow;
	private boolean actorshowani;
	private boolean actorshowaniover;
	public e comp_level_next;
	public e comp_level_resume;
	private PlayerExpLabel playerexplabel;
	private boolean playerExpani;
	private boolean playerExpaniover;
	int _exp;
	/**
	 * Coin value currently shown by the count-up; it grows by addobest each frame until it reaches
	 * addCoinsNum.
	 */
	int addnum = 0;
	/**
	 * Bonus coins, computed and credited in init for playerId 2 only; the count-up stops at this
	 * value.
	 */
	int addCoinsNum = 0;
	/**
	 * Per-frame step of the count-up: the sum of _Constant.rankstar_gold over every rank star
	 * whose callback has fired.
	 */
	int addobest = 0;
	private e btn_buy;
	private e label_needcrytal;
	/**
	 * Purchase the buy button stands for: 1 actor upgrade, 2 VIP upgrade, 3 coin gift bag; set by
	 * initBuyBtn and read by pointBuy.
	 */
	public int buyIndex;

	public GameLevelOver(e view) {
		super(view);
	}

	@Override
	protected void initialize() {
	}

	/** 动作效果 */
	private void initAni() {
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
		fireworkani = new FireWorksAni();
		if (success) {
			i.a(LauncherListener.EFF_FORM_SUC);// 播放成功音效
		} else {
			i.a(LauncherListener.EFF_FORM_FAIL);// 播放失败音效
		}
		// With at least one star, the sequence starts at index 1 and taps stay blocked until it
		// ends; with none, taps are allowed at once.
		if (levelstar > 0) {
			starani = true;
			starindex = 1;
		} else {
			starindex = -1;
			couldPoint = true;
		}
	}

	@Override
	public void paint(q batch, float x, float y) {
		// Logic steps run before super.paint so this frame's changes are drawn now; the experience
		// bar, fireworks and three-star particles are drawn afterwards, on top of the form.
		logic_pointEvent();// 收到点击事件
		logic_actorshowani();
		logic_starani();
		logicRankStar();
		logic_targetani();
		checkUpGrade();
		logic_playerExpLabelani();
		super.paint(batch, x, y);
		if (playerexplabel != null) {
			playerexplabel.paintExpProgress(batch);
		}
		if (fireworkani != null) {
			fireworkani.Paint(batch);
		}

		if (star3_particleani != null && star3_particleani.isValid()) {
			star3_particleani.paint(batch);
		}
	}

	// 点击事件
	private int pointCode = -1;
	private MessageFormAni messageformani;
	/**
	 * Gates taps; false while the star sequence runs.
	 */
	private boolean couldPoint;

	/** 点击事件 */
	public void pointEvent(int index) {
		// Taps are ignored while one is pending, while couldPoint is false, or before the entry
		// animation ends. Codes 1, 2 and 4 only record the choice and start the exit animation,
		// while 5 runs pointBuy at once and leaves pointCode unset.
		if (pointCode == -1 && couldPoint && messageformani.inAniOver()) {
			i.a(LauncherListener.EFF_SELECT);// 播放按钮音效
			switch (index) {
			case 1:
			case 4:
				pointCode = index;
				messageformani.outAni(_Constant.FORM_MOVE_RIGHT);// 关闭提示
				break;
			case 2:
				pointCode = index;
				messageformani.outAni(_Constant.FORM_MOVE_LEFT);// 关闭提示
				break;
			case 5:// 提升等级
				pointBuy();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 按键事件
	 */
	@Override
	public boolean keyDown(int keycode) {
		switch (keycode) {
		case 4:// 返回键
			// The back key goes through the same gate as tap code 2.
			pointEvent(2);
			break;
		}
		return super.keyDown(keycode);
	}

	/** 接收到点击事件 */
	private void logic_pointEvent() {

		// Checked on every paint; nothing happens until the exit animation started in pointEvent
		// has finished.
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			// If the next level is the one listed in TeachInfo[3][2], the level was won and teach
			// step 3 is not over, every code except 1 goes to GameSelect with { opennext, false }.
			if (curlevelId + 1 == TeachTable.TeachInfo[3][2] && success
					&& ScriptLib.gameplay.teach.getTeachOver(3) == false && pointCode != 1) {// 新手教学未完成时，除重新挑战外均返回选关
				v.a(id);
				v.a(GameSelect.FormName, GameSelect.uiName, true, new Object[] { opennext, false });
			} else {
				switch (pointCode) {
				case 1:
					v.a(id);
					v.a(GameStart.FormName, GameStart.uiName, new Object[] { curlevelId + 1, true, true });
					break;
				case 2:
					v.a(id);
					// Only code 2 passes !success as a third GameSelect parameter.
					v.a(GameSelect.FormName, GameSelect.uiName, true, new Object[] { opennext, false, !success });
					break;
				case 4:
					v.a(id);
					// Code 4 stores curlevelId in SaveData.curLevelId before GameSelect is passed
					// { opennext, true }.
					SaveData.curLevelId = curlevelId;
					if (opennext) {
						v.a(GameSelect.FormName, GameSelect.uiName, true, new Object[] { opennext, true });
					} else {
						v.a(GameSelect.FormName, GameSelect.uiName, true, new Object[] { opennext, true });
					}
					break;
				default:
					break;
				}
				pointCode = -1;
			}
		}
	}

	/** 积分加成动画 */
	private void logic_targetani() {
		// Enabled by case -1 of logic_starani; steps 0 and 1 each wait on one tween, step 2 counts
		// coins up, and step 3 hands off to the experience stage.
		if (targetani) {
			switch (targetani_step) {
			case 0:
				// Setting -1 before registering the callback keeps the switch idle on later frames
				// until the callback sets the next step.
				targetani_step = -1;
				aa.a(new e(null), 1f, 0.2f).a(new ComponentTweenListen() {

					@Override
					public void end(e component) {
						targetani_step = 1;
					}
				});
				break;
			case 1:
				// On success, init hid level_coins; it becomes visible here.
				level_coins.setValid(true);
				targetani_step = -1;
				aa.a(new e(null), 1f, 0.2f).a(new ComponentTweenListen() {

					@Override
					public void end(e component) {
						targetani_step = 2;
					}
				});
				break;
			case 2:
				// Example: addCoinsNum 10 and addobest 3 show 3, 6, 9, then 12 clamped to 10, and
				// step 3 runs on the next frame.
				addnum += addobest;
				if (addnum >= addCoinsNum) {
					targetani_step = 3;
					addnum = addCoinsNum;
				}
				((ao) coins_add_num.texture).a("" + addnum);
				break;
			case 3:
				targetani = false;
				expani = true;
				break;
			}
		}
	}

	/** actor显示动画 */
	private void logic_actorshowani() {
		// After the entry animation, the first pass starts track 1 (success) or 3 (failure) with
		// false and shows the actor. Once the texture's b() returns true, it switches to track 2
		// or 4 with true and marks the stage done.
		if (messageformani.inAniOver() && !actorshowaniover) {
			if (!actorshowani && comp_actorshow != null
					&& comp_actorshow.texture != null) {
				actorshowani = true;
				((am) comp_actorshow.texture).a(
						success ? 1 : 3, false);
				comp_actorshow.setValid(true);
			}
			if (actorshowani && comp_actorshow != null
					&& comp_actorshow.texture != null
					&& ((am) comp_actorshow.texture).b()) {
				actorshowaniover = true;
				((am) comp_actorshow.texture).a(
						success ? 2 : 4, true);
				// On failure, this stage rather than the coin count-up starts the experience
				// label.
				if (!success) {
					expani = true;
				}
			}
		}
	}

	/** 经验条动画 */
	private void logic_playerExpLabelani() {
		// Runs after the entry animation once expani is set; playerExpani makes initani run a
		// single time.
		if (messageformani.inAniOver() && expani && !playerExpaniover) {
			if (!playerExpani) {
				playerexplabel.initani();
				playerExpani = true;
			}

			if (playerexplabel.initaniover) {
				playerExpaniover = true;
				// Arms the one-shot checkUpGrade for the next paint.
				upgrade = true;
				if (fireworkani != null) {
					fireworkani.starani(100, 0, -1);
				}
				// The null check creates the three-star particle at most once, at screen centre,
				// and only for a win with three or more stars.
				if (star3_particleani == null && success && levelstar >= 3) {
					star3_particleani = new e(null);
					star3_particleani.setPosition(
							Config.CONF_SCREEN_WIDTH / 2,
							Config.CONF_SCREEN_HEIGHT / 2);
					star3_particleani
							.setTexture(new ae(
									"jiesuan_hou",
									Config.CONF_SCREEN_WIDTH / 2,
									Config.CONF_SCREEN_HEIGHT / 2, true));
				}
			}
		}
	}

	public int levelscore;
	private boolean upgrade = false;

	/**
	 * Consumes upgrade once: if UpGrade.beUpGrade() returns true, UpGrade's names go to v.a;
	 * otherwise the buttons are set up by initBtn.
	 */
	private void checkUpGrade() {
		if (upgrade) {
			upgrade = false;
			if (UpGrade.beUpGrade()) {
				v.a(UpGrade.FormName, UpGrade.uiName);
			} else {
				initBtn();
			}
		}
	}

	/** 星星动画,按顺序从左到右逐个显示 */
	public void logic_starani() {
		// Runs only after the entry animation and before the exit animation starts. Trace with
		// levelstar 2: 1 → starCompAni(0) → 0 → (star_scale) 2 → starCompAni(1) → 0 → 3 > 2 gives
		// -1 → next frame starani ends, taps open, targetani starts.
		if (starani && messageformani.inAniOver() && !messageformani.out) {
			switch (starindex) {
			case -1:
				starani = false;
				couldPoint = true;
				targetani = true;
				break;
			case 0:// 星星放大动画
				if (star_scale) {
					starindex_pre++;
					starindex = starindex_pre;
					if (starindex > levelstar) {
						starindex = -1;
						star_scale = false;
						targetani = true;
						starindex_pre = levelstar - 1;
					}
				}
				break;
			case 1:// 星星游动
				starCompAni(0);
				i.a(LauncherListener.EFF_LEVEL_STAR1);// 播放星星音效
				break;
			case 2:// 星星游动
				starCompAni(1);
				i.a(LauncherListener.EFF_LEVEL_STAR2);// 播放星星音效
				break;
			case 3:// 星星游动
				starCompAni(2);
				i.a(LauncherListener.EFF_LEVEL_STAR3);// 播放星星音效
				break;
			}
		}
	}

	private void logicRankStar() {
		// Each frame after the entry animation this ticks every RankStar. Once starani is false
		// and no rank star has item set, it schedules the per-star callbacks a single time,
		// guarded by rankstarani.
		if (!messageformani.inAniOver() || rankstar == null) {
			return;
		}
		boolean newAni = true;
		for (int i = 0; i < rankstar.length; i++) {
			if (rankstar[i] != null) {
				rankstar[i].logic();
				if (rankstar[i].item) {
					newAni = false;
				}

			}
		}
		if (newAni && !rankstarani && !starani) {
			rankstarani = true;
			if (success) {
				i.a(LauncherListener.EFF_LEVEL_STAR4);// 播放星星音效
			}

			// Loops from the last earned star back to the first; the third argument grows by 0.1f
			// per star, so with 3 stars index 2 gets 0, index 1 gets 0.1 and index 0 gets 0.2.
			for (int i = levelstar - 1; i >= 0; i--) {
				e comp = new e(null);
				final int rank = i;
				aa.a(comp, 0, 0.1f * (levelstar - 1 - i)).a(new ComponentTweenListen() {

					@Override
					public void end(e component) {
						if (rankstar[rank] != null) {
							rankstar[rank].item = true;
							// Accumulates into the count-up step, so each landed star raises the
							// coins added per frame.
							addobest += _Constant.rankstar_gold[rank];
						}
					}
				});
			}
		}
	}

	/** 星星游动 */
	private void starCompAni(int index) {
		// Records the next index in starindex_pre and parks starindex at 0 so logic_starani waits;
		// the tween's end callback sets star_scale, which lets case 0 advance.
		starspine = index + 1;
		starindex_pre = starindex;
		starindex = 0;
		star_scale = false;
		if (rankstar[index] != null) {
			rankstar[index].initani(index);
		}
		aa.a(new e(null), 1f, 0.3f).a(h_2.m).a(new ComponentTweenListen() {

			@Override
			public void end(e component) {
				star_scale = true;
			}
		});
	}

	// 接收参数
	@Override
	public void recvParams(Object... params) {
		// Parameters are positional; String.valueOf accepts boxed values or strings. A missing one
		// leaves its field unchanged, and a non-numeric star or experience value makes
		// Integer.parseInt throw.
		if (params.length > 0) {
			success = Boolean.valueOf(String.valueOf(params[0]));
		}
		if (params.length > 1) {
			opennext = Boolean.valueOf(String.valueOf(params[1]));
		}
		if (params.length > 2) {
			levelstar = Integer.parseInt(String.valueOf(params[2]));
		}
		if (params.length > 3) {
			_exp = Integer.parseInt(String.valueOf(params[3]));
		}
		playerId = ScriptLib.myplayer.getId();
		curlevelId = ScriptLib.gameplay.levelId - 1;
		levelscore = ScriptLib.gameplay.curScore;
		// Order matters: initComp finds the components and sets the textures that init writes
		// into, and initAni reads success and levelstar.
		initComp();
		init();
		initAni();

		coins_num = ScriptLib.gameplay.gamemanager.coinsAni.level_coins;
		// Elapsed milliseconds since gameStartTime; GameLevelPause shifts gameStartTime forward by
		// each pause.
		long gameusetime = System.currentTimeMillis()
				- ScriptLib.gameplay.gameStartTime;
		SendLog.addSettleLog(success ? 1 : 0,
				ScriptLib.gameplay.curScore,
				ScriptLib.gameplay.levelId,
				ScriptLib.reliveTime,
				ScriptLib.propuse,
				1,
				levelstar,
				coins_num,
				gameusetime);
		ScriptLib.gameplay.curTimeLimit = 0;
	}

	public void init() {
		((ao) comp_level_num.texture)
				.a("" + (curlevelId + 1));
		coins_num = ScriptLib.gameplay.gamemanager.coinsAni.level_coins;
		int prolevel = ScriptLib.myplayer.getPlayerPro(_Constant.PLAYER_PRO_LEVEL);
		if (playerId == 2 && coins_num != 0) {
			// Integer percentage that is floored but never below 1: 45 coins at 10 gives 4, and 5
			// coins at 10 gives 0, raised to 1.
			addCoinsNum = coins_num * _Constant.player_func[playerId][prolevel - 1][_Constant.PLAYER_FUNC_ADD_COINS] / 100;
			if (addCoinsNum == 0) {
				addCoinsNum = 1;
			}
			ScriptLib.myplayer.ModifyCoinsNumProcess(addCoinsNum);
		}
		if (coins_num != 0) {
			((ao) level_coins_num.texture).a("" + coins_num);
			if (addCoinsNum != 0) {
				// Places the bonus label after the coin digits, at 20 units per digit plus 5: 45
				// coins puts it at x_2 + 45.
				coins_add.setPosition(level_coins_num.x_2 + ("" + coins_num).length() * 20 + 5, coins_add.y);
			}
		}
		coins_add.setValid(false);
		// A win hides level_coins until count-up step 1; a loss hides the star table.
		if (success) {

			level_coins.setValid(false);
		} else {
			comp_star_table.setValid(false);
		}
		// With stars, clicks wait for the end of the star sequence (logic_starani).
		couldPoint = levelstar <= 0;
		playerexplabel = new PlayerExpLabel(this, _exp);
	}

	/** 初始化组件 */
	public void initComp() {

		comp_level = findByName("level");
		comp_level_num = findByName("level_num");
		comp_level_num.setTexture(new ao(
				ScriptLib.numberMarkup("guanqia_cg", 3, "center")));
		if (success) {
			setTexture(new com.hlge.lib.b.a("guanqia_cg", 0));
		} else {
			setTexture(new com.hlge.lib.b.a("guanqia_sb", 0));
		}
		comp_actorshow = findByName("actorshow");
		comp_actorshow.setValid(false);
		comp_actorshow.setTexture(new am(_Constant.spineActor[playerId]));

		if (playerId == 0) {
			comp_actorshow.setPosition(comp_actorshow.x_2,
					comp_actorshow.y + 85);
		} else if (playerId == 1) {
			comp_actorshow.setPosition(comp_actorshow.x_2,
					comp_actorshow.y + 25);
		} else if (playerId == 2) {
			comp_actorshow.setPosition(comp_actorshow.x_2,
					comp_actorshow.y + 10);
		}
		comp_star_table = findByName("star_table");
		// A RankStar exists for every slot, but logicRankStar schedules only the first levelstar
		// of them.
		for (int i = 0; i < 3; i++) {
			rankstar[i] = new RankStar(this, i);
		}
		comp_level_resume = findByName("level_resume");
		comp_level_next = findByName("level_next");
		leveloverexit = findByName("leveloverexit");
		// These stay hidden until initBtn runs at the end of the experience stage.
		comp_level_resume.setValid(false);
		comp_level_next.setValid(false);
		leveloverexit.setValid(false);
		level_coins = findByName("level_coins");
		level_coins_num = findByName("level_coins_num");
		level_coins_num.setTexture(new ao(ScriptLib.numberMarkup("guanqia_cg", 4, "left")));
		coins_add = findByName("coins_add");
		coins_add_num = findByName("coins_add_num");
		coins_add_num.setTexture(new ao(ScriptLib.numberMarkup("guanqia_cg", 5, "left")));
		initBuy();
	}

	/** 播放按钮动画 */
	public void initBtn() {
		if (success) {
			// On a win, the last level shows resume instead of next; a loss always shows resume.
			if (curlevelId + 1 >= SaveData.level_count) {// 判断是否为最后一关
				comp_level_resume.setValid(true);
				comp_level_next.setValid(false);
			} else {
				comp_level_next.setValid(true);
				comp_level_resume.setValid(false);
			}
		} else {
			comp_level_next.setValid(false);
			comp_level_resume.setValid(true);
		}
		initBuyBtn();
		// Both buttons start at alpha 0 before being passed to aa; the resume button's end
		// callback resets targetani_step to 0.
		comp_level_resume.setAlpha(0);
		comp_level_next.setAlpha(0);
		aa.a(comp_level_next, 1f, 0.3f);
		aa.a(comp_level_resume, 1f, 0.3f).a(new ComponentTweenListen() {

			@Override
			public void end(e component) {
				targetani_step = 0;
			}
		});
	}

	private int starindex;// 星星播放动画处理
	private int starindex_pre;// 星星播放动画处理
	private boolean starani;// 星星动画
	boolean star_scale;// 是否开启放大
	private int starspine;// 星星动画
	private int playerId;

	@Override
	public void dispose() {
		super.dispose();
		if (fireworkani != null) {
			fireworkani.dispose();
			fireworkani = null;
		}
		if (star3_particleani != null) {
			star3_particleani.dispose();
			star3_particleani = null;
		}
		if (uiForm != null) {
			uiForm = null;
		}
		if (playerexplabel != null) {
			playerexplabel.dispose();
			playerexplabel = null;
		}
	}

	public void initBuy() {
		btn_buy = findByName("btn_buy");
		label_needcrytal = findByName("label_needcrytal");
		label_red_back = findByName("label_red_back");
		label_red_num = findByName("label_red_num");
		label_needcrytal.setTexture(new ao(ScriptLib.numberMarkup("anniu_tongyong", 1, "left")));
		label_red_num.setTexture(new ao(ScriptLib.numberMarkup("anniu_tongyong", 9, "center")));
		btn_buy.setValid(false);
	}

	/** 购买按钮显示 **/
	public void initBuyBtn() {
		btn_buy.setValid(true);
		int id = ScriptLib.myplayer.getId();
		int str = ScriptLib.myplayer.getPlayerPro(2);
		// Example: actor level 3 shows the cost player_func[id][2][3] and a red count of 2 levels
		// left.
		if (str < 5) {// 升级
			buyIndex = 1;
			btn_buy.setTexture(new com.hlge.lib.b.a("anniu_tongyong", 0));
			((ao) label_needcrytal.texture).a(""
					+ _Constant.player_func[id][str - 1][3]);
			((ao) label_red_num.texture).a(""
					+ (5 - str));
			label_red_back.setValid(true);
			label_needcrytal.setValid(true);
		} else if (PersonalData.person_VIP < 3) {
			buyIndex = 2;
			// Texture frames 3–5 map to the next VIP tier; the red count is the number of tiers
			// left.
			int vip = PersonalData.person_VIP + 3;
			btn_buy.setTexture(new com.hlge.lib.b.a("anniu_tongyong", vip));
			((ao) label_red_num.texture).a(""
					+ (3 - PersonalData.person_VIP));
			label_red_back.setValid(true);
			label_needcrytal.setValid(false);
		} else {
			buyIndex = 3;
			btn_buy.setTexture(new com.hlge.lib.b.a("anniu_tongyong", 7));
			label_red_back.setValid(false);
			label_needcrytal.setValid(false);
		}

	}

	/** 点击购买 **/
	public void pointBuy() {
		int id = ScriptLib.myplayer.getId();
		switch (buyIndex) {
		case 1:// 升级
			// Re-reads the level for this player id, so a maxed actor gets a message instead of an
			// upgrade.
			int prolevel = ScriptLib.myplayer.getPlayerPro(id, 2);
			if (prolevel >= 5) {
				NewActivity.setMessage("已满级！", true);

			} else {
				boolean updata = ScriptLib.upGradeActor(id, 29,
						-9999, false);
				if (updata) {
					initBuyBtn();
				}
			}
			break;
		case 2:// 升级VIP
			if (PersonalData.person_VIP < 3) {
				// Balance minus the next tier's cost: 50 crystals against a cost of 80 gives -30,
				// so a payment for 30 is requested; zero or more upgrades directly and refreshes
				// the button.
				int needcrytal = PersonalData.personCrytalNum
						- PersonalData.person_vip_info[PersonalData.person_VIP +
								1][2];// 所需水晶

				if (needcrytal < 0) {
					PaymentLib.showPaymentStatice(
							-needcrytal,
							-9999,
							29,
							true);
				} else {
					ScriptLib.upVIPLevel(btn_buy,
							1,
							29);
					initBuyBtn();
				}
			}
			break;
		case 3:// 打开金币礼包
			ScriptLib.checkPayChannelId();
			SendLog.addPageLog(SendLog.PAGE_TYPE_BTN,
					29,
					"金币礼包",
					null);
			GiftBag_Coins.showGiftCoins(-1,
					29,
					-9999);
			break;
		}
	}
}
