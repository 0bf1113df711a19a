// Stand-in for the game engine: activity host, frame loop, messages, touches, log.
package com.hlge.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.audio.AudioManager;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;

public class HlgeActivity extends Activity {
	public static HlgeActivity $this;
	public static Context context;
	public static Class<?> config;
	public static Script script;
	public static Object listener;
	public static String firstForm, firstUi;

	public boolean isResume;
	private Handler handler;
	private boolean started;
	private final Runnable tick = new Runnable() {
		public void run() {
			frame();
		}
	};

	public static void log(String text) {
		System.out.println("[engine] " + text);
	}

	public void setConfig(Class<?> config, Class<?> script, Object listener) {
		super.onCreate(null);
		$this = this;
		context = this;
		GameContext.batch = new q();
		Tweens.manager = Engine.tweenManager = h_2.m = new TweenManager();
		h_2.f = h_2.g = 1;
		Engine.frames = 0;
		v.reset();
		try {
			Class.forName(config.getName(), true, config.getClassLoader());
			firstForm = (String) setting(config, "CONF_FIRST_FORM", null);
			firstUi = (String) setting(config, "CONF_FIRST_UI", null);
			GameConfig.CONF_MAIN_FORM_NAME = (String) setting(config, "CONF_MAIN_FORM_NAME", "main");
			Config.CONF_SCREEN_WIDTH = (Integer) setting(config, "CONF_SCREEN_WIDTH", 720);
			Config.CONF_SCREEN_HEIGHT = (Integer) setting(config, "CONF_SCREEN_HEIGHT", 1280);
			HlgeActivity.script = (Script) script.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		HlgeActivity.config = config;
		HlgeActivity.listener = listener;
		handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				return HlgeActivity.this.handleMessage(msg);
			}
		});
		handler.postDelayed(tick, 16);
	}

	private static Object setting(Class<?> c, String name, Object def) throws IllegalAccessException {
		try {
			return c.getField(name).get(null);
		} catch (NoSuchFieldException e) {
			return def;
		}
	}

	/** One frame: the first form on frame 1, tweens, every stacked form bottom to top, LauncherRender. */
	private void frame() {
		if ($this != this) return;
		handler.postDelayed(tick, 16);
		if (!started) {
			started = true;
			v.a(firstForm, firstUi);
		}
		Engine.frames++;
		AudioManager.sync();
		Engine.tweenManager.update(1 / 60f);
		for (a f : v.forms()) {
			if (v.isOpen(f)) v.paint(f, GameContext.batch);
		}
		LauncherRender();
	}

	public void LauncherRender() {
	}

	protected void initializeBannerAd() {
	}

	public void sendMessage(Message msg) {
		handler.sendMessage(msg);
	}

	protected boolean handleMessage(Message msg) {
		log("message " + msg.what);
		showMsg(msg.what);
		return true;
	}

	public void showMsg(int type) {
	}

	public static void setMessage(String text) {
		setMessage(text, false);
	}

	public static void setMessage(String text, boolean longTime) {
		log("setMessage " + text);
	}

	public boolean onTouchEvent(MotionEvent ev) {
		a f = v.c();
		if (f == null) return super.onTouchEvent(ev);
		int i = ev.getActionIndex();
		int x = (int) ev.getX(i), y = (int) ev.getY(i), p = ev.getPointerId(i);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			f.touchDown(x, y, p, 0);
			break;
		case MotionEvent.ACTION_MOVE:
			f.touchDragged(x, y, p);
			break;
		default:
			f.touchUp(x, y, p, 0);
		}
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		a f = v.c();
		if (f != null && f.keyDown(keyCode)) return true;
		return super.onKeyDown(keyCode, event);
	}

	protected void onDestroy() {
		super.onDestroy();
		if ($this == this) handler.removeCallbacks(tick);
	}
}
