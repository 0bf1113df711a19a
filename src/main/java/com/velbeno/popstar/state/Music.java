/*
 * Shows a popup that either asks the player to turn music on or, when opened with a true first
 * parameter, asks whether to return to the home form and offers a pause/music toggle. recvParams
 * reads back and patten, then initComp chooses the text and layout, and initAni starts the
 * slide-in animation. pointEvent accepts a click only after the slide-in has finished, stores its
 * code and starts the slide-out. On each paint frame, logic_pointEvent waits for the slide-out to
 * end, closes this form and opens the form that patten selects. pointEvent reads messageformani,
 * so recvParams must run before any click or key event arrives.
 */
package com.velbeno.popstar.state;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.h.c;
import com.hlge.lib.h.i;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameFight;
import com.velbeno.popstar.state.classic_model.GameForm;
import com.velbeno.popstar.state.level_model.GameSelect;

/**
 * 配置界面
 * 
 */
public class Music extends a {
	public static String FormName = "Music";
	public static String uiName = "music";

	private e music_word; // 消息文字
	private e comp_music; // 开关按钮
	private e btn_off;
	private e btn_on;

	/**
	 * The value -1 means no click is pending. Any other value is a click waiting for the exit
	 * animation, and pointEvent ignores new clicks until the code is reset.
	 */
	private int pointCode = -1; // 点击事件类型标记

	private boolean back; // 判断是否是返回 true=返回 false=不返回
	private boolean couldPoint; // 是否接收触屏

	private MessageFormAni messageformani; // 弹出动画
	/**
	 * This selects the form opened after closing: 1 opens the game form and plays the start
	 * effect, 2 opens level select, and 3 opens the fight form. Any other value, including the
	 * default 0, only closes this popup.
	 */
	private int patten;

	public Music(e parent) {
		super(parent);
	}

	@Override
	protected void initialize() {
	}

	/**
	 * 初始化控件
	 * 
	 */
	public void initComp() {
		music_word = findByName("music_word");
		comp_music = findByName("music0");
		btn_off = findByName("music_off");
		btn_on = findByName("music_on");
		// In music-prompt mode the pause toggle is hidden. In back mode it is shown and its frame
		// mirrors i.d.
		if (!back) {
			music_word.setTexture(new ao(ScriptLib.setString(
					"开启音乐可以获得更好的游戏体验！", 0, 32, 0, 0, "center",
					ScriptLib.COLOR_BLACK_)));
			comp_music.setValid(false);
		} else {
			music_word.setTexture(new ao(ScriptLib.setString("是否返回首页？",
					0, 32, 0, 0, "center", ScriptLib.COLOR_BLACK_)));
			comp_music.setTexture(new com.hlge.lib.b.a("zanting", 3));
			// Frame 0 means i.d is on and frame 1 means it is off. This is the same mapping that
			// pointEvent case 5 uses when toggling, so the first frame shown matches later
			// toggles.
			if (i.d) {
				((com.hlge.lib.b.a) comp_music.texture).a((byte) 4, (short) 0);
			} else {
				((com.hlge.lib.b.a) comp_music.texture).a((byte) 4, (short) 1);
			}
			btn_off.setPosition(67, btn_off.y);
			// btn_on takes btn_off's y, so both buttons sit on one row in back mode.
			btn_on.setPosition(394, btn_off.y);
		}
	}

	/**
	 * 初始化数据
	 * 
	 */
	public void init() {
	}

	/**
	 * 播放动画前需要初始化的数据
	 * 
	 */
	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
	}

	@Override
	public void paint(q g, float x, float y) {
		logic_pointEvent(); // 逻辑处理
		super.paint(g, x, y); // 界面绘制
	}

	/**
	 * 逻辑处理
	 * 
	 */
	private void logic_pointEvent() {
		if (pointCode != -1) {
			// The pending code stays set and is checked again on the next paint frame until the
			// exit animation reports it is over.
			if (couldPoint && messageformani.outAniOver()) {
				// 播放完动画之后的处理
				switch (pointCode) {
				case 1:// 确定按钮事件
					// The form is closed before anything else. The return skips the shared reset
					// at the end of the switch.
					v.a(id);
					pointCode = -1;
					if (!back) {
						if (patten == 1) {
							i.a(LauncherListener.EFF_START);
							v.a(id);
							v.a(GameForm.FormName,
									GameForm.uiName, true, new Object[] { ScriptLib.isResumeGame });
						} else if (patten == 2) {
							v.a(id);
							v.a(GameSelect.FormName,
									GameSelect.uiName, true, new Object[] { false });
						} else if (patten == 3) {
							v.a(GameFight.FormName,
									GameFight.uiName);
						}
					}
					pointCode = -1;
					return;
				case 2:// 点击提示的X
					// Cancel only closes this popup and opens no other form.
					v.a(id);
					break;
				case 4:// 开启音乐
					// In prompt mode this routes by patten exactly like confirm. In back mode it
					// is the "return home" answer and opens Main with a false parameter.
					if (!back) {
						v.a(id);
						if (patten == 1) {
							i.a(LauncherListener.EFF_START);
							v.a(id);
							v.a(GameForm.FormName,
									GameForm.uiName, true, new Object[] { ScriptLib.isResumeGame });
						} else if (patten == 2) {
							v.a(id);
							v.a(GameSelect.FormName,
									GameSelect.uiName, true, new Object[] { false });
						} else if (patten == 3) {
							v.a(GameFight.FormName,
									GameFight.uiName);
						}
					} else {
						v.a(id);
						v.a(Main.FormName, Main.uiName,
								true, new Object[] { false });
						pointCode = -1;
						return;
					}
					break;
				}
				pointCode = -1;
			}
		}
	}

	/**
	 * 事件触发器
	 * 
	 */
	public void pointEvent(int code) {
		// This gate rejects clicks while one is pending, before initAni has set couldPoint, or
		// during the slide-in.
		if (pointCode == -1 && couldPoint && messageformani.inAniOver()) {
			this.pointCode = code;
			// The select sound plays for every accepted code, including codes that the default
			// branch then discards.
			i.a(LauncherListener.EFF_SELECT);
			// 点击效果
			// 播放出去的动画
			switch (code) {
			case 1:// 确定
				messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
				break;
			case 2:// 取消
				messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
				break;
			case 4:// 音乐设置
				if (back) {
					messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
					return;
				}
				// Both flags are switched on. If the main form's music button exists, it is
				// redrawn, and since i.c is now true it gets frame 0.
				i.c = true;
				i.d = true;
				if (ScriptLib.main != null && ScriptLib.main.main_btn[Main.BTN_MUSIC] != null
						&& ScriptLib.main.main_btn[Main.BTN_MUSIC].texture != null) {
					((com.hlge.lib.b.a) ScriptLib.main.main_btn[Main.BTN_MUSIC].texture)
							.a((byte) 4,  (short) (i.c ? 0 : 1));
				}
				// When returning to the fight form, MAIN_BACK is played through i.b.
				if (patten == 3) {
					i.b(LauncherListener.MAIN_BACK);
				}
				c.a();
				messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
				break;
			case 5:// 暂停开启切换
				// Clearing pointCode at once keeps the form open and accepting clicks, because
				// logic_pointEvent never sees this code.
				this.pointCode = -1;
				i.d = !i.d;
				i.c = !i.c;
				// Turning off calls i.c() and shows frame 1. Turning on plays S_MAP and shows
				// frame 0.
				if (!i.d) {
					i.c();
					((com.hlge.lib.b.a) comp_music.texture).a((byte) 4, (short) 1);
				} else {
					i.b(LauncherListener.S_MAP);
					((com.hlge.lib.b.a) comp_music.texture).a((byte) 4, (short) 0);
				}
				break;
			default:
				this.pointCode = -1;
				break;
			}

		}
	}

	/**
	 * 按键触发
	 * 
	 */
	@Override
	public boolean keyDown(int keyCode) {
		// 4 = 返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is treated as the cancel code 2, so it only closes the popup.
			pointEvent(2);
		}
		return false;
	}

	/**
	 * 销毁form
	 * 
	 */
	@Override
	public void dispose() {
		super.dispose();
		// Clears the static ScriptLib.music reference so it no longer points at a disposed form.
		if (ScriptLib.music != null) {
			ScriptLib.music = null;
		}
	}

	@Override
	public void recvParams(Object... params) {
		if (params.length > 0) {
			// Parsing through String.valueOf accepts a Boolean or a string. Anything other than a
			// case-insensitive "true", including null, gives false.
			back = Boolean.parseBoolean(String.valueOf(params[0]));
		}
		if (params.length > 1) {
			// A non-numeric value makes Integer.valueOf throw NumberFormatException. A missing
			// value leaves patten at 0, so no next form is opened.
			patten = Integer.valueOf(String.valueOf(params[1]));
		}
		// initComp must come after back is parsed because it branches on it. initAni comes last so
		// clicks are gated by the new animation.
		initComp();
		init();
		initAni();
	}
}
