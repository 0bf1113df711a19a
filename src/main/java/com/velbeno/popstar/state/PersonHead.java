/*
 * Runs a scrollable avatar picker with PLAYER_HEAD_NUM head tiles that slide together inside a
 * band taken from label_background. initComp looks up the tiles and records each one's offset from
 * the background, touchDragged moves the background and re-places every tile from those offsets,
 * and paintHeadImg draws the tiles with a centre marker and a corner tick over the current choice.
 * pointEvent takes button codes: 58 to 71 change head_actionID, 3 saves it and pushes it to other
 * open screens, and 2 leaves. pointCode holds a pending exit until logic_pointEvent, driven by
 * paint, sees the slide-out finish.
 */
package com.velbeno.popstar.state;

import android.view.KeyEvent;
import android.graphics.Point;

import com.badlogic.gdx.graphics.g2d.q;
import com.badlogic.gdx.math.g;
import com.hlge.lib.b.e;
import com.hlge.lib.Config;
import com.hlge.lib.h.i;
import com.hlge.lib.h.j;
import com.hlge.lib.h_2;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;

/**
 * The exit and confirm paths set the static ScriptLib.personhead to null once the slide-out
 * completes.
 */
public class PersonHead extends
		a {
	public static String FormName = "PersonHead";
	public static String uiName = "personhead";
	/**
	 * Index of the highlighted tile, seeded from PersonalData.headAction; it is saved back only by
	 * code 3.
	 */
	private int head_actionID = 0;
	private e head_check;
	private e head_gou;
	public static final int PLAYER_HEAD_NUM = 14;
	private e label_background;
	private e person_ok;
	private e person_exit;
	private e[] head_change = new e[PLAYER_HEAD_NUM];
	private g rect_background;
	private boolean formmove;
	private boolean couldPoint;
	private MessageFormAni messageformani;
	/**
	 * Offset of each tile from label_background, captured once so a drag can move all tiles by the
	 * background's position.
	 */
	private float[][] headPos = new float[PLAYER_HEAD_NUM][2];
	/**
	 * -1 means no exit is pending; any other value blocks further pointEvent calls until
	 * logic_pointEvent resets it.
	 */
	private int pointCode = -1;
	String[] headchangename = { "head_change1", "head_change2", "head_change3",
			"head_change4", "head_change5", "head_change6", "head_change7",
			"head_change8", "head_change9", "head_change10", "head_change11",
			"head_change12", "head_change13", "head_change14" };

	public PersonHead(e parent) {
		super(parent);
	}

	@Override
	public void recvParams(Object... params) {

	}

	@Override
	protected void initialize() {
		setClickable(true);
		initComp();
		initAni();
		init();
	}

	/**
	 * head_check and head_gou are built in initComp with a null parent, so they are disposed here
	 * one by one.
	 */
	@Override
	public void dispose() {
		super.dispose();
		if (head_check != null) {
			head_check.dispose();
			head_check = null;
		}
		if (head_gou != null)
			head_gou.dispose();
		head_gou = null;
	}

	/**
	 * Only index 1 of each pair is read: it gives the vertical drag range, from -245 up to 153.
	 */
	private float[] FORM_TOP = new float[] { 37, 10 + 143 };
	private float[] FORM_BOTTOM = new float[] { 10, -345 + 100 };

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
	}

	@Override
	public void paint(q sb, float x, float y) {
		// Runs first so a finished slide-out is handled before the frame is drawn.
		logic_pointEvent();
		// The false argument is passed to the superclass paint; the tile band, exit and ok buttons
		// are then painted separately below.
		super.paint(sb, x, y, false);
		paintHeadImg(sb, x, y);
		person_exit.paint(sb);
		person_ok.paint(sb);
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// lastXY is left as it was while the slide-in is still running.
		if (!messageformani.inAniOver())
			return super.touchDown(x, y, pointer, button);
		int scaledX = (int) (x * h_2.f);
		int scaledY = (int) (y * h_2.g);
		lastXY.set(scaledX, scaledY);
		return super.touchDown(x, y, pointer, button);
	}

	private Point lastXY = new Point();

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		x = (int) (x * h_2.f);
		y = (int) (y * h_2.g);
		// The drag step is the change in scaled y since the last down or drag event, so the band
		// follows the finger's vertical motion only.
		float dy = y - lastXY.y;
		lastXY.set(x, y);
		if (j.a(x, y, rect_background)) {
			lastXY.set(x, y);
			float newY = label_background.y + dy;
			// Example: if label_background.y is 100 and dy is 60, newY is 160, which is above 153,
			// so the background stays where it is.
			if (newY <= FORM_TOP[1] && newY >= FORM_BOTTOM[1])
				label_background.setPosition(label_background.x_2, newY);
			// The tiles are re-placed from headPos even when the clamp rejected the move.
			for (int i = 0; i < head_change.length; i++) {
				head_change[i].setPosition(label_background.x_2 + headPos[i][0],
						label_background.y + headPos[i][1]);
			}
			return false;
		}
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return super.touchUp(x, y, pointer, button);
	}

	public void init() {
	}

	public void initComp() {
		person_ok = findByName("person_ok");
		person_exit = findByName("exit");
		label_background = findByName("label_background");
		// The band spans the full screen width at label_background's global y and height, and is
		// fixed from this moment on.
		rect_background = new g(0, label_background.globaly(),
				Config.CONF_SCREEN_WIDTH, label_background.height);
		head_actionID = PersonalData.headAction;
		for (int i = 0; i < head_change.length; i++) {
			head_change[i] = findByName(headchangename[i]);
			((com.hlge.lib.b.a) head_change[i].texture).a((byte) 4, (short) i);
			headPos[i][0] = head_change[i].x_2 - label_background.x_2;
			headPos[i][1] = head_change[i].y - label_background.y;
		}
		head_check = new e(null);
		head_check.setTexture(new com.hlge.lib.b.a("touxiangxiugai", 2));
		head_check.setPosition(head_change[PersonalData.headAction].x_2 
				+ head_change[PersonalData.headAction].width / 2,
				head_change[PersonalData.headAction].y 
				+ head_change[PersonalData.headAction].height / 2);
		head_gou = new e(null);
		head_gou.setTexture(new com.hlge.lib.b.a("touxiangxiugai", 7));
		head_gou.setPosition(head_change[PersonalData.headAction].x_2 
				+ head_change[PersonalData.headAction].width - 20,
				head_change[PersonalData.headAction].y
				+ head_change[PersonalData.headAction].height - 20);
	}

	private void paintHeadImg(q sb, float x, float y) {
		if (rect_background != null) {
			// The marker and tick are re-placed every frame because a drag moves the selected
			// tile.
			head_check.setPosition(head_change[head_actionID].x_2 
					+ head_change[head_actionID].width / 2,
					head_change[head_actionID].y 
					+ head_change[head_actionID].height / 2);
			// The tick sits 20 units in from the tile's right and bottom edges; the marker sits at
			// its centre.
			head_gou.setPosition(head_change[head_actionID].x_2 
					+ head_change[head_actionID].width - 20,
					head_change[head_actionID].y
					+ head_change[head_actionID].height - 20);
			// The h_2.a call pair brackets the tile band; the marker is drawn under the tiles and
			// the tick over them.
			h_2.a(sb, rect_background.c, rect_background.d,
					Config.CONF_SCREEN_WIDTH, label_background.height);
			if (head_check != null)
				head_check.paint(sb, head_check.x_2 + x, head_check.y + y);
			this._paint_sons(sb, x, y);
			if (head_gou != null)
				head_gou.paint(sb, head_gou.x_2 + x, head_gou.y + y);
			h_2.a(sb);
		}

	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == KeyEvent.KEYCODE_BACK) { // 返回键
			pointEvent(2);
		}
		return false;
	}

	public void pointEvent(int code) {
		// Clicks are ignored until the slide-in is over and while an exit is pending.
		if (pointCode == -1 && couldPoint && messageformani.inAniOver()) {
			switch (code) {
			case 2:
				i.a(LauncherListener.EFF_SELECT);
				pointCode = code;
				messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
				break;
			case 3: {
				i.a(LauncherListener.EFF_SELECT);
				pointCode = code;
				// The choice is stored and saved to file first, and then copied into the head
				// texture of every other screen that is open.
				PersonalData.headAction = head_actionID;
				PersonalData.savePlayerDataOnFile();
				messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
				if (ScriptLib.gameperson != null
						&& ScriptLib.gameperson.personHead != null
						&& ScriptLib.gameperson.personHead.texture != null) {
					((com.hlge.lib.b.a) ScriptLib.gameperson.personHead.texture)
							.a((byte) 4, (short) PersonalData.headAction);
				}
				if (ScriptLib.gamefight != null
						&& ScriptLib.gamefight.label_player_head != null
						&& ScriptLib.gamefight.label_player_head.texture != null) {
					((com.hlge.lib.b.a) ScriptLib.gamefight.label_player_head.texture)
							.a((byte) 4, (short) PersonalData.headAction);
				}
				if (ScriptLib.gamecenter != null
						&& ScriptLib.gamecenter.center_person_head != null
						&& ScriptLib.gamecenter.center_person_head.texture != null) {
					((com.hlge.lib.b.a) ScriptLib.gamecenter.center_person_head.texture)
							.a((byte) 4, (short) PersonalData.headAction);
				}
				if (ScriptLib.personinformation != null
						&& ScriptLib.personinformation.label_player_head != null
						&& ScriptLib.personinformation.label_player_head.texture != null) {
					((com.hlge.lib.b.a) ScriptLib.personinformation.label_player_head.texture)
							.a((byte) 4, (short) PersonalData.headAction);
				}
				if (ScriptLib.gameselect != null
						&& ScriptLib.gameselect.gamePattenLockAni != null) {
					ScriptLib.gameselect.gamePattenLockAni
							.setHead(PersonalData.headAction);
				}
			}
				break;
			case 58:
			case 59:
			case 60:
			case 61:
			case 62:
			case 63:
			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
			case 70:
			case 71:
				// Code 58 selects index 0, and code 71 selects index 13; for example, code 60
				// gives index 2. pointCode is not set, so the player can pick again.
				setHeadAction(code - 58);
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}

	public void setHeadAction(int index) {
		// The tile's centre must pass j.a against the band before any selection is made.
		if (j.a(head_change[index].globalx() + head_change[index].width / 2,
				head_change[index].globaly() + head_change[index].height / 2,
				rect_background)) {// 点中item
			i.a(LauncherListener.EFF_SELECT);
			// Indexes 0 and 1 are free. For example, when person_VIP is 0, index 2 opens HeadVip
			// with the index and leaves head_actionID unchanged.
			if (index > 1 && PersonalData.person_VIP == 0) {
				v.a(HeadVip.FormName,
						HeadVip.uiName, new Object[] { Integer.valueOf(index) });
			} else {
				if (head_change[index].globaly() + head_change[index].height / 2 < rect_background.c
						|| head_change[index].globaly() + head_change[index].height
								/ 2 > rect_background.d + rect_background.f)
					return;
				head_actionID = index;
				head_check.setPosition(head_change[head_actionID].x_2 
						+ head_change[head_actionID].width / 2,
						head_change[head_actionID].y 
						+ head_change[head_actionID].height / 2);
			}
		} 
	}

	private void logic_pointEvent() {
		// outAniOver gates the call to v.a(id), so the form is not handled until the exit
		// animation started in pointEvent has ended.
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) {
			case 3:
				v.a(id);// 移除
				if (ScriptLib.personhead != null) {
					ScriptLib.personhead = null;
				}
				break;
			case 2:
				v.a(id);// 移除
				if (ScriptLib.personhead != null) {
					ScriptLib.personhead = null;
				}
				break;
			default:
				break;
			}
			pointCode = -1;
		}
	}
}
