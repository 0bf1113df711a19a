/*
 * Shows the player profile dialog: the head picture, a name input limited to 8 characters with a
 * blinking cursor after it, and a hint to change the head unless GamePattenLock.gamePattenLock is
 * set. Code 1 opens head selection and code 3 saves the name. Code 2, also sent by the back key,
 * starts the exit slide, and logic_pointEvent waits for it to end before closing. A save sends the
 * name through ServerData.updateNickName on a new thread. On success it stores the name on the UI
 * thread, closes the dialog if it is on top and refreshes name labels in other forms. dispose
 * frees the cursor element and clears ScriptLib.gameperson.
 */
package com.velbeno.popstar.state;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.form.Form;
import com.hlge.lib.form.FormManager;
import com.hlge.lib.form.TextInput;
import com.hlge.lib.ui.ActionTexture;
import com.hlge.lib.ui.Element;
import com.hlge.lib.ui.TextTexture;
import com.hlge.lib.util.Audio;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.ServerData;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.GamePattenLock;

public class GamePerson extends Form {
	public static String uiName = "gameperson";
	public static String FormName = "GamePerson";
	public Element personHead;
	private Element personName;
	private Element person_head_text;

	private Element label_word;
	/**
	 * Cursor element; its text is set in initComp, and paintBiao positions it every frame.
	 */
	private Element biao = new Element(null);
	/**
	 * Time of the last empty-name warning; a new warning needs more than 5 whole seconds since
	 * then, so at least 6000 ms.
	 */
	private double namenulltime;

	private MessageFormAni messageformani;

	private boolean couldPoint;

	/**
	 * Time of the last cursor toggle.
	 */
	private double biao_time;
	private boolean biaoshow;

	public GamePerson(Element parent) {
		super(parent);
	}

	/**
	 * Set to this in initialize so the UI-thread runnable can compare its id with the top form.
	 */
	GamePerson gameperson;

	@Override
	public void dispose() {
		super.dispose();
		if (biao != null) {
			biao.dispose();
			biao = null;
		}
		if (ScriptLib.gameperson != null) {
			ScriptLib.gameperson = null;
		}
	}

	public void init() {

	}

	private int pointCode = -1;

	private void logic_pointEvent() {
		// Closes the form only after the exit slide started by code 2 has finished, then clears
		// the pending code.
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) {
			case 2:
				FormManager.close(this.id);
				break;
			}
			pointCode = -1;
		}
	}

	@Override
	public void paint(q g, float x, float y) {
		logic_pointEvent();
		super.paint(g, x, y);
		paintBiao(g);
	}

	// blinking text cursor after the name
	private void paintBiao(q g) {
		double biaoctime = System.currentTimeMillis();
		// Whole seconds since the last toggle; once at least one has passed the cursor flips, so
		// it is on about one second and off about one.
		int bao = (int) ((biaoctime - biao_time) / 1000);
		if (bao > 0) {
			biao_time = biaoctime;
			if (!biaoshow) {
				biaoshow = true;
			} else {
				biaoshow = false;
			}
		}
		if (biaoshow) {
			if (personName != null && personName.texture != null) {
				// x is the name width at size 28 plus the form and label offsets plus 28, e.g.
				// width 100, form x 0 and label x 50 give 178; y sits 14 below the label top.
				float x = ScriptLib.getStringLen(((TextTexture) personName.texture).getText(), 28)
						+ (this.x + personName.x) + 28;
				float y = this.y + personName.y + 14;
				biao.setPosition(x, y);
				biao.paint(g, x, y);
			}
		}
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			this.pointEvent(2);
		return false;
	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
	}

	public void initComp() {
		personHead = this.findByName("person_changehead");
		personName = this.findByName("person_name");
		((ActionTexture) personHead.texture).setLayerAction((byte) 4,
				(short) PersonalData.headAction);
		personName.setTexture(new TextTexture(ScriptLib.setString(
				PersonalData.personName, 0, 30, 0, 0, "left", "#ff804000")));
		person_head_text = this.findByName("person_head_text");
		if (GamePattenLock.gamePattenLock) {
			person_head_text.setValid(false);
		} else {
			person_head_text.setTexture(new TextTexture(ScriptLib.setString(
					"点击可更换头像", 0, 28, 0, 0, "center", "#ff804000")));
		}
		// The cast requires the person_name element to be a TextInput.
		TextInput nameInput = (TextInput) personName;
		nameInput.maxLen = 8;
		nameInput.isLenLimit = true;
		nameInput.setText(PersonalData.personName);
		isNameNull = false;
		label_word = this.findByName("label_word");
		label_word.setTexture(new TextTexture(ScriptLib.setString("名称最长为8个字", 0,
				28, 0, 0, "left", "#ff804000")));
		biao.setTexture(new TextTexture(ScriptLib.setString("|", 0, 28,
				0, 0, "left", "#ff804000")));

	}

	@Override
	protected void initialize() {
		gameperson = this;
		initComp();
		initAni();
		init();
	}

	private boolean isNameNull = false;

	public void pointEvent(int code) {
		if (pointCode == -1 && couldPoint
				&& messageformani.inAniOver()) {
			switch (code) {
			case 1:// 更换人物头像！
				if (!GamePattenLock.gamePattenLock) {// 没有级别限制
					Audio.play(LauncherListener.EFF_SELECT);
					FormManager.open(
									PersonHead.FormName,
									PersonHead.uiName);
					isNameNull = false;
				}
				break;
			case 3:
				// upname blocks a second request while one is pending. It stays true after a
				// success that closes the dialog, so later saves on this instance do nothing.
				if (!upname) {
					Audio.play(LauncherListener.EFF_SELECT);
					if (personName != null
							&& ((TextInput) personName).getText() != null)
						name = ((TextInput) personName).getText();
					// An empty name sends nothing and shows a warning no more often than every 6
					// s.
					if (name.length() <= 0) {// 判断输入框内容是否为空
						double temptime = System
								.currentTimeMillis();
						int bao = (int) ((temptime - namenulltime) / 1000);
						if (bao > 5) {
							namenulltime = temptime;
							NewActivity.setMessage(
									"名字不能为空", true);
						}
						upname = false;
						return;
					}
					upName();
				}
				break;
			case 2:
				pointCode = code;
				Audio.play(LauncherListener.EFF_SELECT);
				messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
				break;
			default:
				pointCode = -1;
				break;
			}
		}
	}

	// 更改服务器名字
	String name = null;
	/**
	 * True from upName until a failed request or a save applied while the dialog is not on top.
	 */
	boolean upname = false;

	public void upName() {
		// Set before the thread starts, so a second tap is blocked at once.
		upname = true;
		new Thread() {
			public void run() {
				// The network call runs off the UI thread; the result is only applied in the
				// runnable below.
				if (ServerData.updateNickName(name)) {
					// The result is applied on the thread that runs the forms. The name is saved,
					// the dialog closes through pointEvent(2) if it is still on top (otherwise a
					// new name can be sent from it again), and any present name labels in the
					// center form (size 30) and the info form (size 32) are redrawn.
					NewActivity.instance.runOnUiThread(new Runnable() {
						public void run() {
							PersonalData.personName = name;
							PersonalData.savePlayerDataOnFile();
							if (FormManager.current() != null
									&& FormManager.current().id == gameperson.id) {
								pointEvent(2);
							} else {
								upname = false;
							}

							if (ScriptLib.gamecenter != null) {
								if (ScriptLib.gamecenter.center_person_name != null
										&& ScriptLib.gamecenter.center_person_name.texture != null) {
									ScriptLib.gamecenter.center_person_name
											.setTexture(new TextTexture(
													ScriptLib.setString(
															PersonalData.personName,
															0,
															30, 0, 0,
															"left",
															"#ffce7750")));
								}
							}
							if (ScriptLib.personinformation != null) {
								if (ScriptLib.personinformation.label_player_name != null
										&& ScriptLib.personinformation.label_player_name.texture != null) {
									ScriptLib.personinformation.label_player_name
											.setTexture(new TextTexture(
													ScriptLib.setString(
															PersonalData.personName,
															0,
															32, 0, 0,
															"left",
															"#ffce7750")));
								}
							}
						}
					});
				} else {
					// On failure the flag is cleared so the name can be sent again; no message is
					// shown.
					upname = false;
				}
			}
		}.start();
	}

	@Override
	public void recvParams(Object... params) {
	}
}
