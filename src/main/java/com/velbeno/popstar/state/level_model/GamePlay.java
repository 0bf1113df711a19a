package com.velbeno.popstar.state.level_model;

import android.view.KeyEvent;
import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.display.Component;
import com.hlge.lib.h.c;
import com.hlge.lib.h.i;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.hlge.lib.view.Panel;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.SendConstant;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.StartLevelAni;
import com.velbeno.popstar.ani.TargetPetAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.obj.Level;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.UpGrade;
import com.velbeno.popstar.teach.Teach;

/**
 * Level play (opened by GameStart with {Level}). Buttons: 14 pause, props 13 hammer, 11 brush,
 * 12 bomb, 15 rocket (the next board tap uses the prop). The board is gamemanager; the run ends
 * in GameLevelOver {success, opennext, stars, exp}, after ContinueRunForm / LevelOverPass when the
 * steps or time run out.
 */
public class GamePlay extends a {
	public static String FormName = "GamePlay";
	public static String uiName = "gameplay";

	public int levelId;
	public Level level;
	public int curScore;
	public int curTimeLimit;
	public int steps;
	public long gameStartTime, gamePauseTime;
	public LevelGameManager gamemanager;
	public PetAni targetmoveAni;
	public Teach teach;
	/** Set while a coin purchase is offered in place of the level result (BuyCoins, PaymentLib). */
	public boolean PropTipUsing;
	/** Prop chosen with a prop button (0-3), used by the next board tap; -1 none. */
	public int propSelect = -1;

	private StartLevelAni startlevelani;
	private e comp_score, comp_step, comp_time;
	private boolean started, pause, over;
	/** 1 while ContinueRunForm is open, 2 while LevelOverPass is open. */
	private int waitForm;
	private int continueNum, frame, passOpenIndex;

	/** TargetPetAni whose bird getters return b.e, as ContinueRunForm stores them. */
	public static class PetAni extends TargetPetAni {
		private Component parent;
		private int pets;

		public PetAni(Component parent, int max) {
			super(parent, max);
			this.parent = parent;
		}

		@Override
		public void addTarget(int index, float x, float y) {
			super.addTarget(index, x, y);
			pets++;
		}

		/** Before any pet is saved, ContinueRunForm's second speaker is pet 0 at the big bird. */
		@Override
		public int getSmallBirdType(int n) {
			return pets == 0 ? 0 : super.getSmallBirdType(n);
		}

		@Override
		public e getBigBirdComp() {
			return (e) super.getBigBirdComp();
		}

		/** Pets are display.Component children of the tree; ContinueRunForm gets an e in their place. */
		@Override
		public e getSmallBird(int n) {
			if (pets == 0) return getBigBirdComp();
			Component pet = super.getSmallBird(n);
			if (pet instanceof e) return (e) pet;
			Component tree = parent.findByName("label_target_tree");
			e comp = new e(null);
			comp.setWidthHeight(pet.width, pet.height);
			comp.setPosition(tree.x + pet.x, tree.y + pet.y);
			return comp;
		}
	}

	public GamePlay(e parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
		teach = new Teach();
		ScriptLib.gamePatten = 1;
		ScriptLib.reliveTime = 0;
		ScriptLib.propuse = new int[_Constant.PROP_MAX_NUM][2];
		for (int p = 0; p < _Constant.PROP_MAX_NUM; p++) {
			ScriptLib.propuse[p][0] = SendConstant.ITEM_ID_PROP_HAMMER + p;
		}
	}

	@Override
	public void recvParams(Object... params) {
		level = (Level) params[0];
		levelId = level.id;
		SaveData.curLevelId = levelId - 1;
		steps = level.steps;
		if (steps > 0) {
			steps += _Constant.player_func[ScriptLib.myplayer.getId()][ScriptLib.myplayer.getPlayerPro(_Constant.PLAYER_PRO_LEVEL) - 1][_Constant.PLAYER_FUNC_ADD_STEP];
		}
		curTimeLimit = level.time;
		comp_score = findByName("score");
		comp_score.setTexture(new ao(ScriptLib.numberMarkup("level", 1, "center")));
		comp_step = findByName("step");
		comp_step.setTexture(new ao(ScriptLib.numberMarkup("level", 2, "center")));
		comp_time = findByName("time");
		comp_time.setTexture(new ao(ScriptLib.numberMarkup("level", 2, "center")));
		targetmoveAni = new PetAni(this, level.collectPetNum);
		gamemanager = new LevelGameManager(this);
		// The target intro has its own panel of components (target_title, title_target_*), painted by StartLevelAni.
		startlevelani = new StartLevelAni(new Panel(this), level);
		startlevelani.init();
		startlevelani.starAni();
		gameStartTime = System.currentTimeMillis();
		i.b(LauncherListener.S_GAME);
	}

	/** Pauses or resumes play (pause dialog, purchases, PaymentLib after a payment). */
	public void setPause(boolean p) {
		pause = p;
		if (gamemanager != null && started && !over) {
			gamemanager.dogame = !p;
		}
	}

	/** One step per cleared group (no limit when the level has no steps). */
	public void useStep() {
		if (level.steps > 0) steps--;
	}

	public void pointEvent(int code) {
		if (over || pause || gamemanager == null || !gamemanager.dogame) return;
		i.a(LauncherListener.EFF_SELECT);
		switch (code) {
		case 14:
			gamePauseTime = System.currentTimeMillis();
			setPause(true);
			v.a(GameLevelPause.FormName, GameLevelPause.uiName);
			break;
		case 13:
		case 11:
		case 12:
		case 15: {
			int prop = code == 13 ? 0 : code == 15 ? 3 : code - 10;
			if (propSelect == prop) {
				propSelect = -1;
			} else if (ScriptLib.myplayer.getPropNum(prop) > 0) {
				propSelect = prop;
			} else if (ScriptLib.myplayer.getCoinsNum() >= _Constant.buyprop_coins[prop][0]) {
				// A missing prop is bought with coins (buyprop_coins {price, count}).
				ScriptLib.myplayer.ModifyCoinsNumProcess(-_Constant.buyprop_coins[prop][0]);
				ScriptLib.myplayer.addPropNum(prop, _Constant.buyprop_coins[prop][1]);
				propSelect = prop;
			} else {
				NewActivity.setMessage("金币不足", true);
				setPause(true);
				v.a(BuyCoins.FormName, BuyCoins.uiName, new Object[] { 0 });
			}
		}
			break;
		}
	}

	/** A board tap at virtual coordinates: the chosen prop, else the group there. */
	public boolean tapBoard(float x, float y) {
		int col = (int) Math.floor((x - LevelGameManager.X0) / _Constant.BOX_WIDTH);
		int row = (int) Math.floor((y - _Constant.BOX_DIS_HEIGHT) / _Constant.BOX_HEIGHT);
		if (propSelect >= 0) {
			if (!gamemanager.useProp(propSelect, col, row)) return false;
			ScriptLib.myplayer.addPropNum(propSelect, -1);
			ScriptLib.propuse[propSelect][1]++;
			propSelect = -1;
			return true;
		}
		return gamemanager.clearAt(col, row);
	}

	@Override
	public boolean onTouchUp(float x, float y) {
		if (teach.teaching) {
			teach.teachOver(true, null);
		} else if (!over && !pause && gamemanager != null) {
			tapBoard(x, y);
		}
		return super.onTouchUp(x, y);
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == KeyEvent.KEYCODE_BACK) pointEvent(14);
		return super.keyDown(keycode);
	}

	/** Per frame: intro, timer, end of the run, and the answers of the dialogs it opened. */
	private void logic() {
		if (gamemanager == null) return;
		if (!started && !startlevelani.ani) {
			started = true;
			gameStartTime = System.currentTimeMillis();
			gamemanager.dogame = !pause;
		}
		if (waitForm != 0) {
			if (v.c() == this) closedForm();
			return;
		}
		if (over || !gamemanager.dogame) return;
		if (level.gameMode == _Constant.GAME_MODE_LIMIT_TIME && ++frame % 60 == 0 && curTimeLimit > 0) {
			curTimeLimit--;
		}
		if (gamemanager.targetDone()) {
			finish(true);
		} else if (level.gameMode == _Constant.GAME_MODE_LIMIT_TIME ? curTimeLimit <= 0 : steps <= 0) {
			gamemanager.dogame = false;
			failOffer();
		}
	}

	/** Out of steps or time: offer a continue (ContinueRunForm), then the paid level pass, else fail. */
	private void failOffer() {
		if (ContinueRunForm.showContinue(levelId, continueNum)) {
			waitForm = 1;
			// Cleared so that a press on 3 (which sets it again) can be told from a close.
			ContinueRunForm.appearContinueRun = false;
			v.a(ContinueRunForm.FormName, ContinueRunForm.uiName);
		} else if (PaymentLib.checkShowPayDialog("levelpass_pay")) {
			waitForm = 2;
			passOpenIndex = SaveData.openLevelIndex;
			LevelOverPass.levelReward = false;
			v.a(LevelOverPass.FormName, LevelOverPass.uiName);
		} else {
			finish(false);
		}
	}

	private void closedForm() {
		int form = waitForm;
		waitForm = 0;
		if (form == 1 && ContinueRunForm.appearContinueRun) {
			// Continue (RELIVE_STYLE_STEP / RELIVE_STYLE_TIME): 5 more steps or 15 more seconds.
			continueNum++;
			ScriptLib.reliveTime++;
			if (level.gameMode == _Constant.GAME_MODE_LIMIT_TIME) curTimeLimit += 15;
			else steps += 5;
			gamemanager.dogame = true;
		} else if (form == 1) {
			continueNum++;
			failOffer();
		} else if (LevelOverPass.levelReward) {
			// The level pass already saved the level as passed (LevelOverPass.saveLevelPass).
			showOver(true, passOpenIndex < SaveData.openLevelIndex && levelId < SaveData.level_count, 1);
		} else {
			finish(false);
		}
	}

	/** Ends the run: on success the stars and progress are saved, and the next level opens. */
	private void finish(boolean success) {
		int stars = 0;
		boolean opennext = false;
		if (success) {
			curScore += steps * _Constant.SCORE_STEP;
			stars = 1 + (curScore >= level.stars[1] ? 1 : 0) + (curScore >= level.stars[2] ? 1 : 0);
			opennext = passLevel(levelId - 1, stars);
		}
		showOver(success, opennext, stars);
	}

	private void showOver(boolean success, boolean opennext, int stars) {
		over = true;
		gamemanager.dogame = false;
		ScriptLib.myplayer.ModifyCoinsNumProcess(gamemanager.coinsAni.level_coins);
		UpGrade.oldLevel = ScriptLib.myplayer.exp_level;
		int exp = ScriptLib.myplayer.getExp(1, levelId, curScore, success);
		v.a(GameLevelOver.FormName, GameLevelOver.uiName, new Object[] { success, opennext, stars, exp });
	}

	/** Saves level index idx as passed with its stars; true when this opened a new level. */
	public static boolean passLevel(int idx, int stars) {
		boolean opennext = idx > SaveData.openLevelIndex && idx + 1 < SaveData.level_count;
		if (idx > SaveData.openLevelIndex) SaveData.openLevelIndex = idx;
		SaveData.levelSuccess[idx] = 1;
		if (idx + 1 < SaveData.level_count) SaveData.levelLock[idx + 1] = 1;
		Level.saveStars(idx, stars);
		SaveData.setDB(_Constant.WORD_OPENLEVELINDEX);
		SaveData.setDB(_Constant.WORD_LEVELSUCCESS);
		SaveData.setDB(_Constant.WORD_LEVELLOCK);
		c.a();
		return opennext;
	}

	@Override
	public void paint(q batch, float x, float y) {
		logic();
		super.paint(batch, x, y);
		if (gamemanager == null) return;
		((ao) comp_score.texture).a("" + curScore);
		((ao) comp_step.texture).a("" + steps);
		((ao) comp_time.texture).a("" + curTimeLimit);
		gamemanager.paint(batch);
		targetmoveAni.Paint(batch);
		startlevelani._Paint(batch);
		if (v.c() == this) teach.Paint(batch);
	}

	@Override
	public void dispose() {
		super.dispose();
		if (gamemanager != null) gamemanager.exit();
		gamemanager = null;
		if (targetmoveAni != null) targetmoveAni.dispose();
		if (teach != null) teach.dispose();
		if (ScriptLib.gameplay == this) ScriptLib.gameplay = null;
	}
}
