/*
 * Runs one play session of the star-popping board. recvParams builds the widgets, restores a saved
 * run or starts at stage 1, and creates the helpers: prop manager, GameRun board and animations.
 * It then calls initAni, which schedules a ready tween whose callback chain reaches initGameAni.
 * Each paint call drives the frame: it starts the board once the mode's intro reports done, draws
 * board and overlays, and polls the level-over reward. scoreCompute adds points and shows the
 * clear banner. Touch-up either pops a board group or applies the armed prop.
 */
package com.velbeno.popstar.state.classic_model;

import android.graphics.Point;

import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.q;
import com.badlogic.gdx.utils.u;
import com.hlge.lib.b.aa;
import com.hlge.lib.b.am;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.Config;
import com.hlge.lib.h.c;
import com.hlge.lib.h.i;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.ServerData;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.CombAni;
import com.velbeno.popstar.ani.FireWorksAni;
import com.velbeno.popstar.ani.FlyFightAni;
import com.velbeno.popstar.ani.GameFightAni;
import com.velbeno.popstar.ani.GameNomalAni;
import com.velbeno.popstar.ani.LevelOverReward;
import com.velbeno.popstar.ani.OverPlayerAni;
import com.velbeno.popstar.ani.PropLineAni;
import com.velbeno.popstar.ani.MoveScore;
import com.velbeno.popstar.manager.PropManager;
import com.velbeno.popstar.obj.Box;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GiftBag_Coins;
import com.velbeno.popstar.state.GiftBag_Crytals;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GameForm extends com.hlge.lib.i.a
{
	private e game_top_label;

	// 游戏玩法
	public e label_crytal_num;
	public e comp_score;
	public e comp_scorenum;
	e toplabel;
	private e fight_stage;
	public OverPlayerAni overPlayerAni;						//竞技结束UI 
	private e clear_continue, clear_num, clear_score, clear_fen;

	private e game_nomal, game_fight;
	public static String FormName = "GameForm";
	public static String uiName = "gameform";
	/**
	 * Set by initGameRun and cleared by dogameover; the board is painted only while this is true
	 * and neither gameover nor fail is set.
	 */
	private boolean dogamerun;								// 游戏是否在运行
	public int score;										// 玩家目前得分
	/**
	 * Number of showClearTitle calls (one per paint) the clear banner stays up after scoreCompute
	 * resets showClearTime to 0.
	 */
	public int SHOW_CLEAR_TIME = 80;
	public int showClearTime = 0;											
	/**
	 * Pool of reusable number labels: addScoreMove takes from the front, and scoremove_logic
	 * returns labels whose flight has ended.
	 */
	public ArrayList scoreMap = new ArrayList();			// 分数表（当前所有分数）
	public ArrayList m_score = new ArrayList();				// 分数表（如果连击，将会有3个或更多的分数）
	int scoreTabel_X = 0, scoreTabel_Y = 0;					// 显示分数的参考位置
	GameRun gamerun;
	private LevelOverReward leveloverreward;
	public int targetscore;									// 游戏目标分数
	public FireWorksAni fireworksani;						// 烟花动画类
	public CombAni combani;
	private boolean gameover;								// 游戏结束标志
	private e pass;											// “通过”动画
	public boolean fail;									// 游戏失败标志
	boolean resume;											// 恢复游戏标志
	public boolean enter_resume;							// 是否为重玩一次
	public int stage;										// 当前关数
	boolean isPass = false;									// 通关标志
	private boolean stagemove;
	/**
	 * Saved board restored by init; initGameRun uses it once and then nulls it so the next level
	 * builds a fresh board.
	 */
	private int[][] boxlist;
	int curscorenum = 0;									// 本次消除所得分数
	/**
	 * With initgameaniover forms a handshake: initGameAni sets (true, false), and logic_initani
	 * flips it to (false, true) and starts the board when the mode's intro reports done.
	 */
	private boolean initgameani;
	public boolean initgameaniover;
	boolean compshake;
	private GameFightAni gamefightani;
	private GameNomalAni gamenomalani;
	private ArrayList proplineani;			// 装着发射道具的动画集合
	public PropManager propmanager;			// 存放道具种类的容器
	/**
	 * -1 means no prop is armed.
	 */
	public int propIndex;
	private e usepropremine,usepropremine_1;
	public boolean useProp;		// 是否使用道具的标志
	private boolean gamerunning = false;// 游戏是否在运行
	public boolean couldPoint;
	public int enterForm = 0;
	public FlyFightAni flyfightani;
	/**
	 * True from initAni until GameFormReadyPauseEnd clears it; logic_initani does nothing while it
	 * is set.
	 */
	boolean initani;

	public GameForm(a parent)
	{
		super(parent);
	}

	/*************************************************************************************************/

	private void PaintPassAni(q batch)
	{
		// Once the level is passed, the pass sprite is drawn every frame. The first time its
		// texture's b() check holds, it switches to track 1 and tweens to (625, 250). This is the
		// pose initGameAni sets directly on resume, and passani keeps it from repeating.
		if (isPass)
		{
			pass.paint(batch, pass.x_2, pass.y);
			if (!passani && pass != null && pass.texture != null && ((am) pass.texture).b())
			{
				passani = true;
				((am) pass.texture).a(1, true);
				aa.a(pass, 625, 250, 0.8f);
			}
		}
	}

	private void PaintPropLine(q batch)
	{
		// Walks backward so removing a finished animation does not skip the next one; removed
		// animations are disposed here.
		for (int i = proplineani.size() - 1; i >= 0; i--)
		{
			PropLineAni h = (PropLineAni) proplineani.get(i);
			h.Paint(batch);
			if (h.aniover)
			{
				proplineani.remove(i);
				h.dispose();
			}
		}
	}

	private void addScoreMove(float posX, float posY, int score)
	{
		MoveScore ms;
		e tup = null;
		if (scoreMap != null)
		{
			if (scoreMap.size() > 0)
			{
				tup = (e) scoreMap.get(0);
				scoreMap.remove(0);
			}
			else
			{
				tup = new e(null);
				tup.setTexture(new ao(ScriptLib.numberMarkup("level", 15, "center")));
			}
		}

		// The flight target is the score number's offset added to its parent score widget's
		// position.
		float sx = comp_score.x_2 + comp_scorenum.x_2;
		float sy = comp_score.y + comp_scorenum.y;
		ms = new MoveScore();
		ms.init(posX, posY, sx, sy, tup);
		m_score.add(ms);
	}

	private void doProp(float x, float y, int propid)
	{
		gamerun.doprop(propIndex, x, y, propid);
	}

	/**
	 * In mode 0, a score at or above target saves the level, adds experience, persists it,
	 * advances the stage and replays the intro; a lower score sets fail and opens GameOver. Modes
	 * 2 and 3 open their own result screens with enterForm. Any other mode only stops the board.
	 */
	private void dogameover()
	{
		dogamerun = false;
		if (ScriptLib.gamePatten == 0)
		{
			if (score >= targetscore)
			{
				// Saved before stage++, so the score is filed under the cleared stage. Finishing
				// stage 3 with 2500 stores (3, 2500); after stage becomes 4, relive reads level 3
				// and restores 2500.
				SaveGameRun.savedLevelScore(stage, score);
				ScriptLib.patten_Nomal_exp = ScriptLib.myplayer.getExp(0, stage, ScriptLib.gameForm.score, false) + ScriptLib.patten_Nomal_exp;// 普通模式下经验所加
				c.a("patten_Nomal_exp", ScriptLib.patten_Nomal_exp);
				c.a();
				stage++;
				fail = false;
				stagemove = true;
				gamerun.reliveTime = 0;
				initGameAni();
				i.a(LauncherListener.EFF_NEXT_GAME);
				gameover = false;
				// Saved after stage++, so a resumed run opens on the new stage.
				SaveGameRun.saveGameRun(gamerun);
			}
			else
			{
				fail = true;
				v.a(GameOver.FormName, GameOver.uiName);
			}
		}
		else if (ScriptLib.gamePatten == 2)
		{
			v.a(Fight_PK_Over.FormName, Fight_PK_Over.uiName, new Object[] { enterForm });
		}
		else if (ScriptLib.gamePatten == 3)
		{
			v.a(Fight_Rank_Over.FormName, Fight_Rank_Over.uiName, new Object[] { enterForm });
		}
	}

	private void init()
	{
		JSONObject json = null;
		// On resume, stagemove comes from the stored key when present and defaults to true
		// otherwise.
		if (resume)
		{
			boxlist = SaveGameRun.getGameArray();
			json = SaveGameRun.getGameScore();
			if (c.b("stagemove"))
			{
				stagemove = c.a("stagemove");
			}
			else
			{
				stagemove = true;
			}
		}
		else
		{
			stagemove = true;
			stage = 1;
		}
		if (json != null)
		{
			try
			{
				// Each value is turned into a string before parsing, whatever type the JSON holds.
				// Fields are assigned in order, so a parse error keeps the ones already read.
				score = Integer.parseInt(json.get("score") + ""); // 当前游戏得分
				stage = Integer.parseInt(json.get("stage") + ""); // 当前关数
				isPass = Boolean.parseBoolean(json.get("isPass") + ""); // 是否通过
				fail = Boolean.parseBoolean(json.get("fail") + ""); // 是否失败
			}
			catch (NumberFormatException e)
			{
				e.printStackTrace(); // 强制转换（屏蔽强制转换错误造成的闪退）
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			((ao) comp_scorenum.texture).a(score + "");
		}
		else
		{
			stage = 1;
		}
	}

	/**
	 * Shows the widget group for mode 0 or for the fight modes, then starts the ready tween whose
	 * callback continues the start-up.
	 */
	private void initAni()
	{
		initani = true;
		if (ScriptLib.gamePatten == 0)
		{
			game_nomal.setValid(true);
			game_fight.setValid(false);
		}
		else
		{
			game_nomal.setValid(false);
			game_fight.setValid(true);
		}

		aa.a(new e(null), 0, 1).a(new GameFormReadyPause(this));
	}

	private void initGameRun()
	{
		couldPoint = true;
		dogamerun = true;
		GiftBag_Coins.beInformtime = true;
		GiftBag_Coins.startFormTime();
		// A restored board is used exactly once; without the null reset a later level would
		// rebuild the old layout.
		if (boxlist == null)
		{
			gamerun.init();
		}
		else
		{
			gamerun.init(boxlist);
			boxlist = null;
		}
	}
	
	private void initgamefight()
	{
		game_nomal.setValid(false);
		game_fight.setValid(true);
		// When the stage does not move, the intro is skipped by marking it finished, so
		// logic_initani starts the board at once.
		if (stagemove)
		{
			gamefightani.initAni(stage);
		}
		else
		{
			gamefightani.initaniover = true;
		}
	}
	
	private void initgamenomal()
	{
		game_nomal.setValid(true);
		game_fight.setValid(false);
		pass.setValid(false);
		// After a failure the intro plays without stage movement and the handshake is marked done,
		// so logic_initani never starts a board behind GameOver.
		if (fail)
		{
			gamenomalani.initAni(stage, false);
			initgameaniover = true;
		}
		else
		{
			gamenomalani.initAni(stage, stagemove);
		}
		targetscore = ScriptLib.targetScore(stage);	
	}

	private void logic_gameover()
	{
		// Polled each frame while gameover is set; dogameover runs only once the reward
		// animation's logic() reports finished. With no reward object the flag is simply dropped.
		if (gameover)
		{
			if (leveloverreward == null)
			{
				gameover = false;
			}
			else
			{

				if (leveloverreward.logic())
				{
					gameover = false;
					dogameover();
				}
			}
		}
	}

	private void paintUseProp(q batch)
	{
		if (propmanager != null)
		{
			propmanager.Paint(batch);
		}
		if (usepropremine != null && usepropremine.isValid())
		{
			// The two hint sprites sit at the left and right screen edges, at mid-height.
			usepropremine.paint(batch, 0, Config.CONF_SCREEN_HEIGHT / 2);
		}
		if (usepropremine_1 != null && usepropremine_1.isValid())
		{
			usepropremine_1.paint(batch, Config.CONF_SCREEN_WIDTH, Config.CONF_SCREEN_HEIGHT / 2);
		}
	}

	private void passani()
	{
		// Guarded by isPass, so it fires once per level: fireworks, pass sprite and sound. It also
		// stops the combo and schedules GameFormComboResume.
		if(score >= targetscore && !isPass){
			if(fireworksani != null){
				fireworksani.starani(80, 0, 5);
			}
			isPass = true;
			pass.setValid(true);
			pass.setTexture(new am("5"));
			((am) pass.texture).a(0, false); // 通关ani
			pass.setPosition(Config.CONF_SCREEN_WIDTH/2, 500);
			i.a(LauncherListener.EFF_GAME_GUO); // 通关音效
			gamerun.comb = false;
			aa.a(new e(null), 0, 1).a(new GameFormComboResume(this));
		}
	}
	
	private void pointProp(int prop)
	{
		// The loop body runs at most once. For -1 it is skipped and the prop is disarmed below.
		// Tapping the armed prop again falls through to that disarm. Any other prop arms if owned
		// or affordable with crystals, then returns. checkProp may reset propIndex to -1, hence
		// the re-check.
		while (prop != -1)
		{
			if (useProp && propIndex == prop)
			{
				useProp = false;
				propIndex = -1;
				prop = -1;
			}
			else
			{
				if (ScriptLib.myplayer.getPropNum(prop) > 0 || PersonalData.personCrytalNum >= _Constant.NOMAL_PROP_USE_CRYTAL)
				{
					propIndex = prop;
					useProp = true;
					propmanager.checkProp(propIndex);
					if (propIndex == -1)
					{
						usepropremine.setValid(false);
						usepropremine_1.setValid(false);
					}
					else
					{
						usepropremine.setValid(true);
						((am) usepropremine.texture).a(0, true);
						
						usepropremine_1.setValid(true);
						((am) usepropremine_1.texture).a(0, true);
						((am) usepropremine_1.texture).a(true);
					}
				}
				else
				{
					// With no stock and too few crystals a charge dialog opens: type 4 with cost
					// -stage in mode 0 (stage 5 gives -5), 7 in mode 2 and 9 in mode 3 with cost
					// 0.
					int type = 4;
					int cost = 0;
					if (ScriptLib.gamePatten == 2)
					{
						type = 7;
					}
					else if (ScriptLib.gamePatten == 3)
					{
						type = 9;
					}
					else
					{
						cost = -stage;
					}
					PaymentLib.showPayment(PaymentLib.CHARGE, type, cost, false);
				}
				return;
			}
		}
		useProp = false;
		propIndex = -1;
		propmanager.checkProp(propIndex);
		if (propIndex == -1)
		{
			usepropremine.setValid(false);
			usepropremine_1.setValid(false);
		}
	}
	
	private void scoremove_logic(q batch)
	{
		// Walks backward for safe removal. A finished MoveScore hands its label back to scoreMap.
		int num = m_score.size();
		if (num > 0)
		{
			for (int i = num - 1; i >= 0; i--)
			{
				MoveScore t = (MoveScore) m_score.get(i);
				// A false return from _paint means that label's flight is over.
				if (!t._paint(batch))
				{
					m_score.remove(i);
					scoreMap.add(t.score);
					t = null;
				}
			}
		}
	}

	public void PointEvent(int ID)
	{
		// Taps are ignored when couldPoint is off or the board reports game over. While a brush is
		// armed and awaiting its check, only the brush buttons 16 to 21 pass.
		if (couldPoint && !gamerun.gameover && (!(useProp && propmanager.isUseBrush_check()) 
				|| ID == 17 || ID == 18 || ID == 19 
				|| ID == 20 || ID == 21 || ID == 16))
		{
			i.a(LauncherListener.EFF_SELECT);
			switch (ID)
			{
				case 14:
					v.a(Pause.FormName, Pause.uiName);
					break;
				case 16:// 取消画笔
					propmanager.pointBrush(0, 0, 0, false);
					break;
				case 17:// 画笔1
				case 18:// 画笔2
				case 19:// 画笔3
				case 20:// 画笔4
				case 21:// 画笔5
					// Buttons 17 to 21 map to brush choice 0 to 4 (ID - 17). It is applied at the
					// stored brush position, then the prop is disarmed.
					doProp(propmanager.brushPosition[0], propmanager.brushPosition[1], ID - 17);
					pointProp(-1);
					break;
				case 13:
					// Buttons 13, 11, 12 and 15 arm prop slots 0, 1, 2 and 3.
					pointProp(propmanager.getPropIndex(0));
					break;
				case 11:
					pointProp(propmanager.getPropIndex(1));
					break;
				case 12:
					pointProp(propmanager.getPropIndex(2));
					break;
				case 15:
					pointProp(propmanager.getPropIndex(3));
					break;
				case 22:// 水晶交易
				{
					// The crystal offer type is 34, 35 or 36 by mode; only mode 0 passes -stage as
					// content.
					int type = 34; 
					int content = 0;
					if( ScriptLib.gamePatten == 2){
						type = 35;
					}else if(ScriptLib.gamePatten == 3){
						type = 36;
					}else{
						content = -stage;
					}
					GiftBag_Crytals.showGiftCrytal(-1, type, content);
					break;
				}

			}
		}
	}
	
	/**
	 * Queued lines are drawn and disposed by PaintPropLine once finished.
	 */
	public void addpropline(float targetX, float targetY, int propI, TweenCallback com)
	{
		PropLineAni pt = new PropLineAni();
		pt.initani(targetX, targetY, propI, com, false);
		proplineani.add(pt);
	}
	
	@Override
	public void dispose()
	{
		super.dispose();
		if (pass != null)
		{
			pass.dispose();
			pass = null;
		}
		if(flyfightani != null){
			flyfightani.dispose();
			flyfightani = null;
		}
		if (toplabel != null)
		{
			toplabel.dispose();
			toplabel = null;
		}
		if (gamenomalani != null)
		{
			gamenomalani.dispose();
			gamenomalani = null;
		}
		if(combani != null){
			combani.dispose();combani = null;
		}
		if(fireworksani != null){
			fireworksani.dispose();fireworksani = null;
		}
		if(gamerun != null){
			gamerun.dispose();gamerun = null;
		}
		for(int i=proplineani.size()-1;i>=0;i--){
			PropLineAni onepropline = (PropLineAni)proplineani.get(i);
			onepropline.dispose();
			onepropline = null;
			proplineani.remove(i);
		}
		proplineani.clear();
		proplineani = null;
		if(propmanager != null){
			propmanager.dispose();
			propmanager = null;
		}
		if(usepropremine != null){
			usepropremine.dispose();
		}
		usepropremine = null;
		if(usepropremine_1 != null){
			usepropremine_1.dispose();
		}
		usepropremine_1 = null;
		if(overPlayerAni != null){
			overPlayerAni.dispose();
		}
		overPlayerAni = null;
	}

	public void dogametransition(int oldscore, int target, int addstar, int mapscore)
	{
		// Setting gameover makes logic_gameover poll this reward each frame, and dogameover runs
		// when it ends. Fireworks play only if the level was passed.
		gameover = true;
		leveloverreward.initani(oldscore, target, addstar, mapscore);
		if (fireworksani != null && isPass)
		{
			fireworksani.starani(80, 0, 5);
		}
	}

	public void fight_doloadnext()
	{
		// Fight modes advance the stage without the mode-0 save and experience steps.
		stage++;
		initGameAni();
		i.a(LauncherListener.EFF_NEXT_GAME);
	}

	public void initComp()
	{
		// 主界面头部按钮
		game_top_label = findByName("game_top_label");
		game_top_label.setValid(false);
		game_nomal = findByName("game_nomal");
		game_fight = findByName("game_fight");

		label_crytal_num = findByName("label_crytal_num");
		label_crytal_num.setTexture(new ao(ScriptLib.numberMarkup("jd_dz", 3, "center")));
		((ao) label_crytal_num.texture).a(PersonalData.personCrytalNum + "");

		comp_score = findByName("score");
		comp_scorenum = findByName("scorenum");
		comp_scorenum.setTexture(new ao(ScriptLib.numberMarkup("jd_dz", 8, "center")));

		fight_stage = findByName("fight_stage");

		clear_continue = findByName("clear_continue");

		clear_num = findByName("clear_num");
		clear_num.setTexture(new ao(ScriptLib.numberMarkup("jd_dz", 22, "right")));
		clear_score = findByName("clear_score");
		clear_score.setTexture(new ao(ScriptLib.numberMarkup("jd_dz", 22, "left")));
		clear_fen = findByName("clear_fen");

		((com.hlge.lib.b.a) clear_continue.texture).a((byte) 4, (short) 0);
		((com.hlge.lib.b.a) clear_fen.texture).a((byte) 4, (short) 1);

		clear_continue.setValid(false);
		i.b(LauncherListener.MAIN_BACK);

		// Mode 0 reads the player's rank from the "myrank" JSON of the first classic rank entry.
		// It stays 0 if the list is empty or parsing fails. Mode 2 uses the rival with rank 0;
		// other fight modes parse PK_Rank_MyRank and use the first PK_Rank entry.
		if (ScriptLib.gamePatten == 0)
		{
			int nowrank = 0;
			if(ServerData.classicRankList.size()>0){
				u table = (u)ServerData.classicRankList.get(0);
				try {
					String s = (String)table.a("myrank");
					JSONObject j = new JSONObject(s);
					nowrank = Integer.parseInt(j.getString("rank"));
					table = null;
				} catch (JSONException e1) {
					e1.printStackTrace();
				}	
			}
			gamenomalani = new GameNomalAni(this,nowrank);
			pass = new e(null);
			pass.setTexture(new am("5"));
			pass.setValid(false);
		}
		else {
			int myRank = 0;
			u o;
			if(ScriptLib.gamePatten == 2){
				o = ScriptLib.myplayer.rival;
			}else{
				myRank = Integer.parseInt((String)ServerData.PK_Rank_MyRank.a("rank"));
				o = (u) ServerData.PK_Rank.get(0);
			}
			gamefightani = new GameFightAni(this,o,myRank);
			
		}
		
		overPlayerAni = new OverPlayerAni();
	}

	public boolean passani;

	public void initGameAni()
	{
		clear_continue.setValid(false);
		// A resumed passed level shows the pass sprite at its final pose without replaying it.
		// resume is consumed here, so later levels clear isPass and passani.
		if (resume)
		{
			resume = false;
			if (isPass)
			{
				passani = true;
				((am) pass.texture).a(1, true);
				pass.setPosition(625, 250);
			}
		}
		else
		{
			isPass = false;
			passani = false;
		}
		initgameani = true;
		initgameaniover = false;
		if (ScriptLib.gamePatten == 0)
		{
			initgamenomal();
		}
		else
		{	
			initgamefight();	
		}
	}

	@Override
	public void initialize()
	{
		setClickable(true);
		// Each entry to this screen adds one to both play counters.
		GiftBag_Crytals.PK_fail_play_time += 1;
		GiftBag_Crytals.RANK_play_time += 1;

		GiftBag_Coins.beInformtime = false;
	}

	/*************************************************************************************************/

	@Override
	public boolean keyDown(int act)
	{
		// Key code 4 is the Android back key, handled as the pause button.
		if (act == 4) // 返回键
		{
			PointEvent(14);
		}
		return super.keyDown(act);
	}

	public void logic_initani(){
		if(initani)return;
		// Starts the board in the same frame the active mode's intro reports done, then disarms
		// the handshake so this runs once per level.
		if(initgameani && !initgameaniover){
			if(
			(gamenomalani != null && gamenomalani.initaniover) || 
			(gamefightani != null && gamefightani.initaniover)
			){
				initgameaniover = true;
				initgameani = false;
				initGameRun();
			}
		}
	}
	
	@Override
	public e onTouchDown(float x, float y)
	{
		// Every touch restarts the GiftBag_Coins form timer before the event is passed to the
		// superclass.
		GiftBag_Coins.startFormTime();
		if(!couldPoint)return super.onTouchDown(x, y);
		if(useProp)return super.onTouchDown(x, y);
		return super.onTouchDown(x, y);
	}

	@Override
	public boolean onTouchMove(float x, float y)
	{
		GiftBag_Coins.startFormTime();
		if(!couldPoint)return super.onTouchMove(x, y);
		if(useProp)return super.onTouchMove(x, y);
		return super.onTouchMove(x, y);
	}

	@Override
	public boolean onTouchUp(float x, float y)
	{
		GiftBag_Coins.startFormTime();
		if (!couldPoint){
			return super.onTouchUp(x, y);
		}
		
		// With an unchecked brush armed, a tap on an existing box opens the brush at that box's
		// action id and cell. Any other armed prop is applied at the touch point and disarmed.
		// With nothing armed, the board's hint is cleared and the touched group is popped.
		if (useProp)
		{
			if (propmanager.isUseBrush_check())
			{
				return super.onTouchUp(x, y);
			}
			else if (propmanager.isUseBrush() && !propmanager.isUseBrush_check())
			{
				Point p = gamerun.pointToCell(x, y);
				if (p == null)
				{
					return super.onTouchUp(x, y);
				}
				Box pbox = gamerun.checkExist(p.x, p.y);
				if (pbox == null)
				{
					return super.onTouchUp(x, y);
				}
				propmanager.pointBrush(pbox.actionId, pbox.nowX, pbox.nowY, true);
			}
			else if (propmanager.isUseBrush_check())
			{
				return super.onTouchUp(x, y);
			}
			else
			{
				doProp(x, y, -1);
				pointProp(-1);
			}
		}
		else
		{
			gamerun.setRemindFalse();
			gamerun.clearThePointBox(x, y);
		}
		return super.onTouchUp(x, y);
	}
	
	@Override
	public void paint(q g, float x, float y)
	{
		// Runs first, so a board whose intro just finished is painted in this same frame.
		logic_initani();
		super.paint(g, x, y, false);
		
		if (flyfightani != null)
		{
			flyfightani.Paint(g);
		}

		// 竞技模式上面的顶部显示
		if (toplabel == null)
		{
			toplabel = new e(null);
		}
		
		if (dogamerun && !gameover && !fail)
		{
			gamerun.paint(g, 0, 0);
		}
	

		game_top_label.paint(g, game_top_label.x_2 + x + toplabel.x_2, game_top_label.y + y + toplabel.y);

		logic_gameover();
		
		// Child widgets are painted before the overlays below, so those overlays draw on top.
		_paint_sons(g, x, y);
	
		PaintPropLine(g); // 绘制发射道具的动画
		gamerun.PaintBoom(g);
		scoremove_logic(g);
		showClearTitle();

		if (ScriptLib.gamePatten != 0)
		{
			gamefightani.Paint(g);
		}
		else
		{
			gamenomalani.Paint(g);
		}
		
		PaintPassAni(g);
		combani._paint(g);
		if (fireworksani != null)
		{
			fireworksani.Paint(g);
		}
		gamerun.PaintPrompLaseNumAni(g);
		// 画笔的绘制
		paintUseProp(g);
		if (overPlayerAni != null)
		{
			overPlayerAni.paint(g);
		}
	}

	@Override
	public void recvParams(Object... params)
	{
		if (params.length > 0)
		{
			// params[0] carries the resume flag and params[1] the entry screen, both read from
			// their string forms.
			resume = Boolean.parseBoolean(String.valueOf(params[0]));
		}
		if (params.length > 1)
		{
			enterForm = Integer.parseInt(String.valueOf(params[1]));
		}

		ScriptLib.levelLogInit();
		// initComp must run before init, which writes the restored score into comp_scorenum.
		initComp();
		init();
		propmanager = new PropManager(3);
		propmanager.init(this);
		gamerun = new GameRun(this);
		proplineani = new ArrayList();
		combani = new CombAni();
		leveloverreward = new LevelOverReward(this);
		fireworksani = new FireWorksAni();
		initAni();

		usepropremine = new e(null);
		usepropremine.setTexture(new am("8"));
		usepropremine.setValid(false);
		usepropremine_1 = new e(null);
		usepropremine_1.setTexture(new am("8"));
		usepropremine_1.setValid(false);

		// Centres a 720-wide board: on an 800-wide screen BOX_DIS_WIDTH is (800 - 720) / 2 = 40.
		// Height takes 720 plus the bottom band from the screen height.
		_Constant.BOX_DIS_HEIGHT = Config.CONF_SCREEN_HEIGHT - 720 - _Constant.BOX_BOTTOM_HEIGHT;
		_Constant.BOX_DIS_WIDTH = (Config.CONF_SCREEN_WIDTH - 720) / 2;
		if(flyfightani == null)flyfightani = new FlyFightAni();
		
		if(ScriptLib.gamePatten == 0){
			ServerData.getClassicRank(null);
		}
	}

	public void relive()
	{
		initgameani = true;
		initgameaniover = false;
		fail = false;
		stagemove = true;
		// Restores the score banked when the previous stage was cleared; on stage 1 it reads level
		// 0.
		score = SaveGameRun.getLevelScore(stage - 1);
		((ao) comp_scorenum.texture).a(score + "");
		boxlist = null;
		enter_resume = false;
		initGameAni();
	}

	public void save()
	{
		if (gamerun != null)
		{
			gamerun.saveGame();
		}
	}

	public void scoreCompute(int num, float x, float y)
	{
		// Points grow with the square of the group size: 4 stars give 5*4*4 = 80 and 10 give 500.
		curscorenum = num * 5 * num;
		score += curscorenum;
		((ao) clear_num.texture).a(Integer.toString(num));
		((ao) clear_score.texture).a(Integer.toString(curscorenum));
		int scoreLen = Integer.toString(curscorenum).length(); // 获取所加分数的长度
		// Each digit is 29 wide, so an 80-point clear places the suffix 58 right of clear_score.
		float clear_fenX = clear_score.x_2 + scoreLen * 29; // 分数末尾“分”所在的X轴位置，其中29为数字的图片宽度
		clear_fen.setPosition(clear_fenX, clear_fen.y);

		int comboLen = Integer.toString(num).length(); // 获取combo的长度
		float continueX = clear_fenX - comboLen * 29 + clear_fen.width;
		// Centres the combined banner: half its computed width is taken from screen centre.
		continueX = Config.CONF_SCREEN_WIDTH / 2 - continueX / 2;
		clear_continue.setPosition(continueX, clear_continue.y);
		clear_continue.setValid(true);
		showClearTime = 0;
		if (ScriptLib.gamePatten == 0)
		{
			passani();
		}
		// Groups of six or more also start the rain animation.
		if (num >= 6)
		{
			if (flyfightani != null)
				flyfightani.addRainAni();
		}
		aa.a(new e(null), 1, 0.5f).a(new GameFormScoreRefresh(this));
		gamerun.addComb(num);
	}
	
	public void setGameTarget(){
		// While compshake is set, repeat calls do nothing.
		if(compshake)return;
		compshake = true;
		if (toplabel == null)
		{
			toplabel = new e(null);
		}
		com.hlge.lib.g.a.a(toplabel, toplabel.x_2 + 10f, toplabel.y, 0.1f, aurelienribon.tweenengine.a.i.a).a(new TopLabelShakeLeft20(this));
	}

	public void showClearTitle()
	{
		if (showClearTime != -1)
		{
			// When the count reaches SHOW_CLEAR_TIME the banner is hidden; the -1 is then
			// incremented, so counting restarts from 0.
			if (showClearTime >= SHOW_CLEAR_TIME)
			{
				showClearTime = -1;
				clear_continue.setValid(false);
			}
			showClearTime++;
		}
	}

	public void showScore()
	{
		if (comp_scorenum != null)
		{
			((ao) comp_scorenum.texture).a(String.valueOf(score));
		}
		// Progress and best-score updates go to the active mode's animation.
		if(ScriptLib.gamePatten == 0){
			gamenomalani.updateAni(score);
			gamenomalani.saveBestScore(score);
		}else{
			gamefightani.updateAni(score);	
			gamefightani.saveBestScore(score);
		}
	}
	
	public void updateProp(){
		if(propmanager != null)    //更新提示道具
			propmanager.update();
	}
	

	
}
