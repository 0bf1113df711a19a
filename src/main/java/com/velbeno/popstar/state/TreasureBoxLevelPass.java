/*
 * Shows the reward box for the next level milestone and lets the player claim it. The static
 * thresholds map by position onto the rows of type and num, and each row holds up to two rewards.
 * curLevel is the first threshold whose claim flag, read by getRewardState, is not set. FormLoad
 * moves curLevel past claimed thresholds and lays out the view. A click on component 73 checks
 * levelPass, grants each nonzero reward, sets the flag, advances curLevel and plays a tip
 * animation whose callback closes the form.
 */
package com.velbeno.popstar.state;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.a;
import com.hlge.lib.b.aa;
import com.hlge.lib.b.am;
import com.hlge.lib.b.an;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.z;
import com.hlge.lib.h.c;
import com.hlge.lib.h.i;
import com.velbeno.popstar.DataEncryption;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import java.util.ArrayList;

public class TreasureBoxLevelPass extends FormSimple {
	static enum T{
		hammer,brash,boomb,rocket,coin,diamond,empty
	};
	/**
	 * Reward slots per row; this matches the column count of type and num and the numbered
	 * component names such as label1 and label2.
	 */
	final private int MaxItemN = 2;
	
	/**
	 * Row n belongs to levels[n]; for example row 4, at level 30, gives 5000 coins and 1 bomb.
	 */
	T[][] type={
		  {T.coin,T.empty},
		  {T.coin,T.empty},
		  {T.coin,T.empty},
		  {T.diamond,T.empty},
		  {T.coin,T.boomb},
		  {T.coin,T.rocket},
		  {T.coin,T.empty},
		  {T.diamond,T.empty}};
	
	/**
	 * Amounts parallel to type; a 0 makes checkReward skip that slot.
	 */
	private int[][] num = {
			{1500,0},
			{2000,0},
			{4000,0},
			{10,0},
			{5000,1},
			{8000,1},
			{10000,0},
			{20,0}};
	
	private static int[] levels = new int[]{5,10,15,20,30,40,50,60,70};
	private static ArrayList<Integer> levelsList;
	static{
		levelsList = new ArrayList<Integer>();
	}
	z tipMessage;
	
	/**
	 * Static, so it keeps its value between openings; getCurlevel and checkReward move it forward.
	 */
	private static int curLevel = 5;

	@Override
	protected void FormLoad() {
		setExitBtn(2);
		
		// Must run before setView, so the view shows the first unclaimed threshold.
		getCurlevel();
		
		setView(curLevel);
		
		// Read once at load; keyDown uses it to block the back key.
		flagAttachCondition = attachCondition();
	}

	private void checkReward() {
		int n = getDataIndex(curLevel);
		
		if (n!=-1) {
			if (!getRewardState(curLevel)&&levelPass(curLevel)) {
				
				Comp("btn").setClickable(false);
				for (int i = 1; i<=MaxItemN; i++) {
					if (num[n][i-1]!=0) {
						rewardProcess(type[n][i-1], num[n][i-1]);
					}
				}
				// Saved under curLevel before it is advanced, so the flag marks the threshold just
				// claimed.
				saveRewardState(curLevel);
				c.a();
				
				i.a(LauncherListener.EFF_ACTOR_UP);
				// The button stays disabled and the view is not rebuilt; the tip animation closes
				// the form instead.
				curLevel = levelsList.get(n+1);
				
				tipSpine();
	
			} else {
				NewActivity.setMessage("条件未达成，无法领取！",true);
			}
		}
	}
	
	public static boolean attachCondition(){
		
		return (getDataIndex(curLevel) != -1&&!getRewardState(curLevel)&&levelPass(curLevel));
	}

	public static int getCurlevel() {
		// For example, with 5 and 10 claimed, curLevel moves from 5 to 10 to 15 and stops there.
		while (getRewardState(curLevel)) {
			int n = getDataIndex(curLevel);
			curLevel = levelsList.get(n+1);
		}
		
		return curLevel;
	}
	public static int getDataIndex(int levelID){
		// Fills the list on first use; every threshold lookup passes through here.
		if (levelsList.size()==0) {
			initLevelsData();
		}
		// The last threshold only marks the end: it has no reward row.
		if (levelsList.contains(levelID) && levelsList.indexOf(levelID) < levels.length - 1) {
			return levelsList.indexOf(levelID);
		}
		return -1;
	}
	
	private static boolean getRewardState(int level){
		// Uses the same key as saveRewardState, so a flag set there is seen here.
		return c.b(DataEncryption.Encryption("RewardLevelPass"+level, 53417));
	}
	private z getTexture(T t){
		int indexT = 0;
		if (t == T.hammer) {
			indexT = 9;
		}else if (t == T.brash) {
			indexT = 7;
		}else if (t == T.boomb) {
			indexT = 6;
		}else if (t == T.rocket) {
			indexT = 8;
		}else if (t == T.coin) {
			indexT = 11;
		}else if (t == T.diamond) {
			indexT = 10;
		}
		// Frame index in the guanqia_baoxiang set; empty falls through to 0, but setView never
		// asks for it.
		return new a("guanqia_baoxiang", indexT);
	}
	private static void initLevelsData(){
		for (int i : levels) {
			levelsList.add(i);
		}
	}
	
	public static boolean levelPass(int level){
		boolean canReward = true;
		// Shadows the static curLevel. With openLevelIndex 8 it is 10: lower thresholds pass, 10
		// passes only if levelSuccess[9] is 1, and higher ones fail.
		int curLevel = SaveData.openLevelIndex+2;
		if (curLevel > level) {
			return canReward;
		}
		if (curLevel == level) {
			if (SaveData.levelSuccess[curLevel - 1]==1) {
				return canReward;
			}
		}
		return false;
	}
	
	private void rewardProcess(T t,int reward){
		if (t == T.hammer) {
			ScriptLib.myplayer.addPropNum(0, reward);
		}else if (t == T.brash) {
			ScriptLib.myplayer.addPropNum(1, reward);
		}else if (t == T.boomb) {
			ScriptLib.myplayer.addPropNum(2, reward);
		}else if (t == T.rocket) {
			ScriptLib.myplayer.addPropNum(3, reward);
		}else if (t == T.coin) {
			ScriptLib.myplayer.ModifyCoinsNumProcess(reward);
		}else if (t == T.diamond) {
			PersonalData.updatePersonCrytal(reward, null);
		}
	}
	private static void saveRewardState(int level){
		c.a(DataEncryption.Encryption("RewardLevelPass"+level, 53417),true);
		c.a();
	}
	private void setView(int level) {
		int n = getDataIndex(level);
		if ( n!= -1) {
			for (int i = 1; i <= MaxItemN; i++) {
				if (type[n][i-1] == T.empty) {
					Comp("label"+i).setValid(false);
					// An empty slot hides its label and moves label1 to x 220.
					Comp("label1").x_2=220;
				}else {
					Comp("iteam"+i).setTexture(getTexture(type[n][i-1]));
					
					int number = num[n][i-1];
					Comp("num"+i).setTexture(new ao(number+"", "guanqia_baoxiang", 4));
					//position
					int lenOfStr = (number+"").length()*25+30;
					int x = (185-lenOfStr)/2;
					Comp("labelcha"+i).x_2 = x;
					Comp("num"+i).x_2 = x+30;
				}
			}
			
			Comp("spine").setTexture(new am("12","20",true));
			//button state
			Comp("btn").setClickable(!getRewardState(level));
			// When a claim is available, the exit is hidden and the Info texture is left unset.
			if (attachCondition()) {
				Comp("exit").setValid(false);
				return;
			}
			
			// Each row uses a pair of frames: 22 and 23 for row 0, 24 and 25 for row 1.
			Comp("Info").setTexture(new an("12",(n*2+22)+"",(n*2+23)+""));
		}
	}
	
	
	private boolean flagAttachCondition = false;

	@Override
	public void dispose() {
		super.dispose();
		// Clears the static reference ScriptLib keeps to this form.
		if (ScriptLib.treasureBoxLevelPass != null) {
			ScriptLib.treasureBoxLevelPass = null;
		}
		if (tipMessage != null) {
			tipMessage.dispose();
			tipMessage = null;
		}
	}
	@Override
	public void click(int id) {
		if (id == 73) {
			checkReward();
		}
	}
	@Override
	public void update() {
		
	}
	@Override
	public void paint(q g, float x, float y) {
		super.paint(g, x, y);
		if (tipMessage != null) {
			tipMessage.paint(g);
		}
	}
	public boolean keyDown(int keyCode) {
		// 4 is the back key; blocked while a reward can be claimed
		if (keyCode == KeyEvent.KEYCODE_BACK&&flagAttachCondition) {
			return super.keyDown(-1);
		}
		return super.keyDown(keyCode);
	}
	private void tipSpine() {
		tipMessage = new am("12", "21", false);
		tipMessage.setPostion(360, -740);
		aa.a(tipMessage, 1f, 2f).a(new TweenCallback() {
			
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// Closes through id 2, the same id FormLoad gave setExitBtn.
				pointEvent(2);
			}
		});
	}
}
