/*
 * Shows the level-start target banner. The constructor looks up named components in a panel and
 * remembers the title's position. init clears the flags and fills the target icon and count for
 * the level's gameMode, and starAni plays the entrance, so init must come first. _Paint, called
 * each frame, draws the title while ani is set; once neither the entrance nor the exit is running,
 * it counts frames and starts the exit after 60. The exit's callback clears ani, which ends
 * drawing.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.display.Component;
import com.hlge.lib.display.NumberTexture;
import com.hlge.lib.display.SpriteTexture;
import com.hlge.lib.tween.TweenUtil;
import com.hlge.lib.util.SoundPlayer;
import com.hlge.lib.view.Panel;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.obj.Level;
import com.velbeno.popstar.script.ScriptLib;

public class StartLevelAni {
	/* 动画 */
	public boolean 	ani;

	float 	ax, ay;
	String[] boxStr = {"红色", "绿色", "紫色", "黄色", "蓝色", ""};
	Component comp_title_target;
	private Component comp_target_list, comp_target_item, comp_target_item_num;
	/* 延迟时间 */
	private int delaytime;
	public boolean inAni;
	public boolean outAni;
	
	public Level	level;

	/**
	 * Each row begins with the previous row's third and fourth values; row 1 starts at 1,1, where
	 * row 0 ends, and the last row settles at 1,1.
	 */
	final float [][] formscalein = {
			{-2,  -2,  1,1,10},
			{1,  1,0.9f,1.1f,5},
			{0.9f,1.1f,1.05f,0.95f,2},
			{1.05f,0.95f,0.98f,1.02f,3},
			{0.98f,1.02f,1,1,8},
	};
	
	public StartLevelAni(Panel panel, Level _level) {
		level = _level;
		comp_title_target 	= panel.findByName("target_title");
		ax					= comp_title_target.x;
		ay					= comp_title_target.y;	
		// ax and ay are read before this, so every entrance restarts from the laid-out position.
		comp_title_target.setValid(false);
		
		comp_target_list	= panel.findByName("title_target_list");
		comp_target_item	= panel.findByName("title_target_item");
		comp_target_item_num	= panel.findByName("title_target_item_num");
		comp_target_item_num.setTexture(new NumberTexture(ScriptLib.numberMarkup("guoguanmubiao", 1, "right")));
	}
	
	private void inAni(){
		SoundPlayer.play(LauncherListener.EFF_START_LEVEL);

		inAni = true;
		// Puts the title back at its remembered spot, undoing the exit move of an earlier run.
		comp_title_target.setPosition(ax, ay- 0);
		// Passes a fresh copy on every entrance, so nothing setScreenEff does to the array reaches
		// formscalein.
		float [][] formscalein_clone = new float[5][5];
		for(int i = 0; i < 5; i++){
			for(int j = 0; j < 5; j++){
				formscalein_clone[i][j] = formscalein[i][j];
			}
		}
		// inAni stays true until this callback runs, which holds off the idle countdown in _Paint.
		comp_title_target.setScreenEff(false, formscalein_clone, new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween source) {
				inAni = false;							
			}
		});
	}
	
	public void _Paint(q batch){
		if(!ani){
			return;
		}
		// delaytime advances only between the entrance and the exit, so the exit starts on the
		// 61st idle frame; init resets the count.
		if(!inAni && !outAni){
			delaytime ++;
			if(delaytime > 60 ){
				outAni();
			}
		}
		comp_title_target.paint(batch, comp_title_target.x, comp_title_target.y);
	}
	
	public void init(){
		ani = false;
		inAni = false;
		outAni = false;
		delaytime = 0;
		// Only modes 0 and 2 change the target graphics; other modes keep whatever the components
		// already show. The casts rely on the constructor having given the count component a
		// NumberTexture.
		switch (level.gameMode) {
		case 0:
			comp_target_item.setTexture(new SpriteTexture("level", 10));
			((NumberTexture)comp_target_item_num.texture).setText(""+level.collectPetNum);
			break;
		// Mode 2 reads only the first row of targetCollectNums: [0][0] is the SpriteTexture index
		// and [0][1] is the count shown.
		case 2:
			((SpriteTexture)comp_title_target.texture).setAction((short) 2);
			comp_target_item.setTexture(new SpriteTexture("liti_ui", level.targetCollectNums[0][0]+0));
			((SpriteTexture)comp_target_item.texture).setFrame((byte) 4, (short)0);
			((NumberTexture)comp_target_item_num.texture).setText(""+level.targetCollectNums[0][1]);
			break;			

		default:
			break;
		}
	}
	
	public void outAni(){
		outAni = true;
		// Moves to y = -height - 80 over 1, keeping x. The callback clears ani and outAni together
		// so _Paint stops drawing.
		TweenUtil.moveTo(comp_title_target, comp_title_target.x, -comp_title_target.height - 80, 1f, aurelienribon.tweenengine.a.a.c)
			.a(
					new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween source) {
							ani = false;
							outAni = false;
						}
					}
				);
	}
	
	public void starAni(){
		// ani is set before the entrance starts so the next _Paint draws it.
		ani = true;
		inAni();
	}
}
