/*
 * Drives a scene built on two named components: label_target_tree, which holds added pets, and
 * label_big_bird, whose Spine animation follows a small state machine. addTarget places a pet at a
 * screen point and queues a Target; on its first Paint, that Target tweens along a path to a slot
 * on label_target_tree, then ends its overlay animation and asks for the big bird's SAVE state.
 * Paint must run every frame: it advances the big-bird state first, then paints the Targets in
 * insertion order. isPlayerOver reports when every queued Target has arrived, and dispose releases
 * them.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.a.i;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.Config;
import com.hlge.lib.Tweens;
import com.hlge.lib.display.Component;
import com.hlge.lib.display.SpineTexture;
import com.hlge.lib.util.RandomUtil;
import com.hlge.lib.util.SoundPlayer;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.obj.XBox_Pet;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.teach.TeachTable;

import java.util.ArrayList;

/**
 * 动物相关动画
 *
 */
public class TargetPetAni {
	public static final int ANI_PET_STAND1 = 0;
	public static final int ANI_PET_STAND2 = 1;
	public static final int ANI_PET_HELP   = 2;
	public static final int ANI_PET_SAVE   = 3;
	
	private Component label_target_tree,label_big_bird;
	private int target_max,target_start_width;
	private int TARGET_WIDTH = 40 , TARGET_HEIGHT = 20;
	/**
	 * Untyped list of Target entries; each read casts back to Target.
	 */
	ArrayList targetlist = new ArrayList();
	private Component parent;
	private int bigBirdState = 0;
	/**
	 * Indexed by the player id from ScriptLib.myplayer, so only ids 0 to 2 have a position.
	 */
	int [][] bigBirdPos = {{100,180},{100,150},{100,145}};
	/**
	 * standtime counts STAND1 frames toward the 300-frame idle switch, and delaystandtime counts
	 * stand frames that gate HELP until it reaches 500.
	 */
	private int standtime = 0 ,delaystandtime = 0;
	private int appeartime = 0;
	boolean teach;
	
	public TargetPetAni(Component _parent,int _target_max){
		target_max = _target_max;
		parent = _parent;
		label_target_tree = parent.findByName("label_target_tree");
		label_big_bird = parent.findByName("label_big_bird");
		init();
	}
	
	public void Paint(q batch){
		logic_bigBird();
		for(int i = 0;i < targetlist.size();i++){
			((Target)targetlist.get(i)).Paint(batch);
		}
	}
	
	/*
	 * 添加一只动物  起始坐标和目标坐标
	 */
	public void addTarget(int index,float _x,float _y){
		// The pet is a child of label_target_tree and loops the animation chosen by
		// XBox_Pet.getPetState(index, 6).
		Component target = new Component(label_target_tree);
		target.setTexture(new SpineTexture(XBox_Pet.PET_ANI[index]));
		((SpineTexture)target.texture).setAnimation(XBox_Pet.getPetState(index, 6), true);

		// Converts the screen start point into label_target_tree's space by subtracting the tree's
		// position.
		float x = _x - label_target_tree.x;
		float y = _y - label_target_tree.y;
		
		// Slots march along the tree at 200 plus the running width, and the band picks the height.
		// A running width of 110 gives ax 310, which falls in the under-330 band and gets ay 285.
		float ax = target_start_width + 200;
		float ay = 280;
		if(ax < 285){
			ay = 280;
		}else if(ax < 330){
			ay = 285;
		}else if(ax < 360){
			ay = 280;
		}else if(ax < 385){
			ay = 275;
		}else if(ax < 430){
			ay = 260;
		}else if(ax < 440){
			ay = 265;
		}else{
			ay = 267;
		}
		
		// Pet type 2 sits 5 units lower than its band value.
		if(index == 2){
			ay -= 5;
		}
		Target tar = new Target(this, target,index, x,y , ax, ay);
		targetlist.add(tar);

		label_target_tree.addDisplayable(target);
		// The width advances 40 for type 1 and 50 for any other type, plus RandomUtil.between(0,
		// 20), so the next pet lands further along.
		if(index == 0 || index == 2 ){
			target_start_width += 50;
		}else if(index == 1){
			target_start_width += 40;
		}else{
			target_start_width += 50;
		}
		target_start_width += RandomUtil.between(0, 20);
	}
	
	public void dispose(){
		// Disposes from the last entry back to the first, then empties the list.
		for(int i = targetlist.size() - 1; i >= 0; i--){
			((Target)targetlist.get(i)).dispose();
		}
		targetlist.clear();
	}
		
	public int getBigBird(){
		return bigBirdState;
	}
	
	public Component getBigBirdComp(){
		return label_big_bird;
	}
	
	/**
	 * i is 1-based. With 3 entries, i = 2 returns the second pet, and any i above the size returns
	 * the first.
	 */
	public Component getSmallBird(int i){
		if(targetlist.size() >= i){
			return ((Target)targetlist.get(i-1)).target;
		}else{
			return ((Target)targetlist.get(0)).target;
		}
	}
	
	/**
	 * Uses the same 1-based lookup and fallback as getSmallBird, returning the index that was
	 * passed to addTarget.
	 */
	public int getSmallBirdType(int i){
		
		if(targetlist.size() >= i){
			return ((Target)targetlist.get(i-1)).petType;
		}else{
			return ((Target)targetlist.get(0)).petType;
		}
	}
	
	/**
	 * Both components get fresh Spine textures. The big bird's texture and position are picked by
	 * the current player's id.
	 */
	public void init(){
		label_target_tree.setTexture(new SpineTexture(_Constant.SPINE_PET_PAO));
		((SpineTexture)label_target_tree.texture).setAnimation(4,true);
		int bigBirdIndex =  ScriptLib.myplayer.getId();
		
		label_big_bird.setTexture(new SpineTexture(_Constant.spinePlayActor[bigBirdIndex]));
		((SpineTexture)label_big_bird.texture).setAnimation(0,true);
		label_big_bird.setPosition(bigBirdPos[bigBirdIndex][0], bigBirdPos[bigBirdIndex][1]);
		// Takes effect only when the bird is in another state, as on a repeated init; a new object
		// already starts in STAND1.
		setBigBird(ANI_PET_STAND1, true);
		target_start_width = 0;
		TARGET_WIDTH = 50;
	}
	
	/**
	 * Also returns true when no Target has been added; the loop stops at the first Target that is
	 * not yet free.
	 */
	public boolean isPlayerOver(){
		boolean arrive = true;
		for(int i = 0;i<targetlist.size();i++){
			if(!((Target)targetlist.get(i)).free()){
				arrive = false;
				break;
			}
		}
		return arrive;
	}
	
	/**
	 * STAND1 counts frames and, after more than 300 and once its animation reports over, plays
	 * STAND2 once. STAND2, HELP and SAVE each return to looping STAND1 when their animation
	 * finishes.
	 */
	public void logic_bigBird(){
		switch (bigBirdState) {
			case ANI_PET_STAND1:
				standtime ++;
				delaystandtime ++;
				if(standtime > 300 && ((SpineTexture)label_big_bird.texture).isAnimationOver()){
					setBigBird(ANI_PET_STAND2, false);
				}
				break;
				
			case ANI_PET_STAND2:
				delaystandtime ++;
				if(((SpineTexture)label_big_bird.texture).isAnimationOver()){
					setBigBird(ANI_PET_STAND1, true);
				}
				break;
				
			case ANI_PET_HELP:
				if(((SpineTexture)label_big_bird.texture).isAnimationOver()){
					setBigBird(ANI_PET_STAND1, true);
				}
				break;
				
			case ANI_PET_SAVE:
				if(((SpineTexture)label_big_bird.texture).isAnimationOver()){
					setBigBird(ANI_PET_STAND1, true);
				}
				break;
				
			default:
				break;
		}
	}
	
	/**
	 * Accepts only a state different from the current one, and refuses HELP until delaystandtime
	 * reaches 500; a HELP request at 320 is ignored. Leaving HELP zeroes delaystandtime, so the
	 * next HELP needs another 500 stand frames. The state value doubles as the animation index,
	 * and standtime restarts on each accepted change.
	 */
	public void setBigBird(int state,boolean loop){
		if((bigBirdState != state) && !(bigBirdState == ANI_PET_HELP && state == ANI_PET_HELP) 
				&& (delaystandtime >= 500 || state != ANI_PET_HELP)){
			if(bigBirdState == ANI_PET_HELP){
				delaystandtime = 0;
			}
			bigBirdState = state;	
			((SpineTexture)label_big_bird.texture).setAnimation(state,loop);
			standtime = 0;
		}
	}
	
	/**
	 * One pet travelling to its slot: comp carries the tweened position, target copies it each
	 * Paint, and comp_pao is added to target as a child.
	 */
	class Target {
		/* 目标对象 */
		Component target;
		
		private Component 		comp, comp_pao;		
		boolean free;
		/* 是否在移动 */
		boolean move;
		/* 移动 加速度*/
		private float move_aspeed;  
		/* 移动的距离*/
		private float move_dis;
		/* 移动的角度*/
		private float angle;
		/* 移动速度*/
		private float move_speed;
		/* 终点距离*/
		private float end_dis;
		/* x */
		private float x;
		/* y */
		private float y;
		/* a坐标x */
		private float ax;
		/* a坐标y */
		private float ay;
		/* 停留时间*/
		private int standtime;
		private boolean stand;
		public int petType;
		private boolean initani;
		boolean freeani;
		final TargetPetAni owner;

		
		/**
		 * Only records coordinates and builds components; the flight is created later, when the
		 * first Paint calls init.
		 */
		public Target (final TargetPetAni _owner,Component _target,int _pet_type, float _x,float _y,float _ax,float _ay){
			owner = _owner;
			x = _x;
			y = _y;
			ax = _ax;
			ay = _ay;
			petType = _pet_type;
			target = _target;
			move = true;
			float move_dx = ax - x;
			float move_dy = ay - y;
			end_dis = (float) Math.sqrt(move_dx*move_dx+move_dy*move_dy);
			angle = (float) Math.atan2(move_dx, move_dy);
			move_speed = 8;
			standtime = RandomUtil.between(100, 150);	
			comp = new Component(null);
			comp.setPosition(_x, _y);
			target.setPosition(comp.x, comp.y);
			comp_pao = new Component(null);		
			comp_pao.setTexture(new SpineTexture(_Constant.SPINE_PET_PAO,1,true));
			target.addDisplayable(comp_pao);
		}
		
		private void init() {
			// The first leg goes up to 150 to the right but is cut to end at the screen edge; x
			// 400 on a 480-wide screen gives 80.
			float dis = 150;
			if(x + dis >= Config.CONF_SCREEN_WIDTH){
				dis = Config.CONF_SCREEN_WIDTH - x;
			}
			// Both legs move comp. The first ends at x + dis, a fifth of the way from y to ay; the
			// second lists points reaching ax + 100 before its last values, ax and ay.
			Timeline pl =  Timeline.o()
			.p()
			.a(Tween.a(comp, 0, 0.5f)
					.b(x + dis/5, y + 10)
					.b(x + dis*2/5, y)
					.b(x + dis*3/5, y + (ay - y)/10)
					.b(x + dis*4/5, y + (ay - y)/6)
					.a(i.a)
					.a(x + dis, y + (ay - y)/5))
			.q()
			.p()		
			.a(Tween.a(comp, 0, 2)
					.b(x + dis + (ax - (x + dis))/2 + 100, y + (ay - y)/2)
					.b(ax + 100, ay - 50)
					.a(i.a)
					.a(ax, ay))
			.q()
			.a(Tweens.manager);
			// Once the whole timeline ends, free lets isPlayerOver count this pet, and freeani
			// starts the overlay's closing step in Paint.
			pl.a(
				new TweenCallback() {
					@Override
					public void onEvent(int type, BaseTween source) {
						move = false;
						free = true;
						freeani = true;
						SoundPlayer.play("paopao_disappear.mp3");
					}
				}
			);
		}
		
		private void logic() {
			if(move) {
				end_dis -= move_speed;
				move_aspeed += 0.02f;
				move_speed += move_aspeed;
				if(end_dis > move_speed) {
					float mx = (float) (move_speed*Math.sin(angle));
					float my = (float) (move_speed*Math.cos(angle));
					this.x += mx;
					this.y += my;
				} else {
					this.x = ax;
					this.y = ay;
					move = false;
					free = true;
					stand = true;
					if(!owner.teach){
						owner.teach = true;
						if(ScriptLib.gameplay.levelId == TeachTable.TeachInfo[2][2] && !ScriptLib.gameplay.teach.teaching && !ScriptLib.gameplay.teach.getTeachOver(2)){
							ScriptLib.gameplay.teach.setTeach(2, TeachTable.TeachInfo[2][3], TeachTable.TeachInfo[2][4], TeachTable.TeachInfo[2][5], TeachTable.TeachInfo[2][6], false, Config.CONF_SCREEN_WIDTH/2, Config.CONF_SCREEN_HEIGHT/2);
						}
					}
				}
			}
		}
		
		/**
		 * The flight starts on the first Paint, so a Target that is queued but never painted never
		 * moves or becomes free.
		 */
		public void Paint(q batch) {
			if(!initani){
				initani = true;
				init();
			}
			
			// The first freeani frame starts animation 3 on comp_pao once, with stand still false.
			// Later frames wait for it to finish, then hide comp_pao and request SAVE from the
			// owner.
			if(freeani){
				if(!stand){
					((SpineTexture)comp_pao.texture).setAnimation(3,false);
					stand = true;
				}else if(((SpineTexture)comp_pao.texture).isAnimationOver()){
					comp_pao.setValid(false);
					standtime = RandomUtil.between(100, 150);
					owner.setBigBird(ANI_PET_SAVE, false);
					freeani = false;
				}
			}
			// The timeline moves comp rather than target, so the position is copied here every
			// frame.
			target.setPosition(comp.x, comp.y);
		}
		
		/**
		 * Each reference is cleared after it is disposed, so a second call does nothing.
		 */
		public void dispose(){
			if(target != null){
				target.dispose();
				target = null;
			}
			if(comp != null){
				comp.dispose();
				comp = null;
			}
			if(comp_pao != null){
				comp_pao.dispose();				
			}
			comp_pao = null;
		}
		
		public boolean free() {
			return free;
		}
	}

}
