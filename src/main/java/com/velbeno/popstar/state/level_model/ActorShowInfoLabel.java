/*
 * Runs a panel that shows one of three actors, lets a horizontal swipe slide to the previous or
 * next actor, and fills in stats for the current and next level plus a single buy button for the
 * actor on show. Touch input goes from onTouchDown to setPointActor, then onTouchDragged, then
 * onTouchUpForm to upPointActor and moveActor. When the slide finishes it calls changePlayer,
 * which stores the new id in ScriptLib.myplayer and calls updateActor. updateActor lays out the
 * actors and stat labels and ends in initBuyBtn, which chooses buyIndex; pointBuy later acts on
 * that buyIndex. The constructor must run first because it fills every component array that these
 * methods index.
 */
package com.velbeno.popstar.state.level_model;

import android.graphics.Point;

import com.hlge.lib.b.a;
import com.hlge.lib.b.aa;
import com.hlge.lib.b.am;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.Config;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GiftBag_Coins;

public class ActorShowInfoLabel {
	private e actorleft;
	private e actorright;
	private e btn_upmax;
	private e label_max_crytal;
	private e actor_pro_now;
	private e actor_pro_next;
	private e comp_actor_max;
	private e comp_actor1_lv_num;
	private e comp_actor2_lv_num;
	/**
	 * Exactly three entries, indexed directly by actor id 0 to 2 through playerId and
	 * pointActorIndex.
	 */
	private e[] comp_actor;
	private e parent;
	/**
	 * Set at the start of a slide in moveActor and cleared only in the finish callback, so a
	 * second slide cannot start over a running one.
	 */
	boolean actormove;

	/**
	 * Id of the actor sliding in: playerId moved one step and wrapped into 0 to 2.
	 */
	private int pointActorIndex;
	private boolean pointactormove;

	/**
	 * curpoint and pointtime hold the touch-down position and time. pointactor stops a second
	 * touch-down from overwriting them until release.
	 */
	private Point curpoint = new Point();
	private long pointtime;
	private Point endpoint = new Point();
	private boolean pointactor;
	/**
	 * Row i holds actor i's x and its y after the posy offset. The x values double as slot
	 * positions: [0][0] is the shown spot, [1][0] and [0][0] minus the screen width are the
	 * off-screen ends of a slide, and [2][0] parks hidden actors. The y values stay per actor.
	 */
	private float[][] actorXY;
	private int playerId;
	GameStart gamestart;

	/**
	 * pa is cast to GameStart, so it must be one. posy needs at least three entries. The parent
	 * frame is set to id, and actorleft and actorright get frames 0 and 1.
	 */
	public ActorShowInfoLabel(e pa, int id, int[] posy, boolean isTeach) {

		gamestart = (GameStart) pa;
		parent = pa;
		playerId = id;
		((a) parent.texture).a((byte) 4,
				(short) id);
		actorleft = parent.findByName("actorleft");
		((a) actorleft.texture).a((byte) 4,
				(short) 0);

		actorright = parent.findByName("actorright");
		((a) actorright.texture).a(
				(byte) 4, (short) 1);

		btn_upmax = parent.findByName("btn_upmax");
		label_max_crytal = parent.findByName("label_max_crytal");
		label_max_crytal
				.setTexture(new ao(ScriptLib.numberMarkup(
						"nomal", 1, "left")));
		comp_actor_max = parent.findByName("actor_max");
		comp_actor_max.setTexture(new a(
				"guanqia_ready", 12));
		actor_pro_now = parent.findByName("actor_pro_now");
		actor_pro_next = parent.findByName("actor_pro_next");
		comp_actor1_lv_num = parent
				.findByName("actor1_lv_num");
		comp_actor1_lv_num.setTexture(new ao(ScriptLib
				.numberMarkup("guanqia_ready", 6, "left")));
		comp_actor2_lv_num = parent
				.findByName("actor2_lv_num");
		comp_actor2_lv_num.setTexture(new ao(ScriptLib
				.numberMarkup("guanqia_ready", 6, "left")));

		// Slots 0 and 1 describe the current level and slots 2 and 3 the next level, matching the
		// rows updateActor later fills.
		for (int i = 0; i < 4; i++) {
			label_jia[i] = parent.findByName("label_jia"
					+ (i + 1));
			label_hao[i] = parent.findByName("label_hao"
					+ (i + 1));

			actor_pro_num[i] = parent
					.findByName("actor_pro" + (i + 1)
							+ "_num");
			label_actor_pro[i] = parent
					.findByName("label_actor_pro"
							+ (i + 1));

			// Ids 0 and 1 enable only label_actor_pro 0 and 2. Any other id enables all four and
			// alternates the label_hao textures 18 and 11.
			if (id == 0) {
				label_hao[i].setTexture(new a(
						"guanqia_ready", 11));
				if (i == 0 || i == 2) {
					label_actor_pro[i].setValid(true);
				} else if (i == 1 || i == 3) {
					label_actor_pro[i].setValid(false);
				}
			} else if (id == 1) {
				label_hao[i].setTexture(new a(
						"guanqia_ready", 18));
				if (i == 0 || i == 2) {
					label_actor_pro[i].setValid(true);
				} else if (i == 1 || i == 3) {
					label_actor_pro[i].setValid(false);
				}
			} else {
				label_actor_pro[i].setValid(true);
				if (i == 0 || i == 2) {
					label_hao[i].setTexture(new a(
							"guanqia_ready", 18));
				} else if (i == 1 || i == 3) {
					label_hao[i].setTexture(new a(
							"guanqia_ready", 11));
				}
			}

			// label_up is filled only here, so it holds two entries.
			if (i < 2) {
				((a) label_jia[i].texture)
						.a((byte) 4,
								(short) 0);
				((a) label_hao[i].texture)
						.a((byte) 4,
								(short) 0);
				label_up[i] = parent.findByName("label_up"
						+ (i + 1));
				actor_pro_num[i]
						.setTexture(new ao(
								ScriptLib
										.numberMarkup(
												"guanqia_ready",
												6,
												"left")));
			} else {
				((a) label_jia[i].texture)
						.a((byte) 4,
								(short) 1);
				((a) label_hao[i].texture)
						.a((byte) 4,
								(short) 1);
				actor_pro_num[i]
						.setTexture(new ao(
								ScriptLib
										.numberMarkup(
												"guanqia_ready",
												9,
												"left")));
			}
		}

		comp_actor = new e[3];
		actorXY = new float[3][2];
		// Each actor gets its spine texture and starts state 0 looping.
		for (int i = 0; i < 3; i++) {
			comp_actor[i] = parent.findByName("actor"
					+ (i + 1));
			comp_actor[i].setTexture(new am(
					_Constant.spineActor[i]));
			((am) comp_actor[i].texture)
					.a(0, true);
			actorXY[i][0] = comp_actor[i].x_2;
			// posy[i] shifts each actor vertically. The shifted y is stored so later slides keep
			// it.
			actorXY[i][1] = comp_actor[i].y + posy[i];
			comp_actor[i].setPosition(actorXY[i][0],
					actorXY[i][1]);
		}

		// Runs last so btn_buy and the buy labels exist before updateActor calls initBuyBtn.
		initBuy(pa);

	}

	/**
	 * Move 0 brings in the previous id and move 1 the next. For example, playerId 0 with move 0
	 * gives -1, which wraps to 2, and playerId 2 with move 1 gives 3, which wraps to 0.
	 */
	private void moveActor(int move) {

		if (actormove)
			return;
		actormove = true;
		if (move == 0) {
			pointActorIndex = playerId - 1;
		} else {
			pointActorIndex = playerId + 1;
		}
		if (pointActorIndex >= 3) {
			pointActorIndex = 0;
		}
		if (pointActorIndex < 0) {
			pointActorIndex = 2;
		}
		// Needed because updateActor marked every non-current actor invalid.
		comp_actor[pointActorIndex].setValid(true);
		if (move == 1) {
			comp_actor[pointActorIndex].setPosition(actorXY[1][0],
					actorXY[pointActorIndex][1]);
			aa.a(comp_actor[pointActorIndex], actorXY[0][0],
					actorXY[pointActorIndex][1], 0.5f);
			aa.a(
					comp_actor[playerId],
					actorXY[0][0]
							- Config.CONF_SCREEN_WIDTH,
					actorXY[playerId][1], 0.5f).a(
					new ActionExecCommand() {

						@Override
						public void onActionExecCommand(e comp,
								ActionEvent event) {
							// actormove is cleared only when the outgoing actor finishes its 0.5 s
							// move. Until then, moveActor and setPointActor ignore new input. The
							// incoming actor then becomes the current one.
							actormove = false;
							changePlayer(1);
						}
					});
		} else {
			// For move 0 the incoming actor starts one screen width left of slot 0 and slides in,
			// while the current one slides to the slot 1 x. Move 1 does the mirror of this.
			// playerId changes when the slide ends.
			comp_actor[pointActorIndex].setPosition(actorXY[0][0]
					- Config.CONF_SCREEN_WIDTH,
					actorXY[pointActorIndex][1]);
			aa.a(comp_actor[pointActorIndex], actorXY[0][0],
					actorXY[pointActorIndex][1], 0.5f);
			aa.a(comp_actor[playerId], actorXY[1][0],
					actorXY[playerId][1], 0.5f).a(
					new ActionExecCommand() {

						@Override
						public void onActionExecCommand(e comp,
								ActionEvent event) {
							actormove = false;
							changePlayer(-1);
						}
					});

		}

	}

	private void setPointActor(int x, int y) {

		// A touch-down is ignored while a press is already recorded or a slide is running.
		if (pointactor)
			return;
		if (actormove)
			return;
		pointactor = true;
		curpoint.set(x, y);
		pointtime = System.currentTimeMillis();

	}

	private void upPointActor(int x, int y) {
		// Swipes are judged when the press was dragged or when no slide is running. A
		// press-and-release without drag during a slide is dropped.
		if (pointactormove || !actormove) {
			float passtime = (System.currentTimeMillis() - pointtime) / 1000f;
			// a horizontal swipe of more than 50 within 2 seconds switches the actor
			if (passtime < 2) {
				// Example: down at x=100 and up at x=180 after 1.5 s gives +80, so moveActor(0)
				// runs. Up at x=30 gives -70, so moveActor(1) runs.
				if (x - curpoint.x > 50) {
					moveActor(0);
				} else if (x - curpoint.x < -50) {
					moveActor(1);
				}
			}
		}
		// Reset on every release so the next touch-down is accepted.
		pointactormove = false;
		pointactor = false;
		pointtime = 0;
	}

	/**
	 * True while a slide animation runs or a drag is in progress.
	 */
	public boolean beActorMove() {
		return actormove || pointactormove;
	}

	public void dispose() {
	}

	/**
	 * Returns the new id after wrapping. For example, playerId 2 with step 1 gives 0, and playerId
	 * 0 with step -1 gives 2. It also sets gamestart.chooseself.
	 */
	public int changePlayer(int step) {
		gamestart.chooseself = true;
		playerId += step;
		if (playerId >= 3) {
			playerId = 0;
		}
		if (playerId < 0) {
			playerId = 2;
		}
		// The player id in ScriptLib.myplayer is written only when the parent is a GameStart.
		if (parent instanceof GameStart) {
			ScriptLib.myplayer.setId(playerId);
		}

		((a) parent.texture).a((byte) 4,
				(short) playerId);
		((am) comp_actor[playerId].texture)
				.a(0, true);
		// Redraws using the stored level of the new actor.
		updateActor(playerId, ScriptLib.myplayer.getPlayerPro(
				playerId, _Constant.PLAYER_PRO_LEVEL));
		ScriptLib.showActorSound(playerId, false);
		return playerId;
	}

	/**
	 * Unlike changePlayer, there is no wrapping and chooseself is left as is. id must already be 0
	 * to 2 because it indexes comp_actor.
	 */
	public void setActorId(int id) {
		playerId = id;
		if (parent instanceof GameStart) {
			ScriptLib.myplayer.setId(playerId);
		}
		((a) parent.texture).a((byte) 4,
				(short) playerId);
		((am) comp_actor[playerId].texture)
				.a(0, true);
		updateActor(playerId, ScriptLib.myplayer.getPlayerPro(
				playerId, _Constant.PLAYER_PRO_LEVEL));
		ScriptLib.showActorSound(playerId, false);
	}

	/**
	 * Field initializers run before the constructor body, so these arrays exist when the
	 * constructor fills them, even though they are declared after it.
	 */
	private e[] label_actor_pro = new e[4];
	private e[] actor_pro_num = new e[4];
	private e[] label_jia = new e[4];
	private e[] label_hao = new e[4];
	private e[] label_up = new e[2];
	private e label_red_back;
	private e label_red_num;
	private e label_needcrytal;
	e btn_buy;
	/**
	 * Written by initBuyBtn and read by pointBuy: 0 unlock, 1 upgrade, 2 VIP, 3 GiftBag_Coins.
	 */
	public int buyIndex;

	public void initBuy(e label) {
		btn_buy = label.findByName("btn_buy");

		label_needcrytal = label.findByName("label_needcrytal");
		label_red_back = label.findByName("label_red_back");
		label_red_num = label.findByName("label_red_num");
		label_needcrytal.setTexture(new ao(ScriptLib.numberMarkup(
				"anniu_tongyong", 1, "left")));
		label_red_num.setTexture(new ao(ScriptLib.numberMarkup(
				"anniu_tongyong", 9, "center")));
		// The button stays off until initBuyBtn first runs.
		btn_buy.setValid(false);
	}

	/**
	 * Picks the first matching state: locked, level below 5, VIP below 3, otherwise the coin
	 * offer. It sets the button texture, the cost label and the red count to match.
	 */
	public void initBuyBtn() {
		btn_buy.setValid(true);
		int curid = ScriptLib.myplayer.getId();
		int curlv = ScriptLib.myplayer.getPlayerPro(2);
		// Clamped to 1 because the cost lookup below indexes row curlv - 1.
		if (curlv <= 0)
			curlv = 1;

		if (ScriptLib.myplayer.getPlayerPro(1) == 0) {
			buyIndex = 0;
			btn_buy.setTexture(new a(
					"anniu_tongyong", 2));
			((ao) label_needcrytal.texture)
					.a(_Constant.player_locked[curid] + "");
			label_red_back.setValid(false);
			label_needcrytal.setValid(true);
		} else if (curlv < 5) {
			buyIndex = 1;
			btn_buy.setTexture(new a(
					"anniu_tongyong", 0));
			((ao) label_needcrytal.texture)
					.a(_Constant.player_func[curid][curlv - 1][3]
							+ "");
			((ao) label_red_num.texture).a((5 - curlv) + "");
			label_red_back.setValid(true);
			label_needcrytal.setValid(true);
		} else if (PersonalData.person_VIP < 3) {
			buyIndex = 2;
			
			// The texture frame follows the VIP level. For example, person_VIP 1 uses frame 4 and
			// shows red count "2".
			int viplv=PersonalData.person_VIP+3;
			btn_buy.setTexture(new a(
					"anniu_tongyong", viplv));
			((ao) label_red_num.texture).a((3 - PersonalData.person_VIP)
					+ "");
			label_red_back.setValid(true);
			label_needcrytal.setValid(false);
		} else {
			buyIndex = 3;
			btn_buy.setTexture(new a(
					"anniu_tongyong", 7));
			label_red_back.setValid(false);
			label_needcrytal.setValid(false);
		}
		// Every refresh of the button also refreshes the actor-lock teaching state.
		GameStart.uiForm.setActorLockTeach();
	}

	public boolean onTouchDown(int x, int y) {
		setPointActor(x, y);
		return true;
	}

	public boolean onTouchDragged(int x, int y) {

		if (pointactor) {
			pointactormove = true;
		}
		return true;
	}

	public boolean onTouchUpForm(int x, int y) {
		upPointActor(x, y);
		return true;
	}

	/**
	 * id is passed on as the jump type to the unlock, upgrade and coin calls. Case 2 ignores it.
	 */
	public void pointBuy(int id) {
		int curid = ScriptLib.myplayer.getId();
		switch (buyIndex) {
		case 0:// 解锁

			if (ScriptLib.myplayer.getPlayerPro(curid,
					1) > 0) {
				NewActivity.setMessage("已解锁！", true);
			} else {
				if (ScriptLib.myplayer.getPlayerPro(curid,
						1) == 0) {
					boolean b = ScriptLib.lockActor(curid, 2,
							id);
					if (b) {
						updateActor(curid, 1);
					}
				}
			}
			break;
		case 1:// 升级

			if (ScriptLib.myplayer.getPlayerPro(curid,
					2) >= 5) {
				NewActivity.setMessage("已满级！", true);
			} else {
				// A pending teaching step 2 is cleared before the upgrade goes ahead.
				if (gamestart.TeachActorPoint == 2) {
					gamestart.setActorTeachClear();
				}
				setLockUPActor(2, id);
			}
			break;
		case 2:// vip

			if (PersonalData.person_VIP < 3) {
				// s is the crystals left after paying for the next VIP level. For example, 30
				// crystals against a cost of 50 gives -20, so the payment screen is asked for 20.
				int s = PersonalData.personCrytalNum
						- PersonalData.person_vip_info[PersonalData.person_VIP + 1][2];
				if (s < 0) {
					PaymentLib.showPaymentStatice(-s, -1, 2, true);
				} else {
					ScriptLib.upVIPLevel(btn_buy, 1, 2);
					// Re-evaluates buyIndex, since the VIP level may have changed.
					initBuyBtn();
				}
			}

			break;
		case 3:// 金币

			GiftBag_Coins.showGiftCoins(-1, 2, id);
			break;
		default:
			break;
		}

	}

	public void setActor(int index, int state, boolean flag) {
		((am) comp_actor[index].texture).a(
				state, flag);
	}

	/**
	 * A locked actor is unlocked and redrawn at level 1. Otherwise it is upgraded unless already
	 * at level 5, and then redrawn at the level read back from the player.
	 */
	public void setLockUPActor(int next, int jumptype) {
		if (ScriptLib.myplayer.getPlayerPro(playerId,
				1) == 0) {
			boolean b = ScriptLib.lockActor(playerId, next,
					jumptype);
			if (b) {
				updateActor(playerId, 1);
			}
		} else {

			if (ScriptLib.myplayer.getPlayerPro(playerId,
					2) >= 5) {
				NewActivity.setMessage("已满级！", true);
			} else {
				boolean b = ScriptLib.upGradeActor(playerId, next,
						jumptype, false);
				if (b) {
					int level = ScriptLib.myplayer.getPlayerPro(
							playerId, 2);
					updateActor(playerId, level);
				}
			}

		}
	}

	/**
	 * Does nothing while the actor is locked. Otherwise it upgrades with the max flag set and
	 * redraws at the resulting level.
	 */
	public void setLockUPActorMax(int next) {
		if (ScriptLib.myplayer.getPlayerPro(playerId,
				1) == 0) {

		} else {
			boolean b = ScriptLib.upGradeActor(playerId, next, -9999, true);
			if (b) {
				int level = ScriptLib.myplayer.getPlayerPro(playerId,
						2);
				updateActor(playerId, level);
			}
		}
	}

	/**
	 * Ignores any id other than the shown actor, so background unlocks of other actors do not
	 * redraw the panel.
	 */
	public void updateActor(int id, int level) {

		if (id != playerId)
			return;

		// The current actor moves to the shown slot. Others are parked at the slot 2 x and marked
		// invalid until moveActor brings one in.
		for (int i = 0; i < 3; i++) {
			if (i == playerId) {
				comp_actor[i].setPosition(actorXY[0][0],
						actorXY[i][1]);
				comp_actor[i].setValid(true);
			} else {
				comp_actor[i].setPosition(actorXY[2][0],
						actorXY[i][1]);
				comp_actor[i].setValid(false);
			}
		}

		for (int i = 0; i < 4; i++) {
			if (id == 0) {
				label_hao[i].setTexture(new a(
						"guanqia_ready", 11));
				if (i == 0 || i == 2) {
					label_actor_pro[i].setValid(true);
				} else if (i == 1 || i == 3) {
					label_actor_pro[i].setValid(false);
				}
			} else if (id == 1) {
				label_hao[i].setTexture(new a(
						"guanqia_ready", 18));
				if (i == 0 || i == 2) {
					label_actor_pro[i].setValid(true);
				} else if (i == 1 || i == 3) {
					label_actor_pro[i].setValid(false);
				}
			} else {
				label_actor_pro[i].setValid(true);
				if (i == 0 || i == 2) {
					label_hao[i].setTexture(new a(
							"guanqia_ready", 18));
				} else if (i == 1 || i == 3) {
					label_hao[i].setTexture(new a(
							"guanqia_ready", 11));
				}
			}

			if (i < 2) {
				((a) label_hao[i].texture)
						.a((byte) 4,
								(short) 0);

			} else {
				((a) label_hao[i].texture)
						.a((byte) 4,
								(short) 1);
			}
		}

		// Level 0 is shown as 1 and padded to two digits. For example, 7 becomes "07" and 12 stays
		// "12".
		if (level == 0)
			level = 1;
		String str = "";
		if (level < 10) {
			str = "0" + level;
		} else {
			str = "" + level;
		}
		((ao) comp_actor1_lv_num.texture).a(str);

		// Row level - 1 of player_func is the current level. Ids 0 and 1 show one stat, and other
		// ids also show coins in slot 1.
		int pro_one = 0;
		if (id == 0) {
			pro_one = _Constant.player_func[id][level - 1][_Constant.PLAYER_FUNC_ADD_SCORE];
			label_actor_pro[0].setPosition(75f, 72f);
		} else if (id == 1) {
			pro_one = _Constant.player_func[id][level - 1][_Constant.PLAYER_FUNC_ADD_STEP];
			label_actor_pro[0].setPosition(75f, 72f);
		} else {
			int pro_one_1 = _Constant.player_func[id][level - 1][_Constant.PLAYER_FUNC_ADD_COINS];
			((ao) actor_pro_num[1].texture).a(pro_one_1 + "");
			// label_hao follows the number by 20 per digit. For example, a value of 150 has three
			// digits, so it is placed 60 right of actor_pro_num[1].
			label_hao[1].setPosition(actor_pro_num[1].x_2 + 20
					* ((pro_one_1 + "").length()), label_hao[1].y);
			pro_one = _Constant.player_func[id][level - 1][_Constant.PLAYER_FUNC_ADD_STEP];
			label_actor_pro[0].setPosition(75f, 55f);
			label_actor_pro[1].setPosition(75f, 100f);
		}
		((ao) actor_pro_num[0].texture).a(pro_one
				+ "");
		label_hao[0].setPosition(actor_pro_num[0].x_2 + 20
				* ((pro_one + "").length()), label_hao[0].y);
		// The buy button is re-chosen on every redraw.
		initBuyBtn();
		// At the cap, the next-level block is hidden and the method returns before reading row
		// level, which lies past the current level.
		if (level >= _Constant.PLAY_LEVEL_MAX) {// max
			btn_upmax.setValid(false);
			actor_pro_next.setValid(false);
			comp_actor_max.setValid(true);
			((a) comp_actor_max.texture)
					.a((byte) 4,
							(short) 1);
			return;
		}

		// Only an unlocked actor shows btn_upmax, with its cost taken from column 4 of the current
		// level row.
		if (ScriptLib.myplayer.getPlayerPro(playerId,
				1) == 1) {
			btn_upmax.setValid(true);
			((ao) label_max_crytal.texture)
					.a(_Constant.player_func[playerId][level - 1][4]
							+ "");
			actor_pro_next.setValid(true);
		} else {
			btn_upmax.setValid(false);
			actor_pro_next.setValid(true);
		}

		actor_pro_next.setTexture(new a(
				"guanqia_ready", playerId + 12));
		((a) actor_pro_next.texture)
				.a((byte) 4,
						(short) 0);
		comp_actor_max.setValid(false);

		if (level >= _Constant.PLAY_LEVEL_MAX) {// max
			actor_pro_next.setValid(false);
			comp_actor_max.setValid(true);
			((a) comp_actor_max.texture)
					.a((byte) 4,
							(short) 1);
			return;
		}

		actor_pro_next.setValid(true);
		actor_pro_next.setTexture(new a(
				"guanqia_ready", playerId + 12));
		((a) actor_pro_next.texture)
				.a((byte) 4,
						(short) 0);
		comp_actor_max.setValid(false);
		str = "";
		// The next-level label shows level + 1. For example, level 9 shows "10".
		if (level + 1 < 10) {
			str = "0" + (level + 1);
		} else {
			str = "" + (level + 1);
		}
		((ao) comp_actor2_lv_num.texture).a(str);

		// Row level is the next level. For example, level 3 reads row 2 for the current stats and
		// row 3 here.
		int pro_one_next = 0;
		if (id == 0) {
			pro_one_next = _Constant.player_func[id][level][_Constant.PLAYER_FUNC_ADD_SCORE];
			label_actor_pro[2].setPosition(75f, 72f);
			actor_pro_next.setPosition(201f, 201f);
			comp_actor2_lv_num.setPosition(51f, 12f);
		} else if (id == 1) {

			pro_one_next = _Constant.player_func[id][level][_Constant.PLAYER_FUNC_ADD_STEP];
			label_actor_pro[2].setPosition(75f, 72f);
			actor_pro_next.setPosition(201f, 201f);
			comp_actor2_lv_num.setPosition(51f, 12f);
		} else {
			int pro_one_1 = _Constant.player_func[id][level][_Constant.PLAYER_FUNC_ADD_COINS];
			((ao) actor_pro_num[3].texture).a(pro_one_1 + "");
			label_hao[3].setPosition(actor_pro_num[3].x_2 + 20
					* ((pro_one_1 + "").length()), label_hao[3].y);

			pro_one_next = _Constant.player_func[id][level][_Constant.PLAYER_FUNC_ADD_STEP];
			label_actor_pro[2].setPosition(75f, 40f);
			label_actor_pro[3].setPosition(75f, 85f);
			actor_pro_next.setPosition(201f, 215f);
			comp_actor2_lv_num.setPosition(51f, -2f);
		}
		((ao) actor_pro_num[2].texture).a(pro_one_next
				+ "");
		label_hao[2].setPosition(actor_pro_num[2].x_2 + 20
				* ((pro_one_next + "").length()), label_hao[2].y);
		// Each label_up starts at the right edge of the label_hao in its row.
		label_up[0].setPosition(label_hao[2].x_2
				+ label_hao[2].width, label_up[0].y);
		label_up[1].setPosition(label_hao[3].x_2
				+ label_hao[3].width, label_up[1].y);
	}
}
