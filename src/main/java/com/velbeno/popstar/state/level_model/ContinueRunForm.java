/*
 * Shows a screen that offers continue and ok buttons. On its first showing, a three-step dialogue
 * plays before the form label animates in and the buttons appear. paint drives three per-frame
 * steps in order: logic_pointEvent handles a chosen button, logic_birdword advances the dialogue,
 * and logic_labelform waits for the label animation and then enables input. couldPoint stays false
 * until that label animation ends, so taps and the back key do nothing during the intro. The
 * static showContinue decides whether the screen should open at all.
 */
package com.velbeno.popstar.state.level_model;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.am;
import com.hlge.lib.b.e;
import com.hlge.lib.Config;
import com.hlge.lib.h.c;
import com.hlge.lib.h.i;
import com.hlge.lib.h.j;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.obj.XBox_Pet;
import com.velbeno.popstar.script.ScriptLib;

public class ContinueRunForm extends a {
	public static String FormName = "ContinueRunForm";
	public static String uiName = "continue_run";
	private e comp_continue, comp_ok;
	/**
	 * Set once the player picks button 3; after that, showContinue returns false unless showtest
	 * is on.
	 */
	public static boolean appearContinueRun = false;

	private e label_form, label_bird, label_bird_word, play_bird;

	private int birdwordstep = 0;
	private int birdword_actor = 0;

	private boolean birdword, labelformani, labelformaniover, couldPoint;

	public static boolean appearword_once;
	private int birdword_delaytime = 0;
	/**
	 * Lowest overendlessId at which showContinue can return true.
	 */
	public static int APPEAR_LEVEL_ID = 3;
	public static int CONTROL_TIME = 3;
	private int pointCode = -1;
	/**
	 * Starts at 1 and rises by one each time the label animation ends; while it stays below
	 * CONTROL_TIME, only the continue button appears.
	 */
	public static int control_time = 1;
	/**
	 * Number of paint frames a speech bubble stays up. The counter must exceed this value, so the
	 * hold lasts 151 frames.
	 */
	public static int WORD_DELAYTIME = 150;
	public static boolean showtest = false;
	static {
		if (ScriptLib.GameTest) {
			showtest = true;
		}
	}

	/**
	 * For example, overendlessId 3, continueNum 0 and appearContinueRun false give true;
	 * continueNum 1 or overendlessId 2 give false.
	 */
	public static boolean showContinue(int overendlessId, int continueNum) {
		boolean checkshowtest = (!appearContinueRun || showtest);
		if (overendlessId >= APPEAR_LEVEL_ID && checkshowtest
				&& continueNum == 0) {
			return true;
		} else {
			return false;
		}
	}

	public ContinueRunForm(e parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
		setClickable(true);
		if (c.b("appearword_once")) {
			appearword_once = c.a("appearword_once");
		}
		// The dialogue plays only when the stored flag is unset, or always in test mode. The flag
		// is then set to true and written back at once, so later openings go straight to the form
		// label.
		birdword = (!appearword_once || showtest);
		if (!appearword_once) {
			appearword_once = true;
			c.a("appearword_once", appearword_once);
			c.a();
		}

		initComp();
		initAni();
		init();
	}

	public void init() {
		if (birdword) {
			birdword_actor = 0;
			BirdWord(birdword_actor);
			// label_form stays hidden until BirdWord(-1) shows it after the dialogue.
			label_form.setValid(false);
		} else {
			BirdWord(-1);
		}
		// Both buttons stay hidden until logic_labelform shows them.
		comp_continue.setValid(false);
		comp_ok.setValid(false);
	}

	public void initAni() {
	}

	public void initComp() {
		label_bird = findByName("label_bird");
		label_bird_word = findByName("label_bird_word");
		label_bird_word.setTexture(new am("32", 0, false));
		label_form = findByName("label_form");
		label_bird_word.setTexture(new am("33", 0, false));
		comp_continue = findByName("continue");
		comp_ok = findByName("ok");
	}

	private void BirdWord(int actor) {
		// The game's bird being copied is hidden while label_bird stands in for it, so the
		// previous one is made valid again before switching.
		if (play_bird != null) {
			play_bird.setValid(true);
		}
		if (actor == 0) {

			play_bird = ScriptLib.gameplay.targetmoveAni.getBigBirdComp();
			play_bird.setValid(false);

			label_bird.setTexture(new am(_Constant.spinePlayActor[ScriptLib.myplayer.getId()]));
			((am) label_bird.texture).a(0, true);
			// label_bird takes the size and global position of the game's bird so it appears in
			// the same place.
			label_bird.setWidthHeight(play_bird.width, play_bird.height);
			label_bird.setPosition(play_bird.globalx(), play_bird.globaly());
			label_bird_word.setTexture(new am("32", 0, false));
			label_bird_word.setPosition(70, -30);

		} else if (actor == 1) {
			play_bird = ScriptLib.gameplay.targetmoveAni.getSmallBird(1);
			int type = ScriptLib.gameplay.targetmoveAni.getSmallBirdType(1);
			play_bird.setValid(false);

			label_bird.setTexture(new am(XBox_Pet.PET_ANI[type]));
			((am) label_bird.texture).a(XBox_Pet.getPetState(0, 0), true);

			label_bird.setWidthHeight(play_bird.width, play_bird.height);
			label_bird.setPosition(play_bird.globalx(), play_bird.globaly());
			label_bird_word.setTexture(new am("32", 2, false));
			label_bird_word.setPosition(-30, -90);

		} else if (actor == 2) {
			label_bird.setTexture(new am("32"));
			((am) label_bird.texture).a(4, false);
			label_bird.setWidthHeight(10, 10);

			label_bird.setPosition(Config.CONF_SCREEN_WIDTH / 2-30, Config.CONF_SCREEN_HEIGHT / 2);
			label_bird_word.setValid(false);
			// This actor has no bubble, so the dialogue moves to step 2 and waits on the bird
			// texture instead of the bubble.
			birdwordstep = 2;
		} else {
			// Any other actor, including -1, ends the dialogue and starts the form label
			// animation.
			label_bird.setValid(false);

			label_form.setValid(true);
			label_form.setTexture(new am("33", 0, false));
			i.a(LauncherListener.EFF_START_LEVEL);

			if (birdword) {
				i.a(LauncherListener.EFF_CLEAR_AGAIN);
			}
		}
	}

	/**
	 * Step 0 waits for b() on the bubble texture, then loops its next clip and moves to step 1.
	 * Step 1 counts frames and then moves on to the next actor. Step 2 handles the bubble-less
	 * third actor. Step 3 runs once to end the dialogue and clear birdword.
	 */
	private void logic_birdword() {
		if (birdword) {
			switch (birdwordstep) {
			case 0:
				if (((am) label_bird_word.texture).b()) {
					if (birdword_actor == 0) {
						((am) label_bird_word.texture).a(1, true);
					} else if (birdword_actor == 1) {
						((am) label_bird_word.texture).a(3, true);
					}
					birdwordstep = 1;
				}

				break;
			case 1:// 停留

				birdword_delaytime++;
				if (birdword_delaytime > WORD_DELAYTIME) {
					birdwordstep = 0;
					birdword_actor++;
					birdword_delaytime = 0;
					// Actors 0 to 2 are played; after actor 2's hold the count reaches 3, which
					// leads to step 3.
					if (birdword_actor <= 2) {
						BirdWord(birdword_actor);
					} else {
						birdwordstep = 3;
					}
				}

				break;
			case 2:
				if (((am) label_bird.texture).b()) {
					((am) label_bird.texture).a(5, true);
					birdwordstep = 1;
					birdword_delaytime = 0;
				}
				break;
			case 3:

				BirdWord(-1);

				birdword = false;
				break;

			default:
				break;
			}
		}
	}

	private void logic_labelform() {
		if (!birdword && !labelformaniover) {
			if (!labelformaniover) {
				// Runs only once, because labelformaniover stops later frames from repeating the
				// increment.
				if (((am) label_form.texture).b()) {
					labelformaniover = true;
					((am) label_form.texture).a(1, true);
					couldPoint = true;
					control_time++;
					// For example, control_time 1 becomes 2, which is below 3, so only continue
					// shows, centred; a later showing raises it to 3 and both buttons show.
					if (control_time < CONTROL_TIME) {
						c.a("control_time", control_time);
						c.a();
						comp_continue.setValid(true);
						comp_continue.setPosition(Config.CONF_SCREEN_WIDTH / 2
								- comp_continue.width / 2, comp_continue.y);
					} else {
						comp_continue.setValid(true);
						comp_ok.setValid(true);
					}
				}
			}
		}
	}

	private void logic_pointEvent() {
		// There is no exit animation here, so a choice is handled on the very next paint.
		if (pointCode != -1 && couldPoint) {
			switch (pointCode) {
			case 2:

			case 3:
				v.a(id);

				break;

			default:
				break;
			}
			pointCode = -1;
		}
	}

	public void recvParams(Object... params) {
	}

	public void paint(q batch, float x, float y) {
		logic_pointEvent();
		logic_birdword();
		logic_labelform();
		j.a((float) Config.CONF_SCREEN_WIDTH, (float) Config.CONF_SCREEN_HEIGHT);
		super.paint(batch, x, y);

	}

	public boolean keyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			pointEvent(2);
		return false;
	}

	public void pointEvent(int pointID) {
		if (pointCode == -1 && couldPoint) {
			i.a(LauncherListener.EFF_SELECT);
			switch (pointID) {
			case 2:
				pointCode = pointID;
				break;
			case 3:
				pointCode = pointID;
				// Marks the screen as seen so showContinue stops offering it; button 2 does not do
				// this.
				appearContinueRun = true;
				c.a("appearContinueRun", true);
				c.a();
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}

	@Override
	public boolean onTouchMove(float x, float y) {
		return super.onTouchMove(x, y);
	}

	@Override
	public e onTouchDown(float x, float y) {
		return super.onTouchDown(x, y);
	}

	@Override
	public boolean onTouchUp(float x, float y) {

		// While the dialogue plays, a tap skips ahead: it finishes the current bubble's intro, ends
		// its hold early, or skips the wait for the bird animation.
		if (birdword && birdwordstep == 0) {
			if (birdword_actor == 0) {
				((am) label_bird_word.texture).a(1, true);
			} else if (birdword_actor == 1) {
				((am) label_bird_word.texture).a(3, true);
			}
			birdwordstep = 1;
		} else if (birdword && birdwordstep == 1) {

			// Does the same as the end of the hold in logic_birdword, skipping the frames that
			// remain.
			birdwordstep = 0;
			birdword_actor++;
			birdword_delaytime = 0;
			if (birdword_actor <= 2) {
				BirdWord(birdword_actor);
			} else {
				birdwordstep = 3;
			}
		} else if (birdword && birdwordstep == 2) {
				((am) label_bird.texture).a(5, true);
				birdwordstep = 1;
				birdword_delaytime = 0;
		}
		// The touch still goes to the parent after the skip logic.
		return super.onTouchUp(x, y);
	}

}
