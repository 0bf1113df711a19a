/*
 * Runs the game's main activity. onCreate sets the engine config, reads the app id from an asset
 * and starts the offline SDK with it. It then sets up the payment SDK, the audio flags and the
 * saved data. Lifecycle callbacks are passed on to PaymentJoy, and onStop also saves the running
 * game. openMsg and showMsg turn numeric message codes into SDK or ServerData calls.
 * LauncherRender runs each frame: it updates energy, draws particles, spine and word animations
 * into the shared batch, and updates the gift-bag timer.
 */
package com.velbeno.popstar;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.badlogic.gdx.b.b;
import com.badlogic.gdx.graphics.g2d.q;
import com.badlogic.gdx.utils.u;
import com.hlge.lib.GameContext;
import com.hlge.lib.HlgeActivity;
import com.hlge.lib.audio.AudioManager;
import com.hlge.lib.particle.ParticleManager;
import com.hlge.lib.spine.SpineConfig;
import com.telrelix.PaymentSdkV2.PaymentCb;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.PaymentSdkV2.PaymentParam;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.listener.IOfflineCloseListener;
import com.velbeno.popstar.ani.LoadingAni;
import com.velbeno.popstar.ani.SpineManagerAni;
import com.velbeno.popstar.ani.WordAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.AppScript;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GiftBag_Coins;
import com.velbeno.popstar.state.level_model.OnLineReward;

public class NewActivity extends HlgeActivity implements PaymentCb  {

	/**
	 * Set in onCreate before SdkAPI.initAPI, which receives it.
	 */
	public static NewActivity instance;

	public static boolean isShowLog = false;
	
	/**
	 * Default id, used unless getAppId finds a gameId entry.
	 */
	public static int appID = 40004;

	public static boolean isFirstInter =false;

	public static LoadingAni loadingani;

	public static b timesound;

	/**
	 * Sends a Message whose what is num through the engine activity. For code 20,
	 * ScriptLib.showUserMsg is set before sending, and the close listener in showMsg clears it
	 * again.
	 */
	public static void openMsg(int num) {
		Message msg = new Message();
		msg.what = num;
		if (num == 20) {
			ScriptLib.showUserMsg = true;
		}
		msg.obj = null;
		HlgeActivity.$this.sendMessage(msg);
	}

	@Override
	public void PaymentResult(int result, String[] sdkpayoutput) {
		if (isShowLog)
			Log.e("MainActivity", "result + " + result);
		PaymentLib.paymentBack(result);
	}

	@Override
	protected boolean handleMessage(Message message) {
		return super.handleMessage(message);
	}

	public static final int MSG_360BTN = 28;
	
	@Override
	public void showMsg(int type) {
		// 20 opens the SDK user message window and swallows any error. 21, 25 and 24 go to
		// ServerData. Other types are ignored.
		if (type == 20) {
			try {
				SdkAPI.showUserMsg(14, new IOfflineCloseListener() {
					public void onClose() {
						ScriptLib.showUserMsg = false;
					}
				});
			} catch (Exception e) {
			}
		}
		else if(type == 21)
		{
			ServerData.initerActivityCenter();
		} else if (type == 25) {
			ServerData.getMailPage();
		}
		else if(type == 24)
		{
			ServerData.getAdPage();
		}
	}
	
	boolean isshowfps = false;
	
	/**
	 * Parses cha.chg as key=value lines and takes gameId as the app id. For example,
	 * "gameId=123\n" gives 123. The file is parsed only if the text holds a newline. A line such
	 * as "gameId=" or a value that isn't a number throws, and the exception is swallowed, which
	 * leaves appID unchanged.
	 */
	public static int getAppId()
	{
		try {
			String gameInfo = AssetText.readAsset("cha.chg");
			u prop = new u();
			if (gameInfo.contains("\n")) {
				String[] values = gameInfo.split("\n");
				int i = 0;
				for (i = 0; i < values.length; i++) {
					if (values[i].contains("=")) {
						String[] pair = values[i].split("=");
						prop.a(pair[0], pair[1]);
					}
				}
			}
			if (prop.c("gameId")) {
				appID = Integer.parseInt((String) prop.a("gameId"));
			}
		} catch (Exception e) {
		}
		
		return appID;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setConfig runs first, before instance is assigned or any SDK is started.
		setConfig(Config.class,
				AppScript.class, new LauncherListener());
		instance = this;
		
		try {
			// The id must be read before initAPI uses it. A failure in either step is ignored.
			getAppId();
			Log.e("appId", ""+appID);
			SdkAPI.initAPI(NewActivity.instance, appID);
		} catch (Exception e2) {
		}

		ScriptLib.loadData();

		PaymentJoy.onCreate(this);

		// Music and sound both come from one flag, which is true if PaymentJoy reports music on or
		// ScriptLib.musicTest is set.
		boolean isOpenMusic = PaymentJoy.isMusicon() ? true : ScriptLib.musicTest ? true : false;
		AudioManager.musicEnabled = isOpenMusic;
		AudioManager.soundEnabled = isOpenMusic;
		
		if(isOpenMusic)
		{
			ScriptLib.isShowMusic=true;
		}else {
			ScriptLib.isShowMusic=false;
		}
		
		if(PaymentJoy.isCT())
		{
			// The SMS payment index is 1 when PaymentJoy.isCT() is true, and 0 otherwise.
			PaymentLib.payment_SMS_Index = 1;
		}else {
			PaymentLib.payment_SMS_Index = 0;
		}

		isResume = true;
		isFirstInter=true;
		SaveData.init();
		GameContext.animationTest = ScriptLib.AnimationTest;
		SpineConfig.testMode = ScriptLib.SpineTest;
		Log.e("onCreate", "onCreate");
		
	}
	
	@Override
	public void LauncherRender() {
		
		if(ScriptLib.myplayer != null)
		{
			ScriptLib.myplayer.updateEnergy();
		}
		
		ParticleManager.paint(GameContext.batch);
		
		SpineManagerAni.Paint(GameContext.batch);
		
		WordAni.Paint(GameContext.batch);
		
		if(isshowfps)
		{
			showFps(GameContext.batch);
		}
		
		GiftBag_Coins.updateFormTime();
		
	}
	
	public CFPSMaker fpsMaker;
	
	  /**
	   * Creates the FPS counter on first use, seeded with the current nanoTime, then updates and
	   * draws it each call.
	   */
	  void showFps(q g)
	    {
	          if(fpsMaker==null)
	          {
	                fpsMaker=new CFPSMaker();
	                fpsMaker.setNowFPS(System.nanoTime());
	          }
	          fpsMaker.makeFPS();
	          fpsMaker.drawFps(null,null,g);
	    }

	@Override
	public void onStart() {
		super.onStart();

		PaymentJoy.onStart();

	}

	@Override
	public void onDestroy() {
		Log.e("Acitivity", "onDestroy");
		PaymentJoy.onDestroy();
		
		AudioManager.release();
		
		Log.e("Acitivity", "游戏结束");
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pause and resume reach PaymentJoy only for channel "0001582", while start, stop and
		// destroy are always forwarded.
		if (SdkAPI.getChannelId().equals("0001582")) {
			PaymentJoy.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (SdkAPI.getChannelId().equals("0001582")) {
			PaymentJoy.onResume();
		}
	}
	
	@Override
	protected void initializeBannerAd() {
		
	}

	@Override
	public void onStop() {
		super.onStop();

		PaymentJoy.onStop();
		// The current game form is saved only in gamePatten 0 and only if one exists. The
		// online-reward end time is recorded in every case.
		if(ScriptLib.gamePatten ==0)
		{
			if(ScriptLib.gameForm != null)
			{
				ScriptLib.gameForm.save();
			}
		}
		
		OnLineReward.setEndTime();
		
		Log.e("Acitivity", "游戏结束");
	}

	public void onResult(int ans) {
	}

	public void onCancel(int ans, Object... objs) {
	}

	public void onSuccess(int ans, Object[] ob) {
	}

	public void onFailure(int ans, Object[] ob) {
	}

	public void onTimesOut(int ans, Object[] ob) {
	}

	/** 查看当前手机是否有网络连接上nternet */
	public boolean isNetworkAvailable(Activity hActivity) {
		Context hContext = hActivity.getApplicationContext();
		// 权限android.permission.ACCESS_NETWORK_STATE
		ConnectivityManager connectivity = (ConnectivityManager) hContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		} else {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null && info.length > 0) {
				for (int i = 0; i < info.length; i++) {
					System.out.println(i + "===状态===" + info[i].getState());
					System.out.println(i + "===类型===" + info[i].getTypeName());
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Starts a charge for the given payment level through PaymentJoy.
	 */
	public void setPayment(int level) {

		PaymentParam param = new PaymentParam(level);
			PaymentJoy.getInstance(this).startCharge(param);
	}

	/**
	 * isUse is not read, so this does the same as the one-argument overload.
	 */
	public void setPayment(int level, boolean isUse) {

		PaymentParam param = new PaymentParam(level);
			PaymentJoy.getInstance(this).startCharge(param);

	}

}
