/*
 * Shows the player's head, VIP mark, name, ID and experience, and drives the buttons that change
 * the head, rename the player, view titles or close. initialize makes sure a UID exists, then
 * looks up the components, fills them from PersonalData and starts the slide-in. pointEvent is
 * guarded by the animation state, a pending exit code and the changename flag; exit codes are
 * carried out by logic_pointEvent, which paint calls once the slide-out ends. When recvParams gets
 * a true first parameter, a Teach guide is started on the head label and passed on to PersonHead.
 */
package com.velbeno.popstar.state;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.h.i;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.ServerData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.teach.Teach;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

public class PersonInformation extends
		a {
	public static String FormName = "PersonInformation";
	public static String uiName = "personinformation";
	/**
	 * Public so that PersonHead can update this texture after a head change.
	 */
	public e label_player_head;
	public e label_player_vip;
	e label_player_name ;
	private e label_player_id;
	private boolean couldPoint;
	private MessageFormAni messageformani;
	private e person_head_text;
	private int pointCode = -1;
	private PlayerExpLabel playerexplabel;
	private boolean teachHead;
	private Teach teach;
	/**
	 * It holds whatever changeNameText returns, and the rename callback sets it back to false.
	 */
	boolean changename;

	public PersonInformation(e parent) {
		super(parent);
	}

	@Override
	public void recvParams(Object... params) {
		if (params.length > 0)
			teachHead = Boolean.parseBoolean(String.valueOf(params[0]));
		if (teachHead) {
			if (teach == null)
				teach = new Teach();
			teach.setUnCompelTeach(true, false, label_player_head);

		}
	}

	@Override
	protected void initialize() {
		// An ID shorter than six characters is fetched again before init writes it into
		// label_player_id.
		if(PersonalData.UID == null
				|| PersonalData.UID.length() < 6){
			PersonalData.getUserNameUID();
		}
		initComp();
		init();
		initAni();
	}

	@Override
	public void dispose() {
		super.dispose();
		if (playerexplabel != null)
			playerexplabel.dispose();
		playerexplabel = null;
		if (teach != null) {
			teach.dispose();
			teach = null;
		}
		if(ScriptLib.personinformation != null)
			ScriptLib.personinformation = null;
	}

	public void init() {
		((com.hlge.lib.b.a) label_player_head.texture).a(
				(byte) 4, (short) PersonalData.headAction);
		// The name is drawn at size 32 here, while a later rename redraws it at size 30.
		label_player_name.setTexture(new ao(ScriptLib.setString(
				PersonalData.personName, 0, 32, 0, 0, "left", "#ffce7750")));
		label_player_id.setTexture(new ao(ScriptLib.setString(
				"ID号：" + PersonalData.UID, 0, 32, 0, 0, "left",
				"#ffce7750")));
		ScriptLib.setVip(PersonalData.person_VIP, label_player_vip);
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
	}

	public void initComp() {
		label_player_head = findByName("label_player_head");
		label_player_vip = findByName("label_player_vip");
		label_player_name = findByName("label_player_name");
		label_player_id = findByName("label_player_id");
		playerexplabel = new PlayerExpLabel(this, 0);
		person_head_text = findByName("person_head_text");
		person_head_text.setTexture(new ao ( ScriptLib.setString(
				"更换头像", 0, 28, 0, 0, "center", "#ff804000")));
		// Without VIP, the "change head" caption is moved up 20 units.
		if(PersonalData.person_VIP == 0)
			person_head_text.setPosition(person_head_text.x_2, person_head_text.y - 20);
	}

	@Override
	public void paint(q sb, float x, float y) {
		logic_pointEvent();
		super.paint(sb, x, y);
		if (playerexplabel != null)
			playerexplabel.paintExpProgress(sb);
		// The guide is drawn only while this form is the one returned by v.c().
		if (teach != null && v.c() == this) {
			teach.Paint(sb);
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
		// changename blocks every code while the rename dialog is open.
		if (pointCode == -1 && couldPoint && messageformani.inAniOver() && !changename) {
			// The sound plays for any code that passes the guard, unknown ones included.
			i.a(LauncherListener.EFF_SELECT);
			switch (code) {
			case 1: {
				if (teach != null)
					teach.setUnCompelTeach(false, false, null);
				SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, "账户信息", "更换头像", null);
				// The teach flag goes to PersonHead as its only parameter.
				v.a(PersonHead.FormName, PersonHead.uiName 
						,new Object[] { Boolean.valueOf(teachHead) });
			}
				break;
			case 2:
			case 3:
			case 72:
				pointCode = code;
				messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
				if(code == 72){
					SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, "账户信息", "查看称谓", null);
				}
				break;
			case 4:
				changename = ScriptLib.changeNameText(new TweenCallback(){

					@Override
					public void onEvent(int type, BaseTween<?> source) {
						
						switch (type) {
						case 1:
							// The local name is changed and saved only after
							// ServerData.updateNickName succeeds, and only when the callback type
							// is 1.
							if(ServerData.updateNickName(ScriptLib.nickname)){
								PersonalData.personName = ScriptLib.nickname;
								PersonalData.savePlayerDataOnFile();
								label_player_name.setTexture(new ao(ScriptLib.setString(
										PersonalData.personName, 0, 30, 0, 0, "left", "#ffce7750")));
							}
							break;

						default:
							break;
						}
						changename = false;
					}
					
				});
				break;
			
			default:
				pointCode = -1;
				break;
			}
		}
	}

	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) {
			case 3:
				v.a(id);// 移除
				// Closing in game mode 1 also tells the mode-select screen's lock animation that
				// the head guide is done.
				if(ScriptLib.gamePatten == 1 
					&& ScriptLib.gameselect != null
					&& ScriptLib.gameselect.gamePattenLockAni != null){
					ScriptLib.gameselect.gamePattenLockAni.setHeadTeachOver();
				}
				break;
			case 2:
				v.a(id);// 移除
				if(ScriptLib.gamePatten == 1 
					&& ScriptLib.gameselect != null
					&& ScriptLib.gameselect.gamePattenLockAni != null){
					ScriptLib.gameselect.gamePattenLockAni.setHeadTeachOver();
				}
				break;
			case 72:
				v.a(id);// 移除
				// Code 72 opens PersonGrade only after this form's slide-out has finished.
				v.a(PersonGrade.FormName, PersonGrade.uiName);
				break;
			default:
				break;
			}
			pointCode = -1;
		}
	}

}
