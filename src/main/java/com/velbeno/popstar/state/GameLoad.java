/*
 * Runs the startup loading screen. Each paint advances logic_load's frame counter, which spreads
 * setup steps over frames; then it draws an orange fill, the children and one to three blinking
 * dots. Frame 10 creates the shared LoadingAni, loads player data once and the saved data, frame
 * 13 loads assets, and frame 18 spine skeletons. From frame 21 particle and spine resources load
 * until both LoadData flags are set, then the loading animation starts. When its entry part ends,
 * logic_loadani closes this form, opens the main form and, if enterFirst is false, a fight form
 * chosen by ScriptLib.gamePatten.
 */
package com.velbeno.popstar.state;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.GameConfig;
import com.hlge.lib.form.Form;
import com.hlge.lib.form.FormManager;
import com.hlge.lib.ui.ActionTexture;
import com.hlge.lib.ui.Assets;
import com.hlge.lib.ui.Element;
import com.hlge.lib.util.DataStore;
import com.hlge.lib.util.Painter;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.velbeno.popstar.LoadData;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.SendConstant;
import com.velbeno.popstar.ani.LoadingAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.obj.Player;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.classic_model.GameFight_PK;
import com.velbeno.popstar.state.classic_model.GameFight_Rank;

public class GameLoad extends Form {
	public GameLoad(Element parent) {
		super(parent);
	}

	@Override
	public void dispose() {
		super.dispose();
		if (num != null) {
			num.dispose();
			num = null;
		}
		if (ScriptLib.gameload != null) {
			ScriptLib.gameload = null;
		}
	}

	public void init() {

	}

	private int pointCode = -1;

	private Element load;
	private Element num;
	private boolean couldPoint;
	private boolean loadani;
	private boolean loadani_in;
	/**
	 * Passed twice to the main form; only a false value also reopens the PK or rank fight form.
	 */
	private boolean enterFirst = true;
	/**
	 * Number of dots drawn minus one, cycling 0, 1, 2.
	 */
	private int dianindex;
	private double diantime;
	/**
	 * Frames counted by logic_load; counting stops once loadani is set.
	 */
	private int loadnum;
	private boolean getcenterdata,getcenterdataover;

	private void logic_load() {
		if (!loadani) {
			loadnum++;
			
			if (loadnum == 5){
				// nothing is loaded at this step
			}else if (loadnum == 10) {
				NewActivity.loadingani = new LoadingAni();
				
				getCenterData();

				SaveData.initNewDB();
				LoadData.loadBigMapData(NewActivity.instance);

				// 读入储存起来的发送道具；
				SendConstant.readSendItem();
			} else if (loadnum == 13) {
				Assets.load();
			} else if (loadnum == 18) {
				LoadData.loadSpineSkeleton();
			}else if(loadnum>20&&!LoadData.loadparticleani){
				LoadData.loadParticleResource();
			} else if (loadnum > 20 && !LoadData.loadspineani&&LoadData.loadparticleani) {
				LoadData.loadSpineResource();
			} else if (loadnum > 20 && LoadData.loadspineani&&LoadData.loadparticleani) {
				// Setting loadani stops the counter and arms logic_loadani.
				loadani = true;
				NewActivity.loadingani.init();
				NewActivity.loadingani.initani();
			}
		}
	}

	private void getCenterData() {
		// getcenterdata limits this to one run per instance; a player is created and loaded only
		// if none exists yet.
		if (!getcenterdata) {
			getcenterdata = true;
			// 初始化ScriptLib的基本数据
			if (ScriptLib.myplayer == null) {
				ScriptLib.myplayer = new Player();
				// The player database is selected before DataStore.load reads data.
				SaveData.setDB("player");
				DataStore.load();
			}
			ScriptLib.getPackListOnLine();
		}
	}
	
	private void logic_loadani() {
		// loadani_in latches, so closing and opening forms happens on one frame only.
		if (loadani && NewActivity.loadingani.inaniover()
				&& !loadani_in) {
			loadani_in = true;
			FormManager.close(this.id);
			FormManager.open("Main", GameConfig.CONF_MAIN_FORM_NAME, true,new Object[]{Boolean.valueOf(enterFirst),Boolean.valueOf(enterFirst)} );
			if (!enterFirst) {
				if (ScriptLib.gamePatten == 2) {
					FormManager.open(
									GameFight_PK.FormName,
									GameFight_PK.uiName,
									new Object[]{2});
				} else if (ScriptLib.gamePatten == 3) {
					FormManager.open(
									GameFight_Rank.FormName,
									GameFight_Rank.uiName );
				}
			} 
		}
	}

	private void logic_pointEvent() {
		if (!loadani && pointCode != -1 && couldPoint) {
			pointCode = -1;
		}
	}

	private void PaintLoad(q g) {
		int x = 0;
		double diantimetemp = System.currentTimeMillis();
		// Once more than a second has passed since the last step, the dot count advances and
		// wraps, e.g. 0, 1, 2, 0.
		if ((diantimetemp - diantime) / 1000 > 1) {
			dianindex++;
			diantime = diantimetemp;
			if (dianindex > 2)
				dianindex = 0;
		}
		// Draws dianindex + 1 dots 20 px apart, starting at the label's right edge and at its
		// vertical middle.
		for (int i = 0; i <= dianindex; i++) {
			// 提 示
			x =  i * 20;
			if (num != null) {
				num.paint(g, load.x + load.width + x, load.y
						+ load.height / 2);
			}
		}
	}

	@Override
	public void paint(q g, float x, float y) {
		logic_pointEvent();
		logic_load();
		logic_loadani();
		super.paint(g, x, y,false);
		// The orange fill covers the screen until the hand-off; the children are painted after it
		// by _paint_sons.
		if(!loadani_in){
			Painter.fill(g, new Color(1,0.6f,0,1),null);
		}
		_paint_sons(g, x, y);
		PaintLoad(g);
		// The loading animation is shared through NewActivity and exists only from frame 10 on.
		if (NewActivity.loadingani != null) {
			NewActivity.loadingani.Paint(g);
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
	}

	private int formID;

	public void initComp() {
		load = this.findByName("label");
		num = new Element(null);
		num.setTexture(new ActionTexture("loading", 1));
		diantime = System.currentTimeMillis();
		// 判断是走SDK支付还是直接短信
		if (PaymentJoy.isCT()
				|| SdkAPI.getChannelId().equals("0002160"))
			PaymentLib.payment_SMS_Index = 1;
		else
			PaymentLib.payment_SMS_Index = 0;
	}

	@Override
	protected void initialize() {
		initComp();
		initAni();
		init();
		formID = this.id;
	}

	public void pointEvent(int code) {
		if (pointCode == -1 && couldPoint
				) {
			pointCode = code;
			pointCode = -1;
		}
	}

	@Override
	public void recvParams(Object... params) {

	}
}
