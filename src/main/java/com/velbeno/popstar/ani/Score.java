/*
 * A flying score label created for one award at a given point. It is launched at a random angle: y
 * first decreases while the vertical speed climbs toward zero, then increases, while x drifts at a
 * constant rate. _Paint must be called once per frame; it runs logic, draws at the new position
 * and reports whether the label is still live. At the 70th frame a tween on the label starts, and
 * once showtime has passed 130 the label reports not live, after which the owner should call
 * dispose.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.a.i;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.Tweens;
import com.hlge.lib.display.Component;
import com.hlge.lib.display.SpriteTexture;
import com.hlge.lib.util.RandomUtil;

class Score {
	/* 是否已经开始掉落了 */
	private boolean drop;
	/* x方向的速度*/
	private float 	speedx;
	/* y方向的速度*/
	private float	speedy;
	/* 加速度*/
	private float aspeed = 0.08f;
	/* 角度 */
	private float angle;
	/* 速度 */
	private float speed;
	/* 坐标x*/
	private float ax;
	/* 坐标y*/
	private float ay;
	/* 显示时间间隔 */
	private int showtime;
	/* 分数显示 */
	private Component score;
	/* 分数值 */
	public int score_num;
	/* 是否是 ani阶段*/
	private boolean ani;
	
	public Score (int _score_num,float _ax,float _ay){
		score_num = _score_num;
		score = new Component(null);
		score.setTexture(new SpriteTexture("level", 14));
		ani = true;
		showtime = 0;
		this.ax = _ax;
		this.ay = _ay;
		// The angle is 90 minus a value from 225 to 315 degrees, i.e. -135 to -225 degrees in
		// radians. A draw of 270 gives -180 degrees, so speedx is 0 and speedy is -6; in general
		// speedy starts between about -6 and -4.24, and speedx lies within about ±1.41.
		speed = RandomUtil.between(-2, 2)+6;
		angle = (float) ((90-RandomUtil.between(225, 315))*Math.PI/180); 
		drop = false;
		speedx = (float) (2.0*Math.sin(angle));
		speedy = (float) (6.0*Math.cos(angle));
	}
	
	public boolean _Paint(q batch){
		logic();
		score.paint(batch, ax, ay);
		return ani;
	}
	
	/**
	 * Clears score after disposing it, so dispose must follow the last _Paint.
	 */
	public void dispose(){
		score.dispose();
		score = null;
	}
	
	public void logic(){
		// Both branches add 0.1 per frame; before the drop, speedy is clamped to 0 when it first
		// passes zero, which flips drop. From -6 this takes about 60 frames.
		if(!drop){
			speedy  += 0.1f;
			if(speedy>0){
				speedy = 0;
				drop = true;
			}
		}else{
			speedy += 0.1f;
		}
		ax += speedx;
		ay += speedy;
		score.setPosition(ax, ay);
		// The position is still advanced on the frame that ends the animation, and showtime stops
		// counting at 131.
		if(showtime > 130){
			ani = false;
			return;
		}
		showtime ++;
		if(showtime == 70){
			Tween.a(score, 3, 0.8f).a(i.a).c(0).a(Tweens.manager);		
		}
	}
}
