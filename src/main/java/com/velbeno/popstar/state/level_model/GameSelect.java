/*
 * Runs the level-select map screen. recvParams copies the level rectangles from LoadData and
 * builds the labels and components, then centres the map on the last chosen level. Each paint call
 * runs logic(), which eases the scale, applies drag inertia, counts down the entry delay and
 * advances step machines that play the online-reward unlock, the mode-lock unlock, box rewards,
 * gifts and the first tutorial in a fixed order. The flag pairs couldpoint,
 * mapcompopen/mapcompopenover and onlineRewardLockAni/onlineRewardLockAniOver are shared between
 * those machines and the touch handlers, which ignore map input until the sequences finish.
 * recvParams has to run before paint or any touch, because everything else reads the arrays and
 * components it creates.
 */
package com.velbeno.popstar.state.level_model;

import android.view.KeyEvent;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.g;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.aa;
import com.hlge.lib.b.am;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.b.z;
import com.hlge.lib.Config;
import com.hlge.lib.h.c;
import com.hlge.lib.h.i;
import com.hlge.lib.h_2;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar.DataEncryption;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.LoadData;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.PublicAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.GiftBag_Coins;
import com.velbeno.popstar.state.GiftBag_Crytals;
import com.velbeno.popstar.state.Music;
import com.velbeno.popstar.state.PersonInformation;
import com.velbeno.popstar.state.SpecialGiftBox;
import com.velbeno.popstar.state.classic_model.GameFight;
import com.velbeno.popstar.state.classic_model.GameForm;
import com.velbeno.popstar.state.classic_model.Resume;
import com.velbeno.popstar.state.classic_model.SaveGameRun;
import com.velbeno.popstar.teach.Teach;

import java.util.ArrayList;

public class GameSelect extends a
{
	public static String FormName = "GameSelect";
	public static String uiName = "gameselect";
	public static boolean isFirstGame = true;

	private float changeScale;
	/**
	 * Map translation in unscaled map units: a map point appears on screen at (point + mapOffset)
	 * * scale. adjustMapOffset keeps it no greater than 0 on both axes.
	 */
	public Point mapOffset;
	/**
	 * Last touch position after scaling by h_2.f and h_2.g. It anchors both the press-to-move
	 * threshold and each drag delta.
	 */
	private Point moveOffset;
	/**
	 * Hit rectangles of the levels in map coordinates, indexed by level index, copied from
	 * LoadData without its last entry.
	 */
	private Rect[] levelRect;
	/**
	 * Holds one of the TOUCH_ constants; logic() only eases the scale while this is not
	 * TOUCH_ZOOM.
	 */
	private int touchType;
	private final int TOUCH_NONE = 0;
	private final int TOUCH_MOVE = 1;
	private final int TOUCH_ZOOM = 2;
	private final int TOUCH_PRESS = 3;
	/**
	 * Draw scale of the map. logic() pulls it back into the range minscale to maxscale.
	 */
	private float scale = 1.0f;
	/**
	 * Level index under the current press, or -1 when no level is pressed; it is also passed to
	 * the level node painter.
	 */
	int selectId = -1;

	// 退出按钮
	private e comp_select_exit;

	// 体力加满计时
	private e comp_energy;
	private e comp_energy_num;
	private e comp_minute;
	private e comp_second;

	// 充值
	private e comp_btn_crytal;
	public e comp_crytalnum;

	// 金币购买
	private e comp_btn_coins;
	public e comp_coinsnum;

	// 地图缩放范围及行列数
	private float minscale = 0.9f;
	private float maxscale = 1.0f;
	/**
	 * The scroll limits use the background tile size multiplied by these row and column counts.
	 */
	private int map_row = 8;
	private int map_column = 1;

	private e comp_levelcloud1;
	private e comp_levelcloud2;
	private e comp_lock;
	private e comp_level_lock;
	e comp_cloudtest;
	boolean cloudtest;
	boolean shakeremine;
	private Map_BackGroundMapLabel mapCompLabel;
	private Map_LevelNodesLabel levelNodesLabel;
	/**
	 * Subtracted from the vertical scroll limit; at 0 it leaves the limit unchanged.
	 */
	private int obset = 0;
	/**
	 * Components this screen creates itself; dispose() disposes every one of them.
	 */
	private ArrayList compLoadArray = new ArrayList();

	/**
	 * Counts frames since initAni; once it passes 10 the level node animation gate opens.
	 */
	int mapAni;
	private boolean mapAniOver;

	// 滑动
	private boolean delaymove;
	private int delaymovedir;
	private int delaymovedis;
	private boolean startdelaymove;
	float delaytime = 0.5f;

	// 新开地块
	boolean showSpecialGift = true;
	/**
	 * These three flags come from recvParams params 2, 1 and 0, in the order they are declared
	 * here.
	 */
	private boolean showGift_Crytal;
	private boolean startnext;
	private boolean opennext;

	// 关卡奖励宝箱
	public Map_PassLevelBoxLabel passLevelBoxLabel;

	// 时令的宝箱
	public Map_TreasureBoxLabel treasureboxlabel;

	// 新手引导
	private Teach teach;
	public boolean beTeachFirst;

	// 云朵浮动偏移
	int cloud_obest = 0;
	int obest = 1;

	// 在线奖励按钮提醒
	int online_remind = 0;

	// 当前关卡ID
	int curLevel;
	// 是否能点击记录
	public boolean couldpoint;

	// 关卡节点动画
	private boolean levelnodesani, levelnodesaniover;

	public GamePattenLock gamePattenLockAni;

	e remind = new e(null);
	g remindTween;

	// 在线奖励
	public e btn_onlinereward;
	private e online_time;
	private e online_minute;
	private e online_second;

	// 是否显示在线奖励时间动画
	private boolean onLineRewardTimeAni;

	// 在线奖励解锁动画
	private e onLineRewardLockAni;
	private boolean onlineRewardLockAni;
	private boolean onlineRewardLockAniOver;
	/**
	 * Step 0 checks the lock, 1 waits for animation frame 38 to end, 2 holds until button 35 is
	 * tapped, and 3 finishes. It is -1 after the sequence.
	 */
	public int onlineRewardLockStep;

	// 开启新地块步骤
	private int mapCompOpenStep;
	private boolean mapcompopen;
	private boolean mapcompopenover;

	public boolean showFlingEffect;

	/**
	 * Copy of SaveData.openLevelIndex, one lower when opennext is set, handed to the level node
	 * and head painters.
	 */
	int openLockLevelIndex;

	public GameSelect(e comp)
	{
		super(comp);
	}

	private RectF getBackRect()
	{
		RectF rectF = new RectF();

		return rectF;
	}

	/**
	 * Disposes remind and teach, drops the label references, then disposes every entry of
	 * compLoadArray from the last to the first before discarding the list. It also clears
	 * ScriptLib.gameselect.
	 */
	@Override
	public void dispose()
	{
		super.dispose();

		if (remind != null)
		{
			remind.dispose();
		}
		remind = null;

		if (teach != null)
		{
			teach.dispose();
		}
		teach = null;

		mapCompLabel = null;
		comp_cloudtest = null;
		comp_lock = null;
		gamePattenLockAni = null;
		treasureboxlabel = null;
		levelNodesLabel = null;
		passLevelBoxLabel = null;

		if (levelRect != null)
		{
			levelRect = null;
		}

		onLineRewardLockAni = null;
		// Iterating backwards means remove(i) never shifts an entry that has not been visited yet.
		for (int i = compLoadArray.size() - 1; i >= 0; i--)
		{
			((e) compLoadArray.get(i)).dispose();
			compLoadArray.remove(i);
		}
		compLoadArray.clear();
		compLoadArray = null;

		if (ScriptLib.gameselect != null)
		{
			ScriptLib.gameselect = null;
		}
	}

	/**
	 * Needs levelRect and mapCompLabel, which is why recvParams calls initMapNode first. With no
	 * lastLevelIndex key it targets the level after openLevelIndex and writes that index encoded
	 * with DataEncryption using 11. Otherwise it decodes the stored value with the same 11 and
	 * clamps it into the array.
	 */
	public void init()
	{
		touchType = TOUCH_NONE;

		Rect rect = null;

		if (!c.h("lastLevelIndex"))
		{
			rect = levelRect[SaveData.openLevelIndex + 1];
			c.a("lastLevelIndex", DataEncryption.setInt(SaveData.openLevelIndex + 1, 11));
			c.a();
			curLevel = SaveData.openLevelIndex + 1;
		}
		else
		{
			int index = DataEncryption.getInt(c.g("lastLevelIndex"), 11);

			// Clamping example: with 150 rectangles a stored 200 becomes 149 and a stored -3
			// becomes 0.
			if (index >= levelRect.length)
			{
				index = levelRect.length - 1;
			}
			else
			{
				index = index < 0 ? 0 : index;
			}

			rect = levelRect[index];

			curLevel = index;
		}

		if (rect != null)
		{
			// Centres the chosen rectangle on screen. For a rectangle with left 100 and width 80,
			// a screen width of 480 and scale 1, left = -(100 + 40) + 240 = 100, which
			// adjustMapOffset then clamps to 0.
			int left = (int) (-(rect.left + rect.width() / 2) + Config.CONF_SCREEN_WIDTH / (2 * scale));
			int top = (int) (-(rect.top + rect.height() / 2) + Config.CONF_SCREEN_HEIGHT / (2 * scale));

			mapOffset = new Point(left, top);
		}

		adjustMapOffset(scale);

		mapCompLabel.init(mapOffset);

		moveOffset = new Point();

		changeScale = scale;
	}

	// 所有动画初始化
	public void initAni()
	{
		mapAni = 0;
	}

	/**
	 * opennext must already hold the value from recvParams, because the level node label receives
	 * it when it is built.
	 */
	public void initMapNode()
	{
		mapCompLabel = new Map_BackGroundMapLabel(this);
		compLoadArray.add(mapCompLabel);
		levelNodesLabel = new Map_LevelNodesLabel(this, opennext);
		compLoadArray.add(levelNodesLabel);
	}

	/**
	 * Binds the named child components and gives the energy, crystal and coin counters their
	 * number textures. passLevelBoxLabel receives mapOffset, so init must have run before this.
	 */
	private void initComp()
	{
		comp_select_exit = this.findByName("exit");
		comp_energy = this.findByName("energy");

		comp_energy_num = this.findByName("energy_num");
		comp_energy_num.setTexture(new ao(ScriptLib.numberMarkup("map_ditu", 2, "center")));
		((ao) comp_energy_num.texture).a(ScriptLib.myplayer.energy + "");

		comp_minute = this.findByName("minute");
		comp_minute.setTexture(new ao(ScriptLib.numberMarkup("map_ditu", 8, "center")));

		comp_second = this.findByName("second");
		comp_second.setTexture(new ao(ScriptLib.numberMarkup("map_ditu", 8, "center")));

		comp_btn_crytal = this.findByName("btn_crytal");

		comp_crytalnum = this.findByName("crytalnum");
		comp_crytalnum.setTexture(new ao(ScriptLib.numberMarkup("map_ditu", 3, "center")));
		((ao) comp_crytalnum.texture).a(PersonalData.personCrytalNum + "");

		comp_btn_coins = this.findByName("btn_coins");

		comp_coinsnum = this.findByName("coinsnum");
		comp_coinsnum.setTexture(new ao(ScriptLib.numberMarkup("map_ditu", 3, "center")));
		((ao) comp_coinsnum.texture).a(ScriptLib.myplayer.getCoinsNum() + "");

		comp_levelcloud1 = this.findByName("levelcloud1");
		comp_levelcloud2 = this.findByName("levelcloud2");

		comp_level_lock = this.findByName("level_lock");

		((com.hlge.lib.b.a) comp_levelcloud1.texture).a((byte) 4, (short) 0);
		((com.hlge.lib.b.a) comp_levelcloud2.texture).a((byte) 4, (short) 1);

		com.hlge.lib.b.a texture = (com.hlge.lib.b.a) this.findByName("levelcloud20").texture;
		texture.a((byte) 4, (short) 0);

		texture = (com.hlge.lib.b.a) this.findByName("levelcloud201").texture;
		texture.a((byte) 4, (short) 1);

		comp_cloudtest = new e(null);
		compLoadArray.add(comp_cloudtest);
		comp_cloudtest.setTexture(new com.hlge.lib.b.a("map_ditu", 11));

		comp_lock = new e(null);
		compLoadArray.add(comp_lock);
		comp_lock.setWidth(comp_level_lock.width);
		comp_lock.setHeight(comp_level_lock.height);

		treasureboxlabel = new Map_TreasureBoxLabel(this);
		compLoadArray.add(treasureboxlabel);

		passLevelBoxLabel = new Map_PassLevelBoxLabel(this, mapOffset);
		compLoadArray.add(passLevelBoxLabel);

		gamePattenLockAni = new GamePattenLock(this);
		compLoadArray.add(gamePattenLockAni);

		btn_onlinereward = this.findByName("btnonline");
		// When online time is already available the button shows frame 42 and onLineRewardTimeAni
		// is set. Otherwise it shows frame 40 and the reminder loop starts from frame 40.
		if (OnLineReward.beOnlineTime)
		{
			onLineRewardTimeAni = true;
			btn_onlinereward.setTexture(new am("12", 42, true));
		}
		else
		{
			btn_onlinereward.setTexture(new am("12", "40", true));
			online_remind = 0;
			OnLineRewardRemind();
		}

		online_time = this.findByName("online_time");
		online_minute = this.findByName("online_minute");
		online_second = this.findByName("online_second");

		online_minute.setTexture(new ao(ScriptLib.numberMarkup("map_ditu", 12, "center")));
		online_second.setTexture(new ao(ScriptLib.numberMarkup("map_ditu", 12, "center")));

		// openLevelIndex + 2 <= 1 holds only while openLevelIndex is -1 or lower. In that case, or
		// while the reward is locked, the button and timer are hidden and a tutorial object is
		// created.
		if (SaveData.openLevelIndex + 2 <= 1 || OnLineReward.onLineRewardLock)
		{
			btn_onlinereward.setValid(false);
			online_time.setValid(false);
			teach = new Teach();
		}
	}

	/**
	 * Scale easing example: from 0.85 the scale climbs 0.005 per frame and reaches minscale 0.9 in
	 * about ten frames, re-clamping the offset each time. The sub-steps then run in a fixed order:
	 * inertia, entry delay, node animation gate, map-open sequence.
	 */
	public void logic()
	{
		if (touchType != TOUCH_ZOOM)
		{
			if (scale < minscale)
			{
				scale += 0.005f;
				if (scale > minscale)
				{
					scale = minscale;
				}
				changeScale = scale;
				adjustMapOffset(scale);
			}
			else if (scale > maxscale)
			{
				scale -= 0.01f;
				if (scale < maxscale)
				{
					scale = maxscale;
				}
				changeScale = scale;
				adjustMapOffset(scale);
			}
		}

		// 滑动惯性处理
		logic_delaymove();

		// 地图动画完毕进入地图
		logic_mapAni();

		// 关卡节点动画完成可以点击
		logic_levelNodesLabelAni();

		// 地图扩建逻辑处理
		logic_mapCompOpen();
	}

	// 在线奖励按钮提醒动画
	public void OnLineRewardRemind()
	{
		if (remind != null)
		{
			if (remindTween != null)
				remindTween.e();
			// The tween on remind acts as a timer whose callback swaps the button frame and
			// reschedules itself. Starting from 0, frame 40 is held for the 10.0 argument and
			// frame 41 for the 3.0 one, alternating. Setting online_remind to -1, or losing the
			// button or its texture, ends the loop.
			remindTween = aa.a(remind, 0.0f, online_remind == 0 ? 10.0f : 3.0f).a(new TweenCallback()
			{
				@Override
				public void onEvent(int type, BaseTween<?> source)
				{
					if (online_remind == -1)
						return;

					if (btn_onlinereward == null)
						return;

					if (btn_onlinereward.texture == null)
						return;

					online_remind++;
					if (online_remind > 1)
					{
						online_remind = 0;
					}
					btn_onlinereward.setTexture(new am("12", 40 + online_remind, true));
					OnLineRewardRemind();
				}
			});
		}
	}

	/**
	 * Runs once. After the entry delay opens the gate, it waits for levelNodesLabel.levelNodesAni
	 * to drop, then enables taps and arms the online-reward unlock sequence.
	 */
	private void logic_levelNodesLabelAni()
	{
		if (levelnodesani && !levelnodesaniover)
		{
			if (levelnodesani && !levelNodesLabel.levelNodesAni)
			{
				levelnodesani = false;
				levelnodesaniover = true;
				couldpoint = true;

				onlineRewardLockAni = true;
			}
		}
	}

	/**
	 * After 11 calls it stops counting and sets levelnodesani, which logic_levelNodesLabelAni then
	 * watches.
	 */
	private void logic_mapAni()
	{
		if (!mapAniOver)
		{
			mapAni++;

			if (mapAni > 10)
			{
				mapAniOver = true;
				levelnodesani = true;
			}
		}
	}

	// 在线奖励解锁动画
	private void logic_onLineRewardLockAni()
	{
		// Runs only after the node animation has finished and while v.c() returns this screen, so
		// the sequence does not advance while another form is on top.
		if (levelnodesani || !levelnodesaniover || v.c() != this)
			return;

		if (onlineRewardLockAni && !onlineRewardLockAniOver)
		{
			switch (onlineRewardLockStep)
			{
			case 0:
				// When checkOnlineTimeLock reports true, the button is revealed, tutorial 34 is
				// framed on it if that tutorial is not done, and animation frame 38 plays at
				// screen centre. Otherwise the sequence jumps straight to step 3.
				if (OnLineReward.checkOnlineTimeLock())
				{
					onlineRewardLockStep = 1;
					showGift_Crytal = false;
					startnext = false;
					btn_onlinereward.setValid(true);
					if (!getTeach().getTeachOver(34))
					{
						teach.setTeach(34, btn_onlinereward.x_2, btn_onlinereward.y, btn_onlinereward.x_2 + btn_onlinereward.width, btn_onlinereward.y + btn_onlinereward.height, true, Config.CONF_SCREEN_WIDTH / 2, Config.CONF_SCREEN_HEIGHT / 2);
					}
					btn_onlinereward.setTexture(new am("12", 42, true));
					if (onLineRewardLockAni == null)
					{
						onLineRewardLockAni = new e(null);
						compLoadArray.add(onLineRewardLockAni);
					}
					onLineRewardLockAni.setTexture(new am("12", 38, false));
					onLineRewardLockAni.setPosition(Config.CONF_SCREEN_WIDTH / 2, Config.CONF_SCREEN_HEIGHT / 2);
				}
				else
				{
					onlineRewardLockStep = 3;
				}
				break;
			case 1:
				am texture = (am) onLineRewardLockAni.texture;

				// When b() on the animation texture returns true, frame 39 is set and the machine
				// rests at step 2 until pointEvent case 35 moves it to step 3.
				if (texture.b())
				{
					texture.a(39, true);
					onlineRewardLockStep = 2;
				}
				break;
			case 2:
				break;
			case 3:
				// Ending this sequence sets mapcompopen, which starts logic_mapCompOpen on the
				// next frame.
				onlineRewardLockAni = false;
				onlineRewardLockAniOver = true;
				onlineRewardLockStep = -1;
				mapcompopen = true;
				if (onLineRewardLockAni != null)
				{
					onLineRewardLockAni.setValid(false);
				}
				break;
			}
		}
	}

	/**
	 * 地图逻辑处理
	 *
	 */
	private void logic_mapCompOpen()
	{
		// Waits until the node animation has finished, the online-reward step has set mapcompopen,
		// no tutorial is teaching and this screen is the current one. Steps 0 to 3 may play the
		// mode-unlock animation and the pass-level box in turn. After that, the first of treasure
		// box, crystal gift, first tutorial or openNextLevel that applies ends the sequence
		// through setMapCompOpenOver.
		if (levelnodesani || !levelnodesaniover || !mapcompopen || mapcompopenover)
			return;

		if (teach != null && teach.teaching)
			return;

		if (v.c() != this)
			return;

		switch (mapCompOpenStep)
		{
		case 0:
			// setLockAni(0) returning true means the unlock animation started; step 1 then waits
			// on isPlayerOver before moving on.
			if (gamePattenLockAni != null && gamePattenLockAni.setLockAni(0))
			{
				mapCompOpenStep = 1;
				showGift_Crytal = false;
				startnext = false;
			}
			else
			{
				mapCompOpenStep = 2;
			}
			break;
		case 1:
			if (gamePattenLockAni != null && gamePattenLockAni.isPlayerOver())
			{
				mapCompOpenStep = 2;
			}
			break;
		case 2:
			// The treasure box check is passed negated into setBoxOpen. Step 5 calls the mapOffset
			// overload of checkBoxReward afterwards.
			boolean isboxopen = treasureboxlabel.checkBoxReward();

			if (passLevelBoxLabel != null && passLevelBoxLabel.setBoxOpen(false, !isboxopen))
			{
				mapCompOpenStep = 3;
				showGift_Crytal = false;
				showSpecialGift = false;
			}
			else
			{
				mapCompOpenStep = 5;
			}
			break;
		case 3:
			if (passLevelBoxLabel != null && passLevelBoxLabel.isPlayerOver())
			{
				mapCompOpenStep = 5;
			}
			break;
		case 5:
			if (treasureboxlabel != null && treasureboxlabel.checkBoxReward(mapOffset))
			{
				setMapCompOpenOver();
				showSpecialGift = false;
			}
			else
			{
				mapCompOpenStep = 6;
			}
			break;
		case 6:
			boolean showgiftcrytal = false;

			if (showGift_Crytal)
			{
				showgiftcrytal = GiftBag_Crytals.showGiftCrytal(0, 33, -9999);
			}

			if (showgiftcrytal)
			{
				setMapCompOpenOver();
			}
			else
			{
				mapCompOpenStep = 7;
			}
			showGift_Crytal = false;
			break;
		case 7:
			// Worked case: openLevelIndex -1 gives mapCompOLIndex 1, so levelRect[0] is centred,
			// lastLevelIndex is stored as 0 and tutorial 0 frames that first level.
			int mapCompOLIndex = SaveData.openLevelIndex + 2;

			// 成功闯关数小于1，新手引导
			if (SaveData.openLevelIndex + 2 <= 1 && !getTeach().getTeachOver(0))
			{
				Rect rect = levelRect[mapCompOLIndex - 1];

				c.a("lastLevelIndex", DataEncryption.setInt(0, 11));
				c.a();

				if (rect != null)
				{
					int left = (int) (-(rect.left + rect.width() / 2) + Config.CONF_SCREEN_WIDTH / (2 * scale));
					int top = (int) (-(rect.top + rect.height() / 2) + Config.CONF_SCREEN_HEIGHT / (2 * scale));
					mapOffset.set(left, top);
				}

				adjustMapOffset(scale);
				setMapCompOpenOver();

				// The tutorial frame starts 20 units above and left of the scaled screen position
				// of the rectangle. Its size is the unscaled rectangle size plus 40 on each axis.
				teach.setTeach(0, (this.x_2 + levelRect[mapCompOLIndex - 1].left + mapOffset.x) * scale - 20, (this.y + levelRect[mapCompOLIndex - 1].top + mapOffset.y) * scale - 20, (this.x_2 + levelRect[mapCompOLIndex - 1].left + mapOffset.x) * scale - 20 + levelRect[mapCompOLIndex - 1].width() + 40, (this.y + levelRect[mapCompOLIndex - 1].top + mapOffset.y) * scale - 20 + levelRect[mapCompOLIndex - 1].height() + 40, true, Config.CONF_SCREEN_WIDTH / 2, Config.CONF_SCREEN_HEIGHT / 4);
				beTeachFirst = true;
			}
			else
			{
				mapCompOpenStep = 8;
			}
			break;
		case 8:
			openNextLevel();
			setMapCompOpenOver();
			break;
		}
	}

	/**
	 * Clears the one-shot flags and sets mapcompopenover so logic_mapCompOpen returns early from
	 * then on. It also resets GiftBag_Coins through changeForm and startFormTime.
	 */
	private void setMapCompOpenOver()
	{
		showSpecialGift = false;
		startnext = false;
		opennext = false;
		showGift_Crytal = false;
		mapCompOpenStep = 0;
		mapcompopenover = true;
		mapcompopen = false;
		GiftBag_Coins.changeForm();
		GiftBag_Coins.beInformtime = true;
		GiftBag_Coins.startFormTime();
	}

	/**
	 * The special gift box takes priority when showSpecialGift is set and showSpecialGiftBox
	 * returns true. Otherwise, when startnext is set, the mode is still locked and openLevelIndex
	 * + 2 is below PATTEN_UNLOCK_LEVEL, it advances curLevelId and starts GameStart with
	 * curLevelId + 1; for example, 4 becomes 5 and GameStart receives 6.
	 */
	private boolean openNextLevel()
	{
		if (showSpecialGift && SpecialGiftBox.showSpecialGiftBox(SpecialGiftBox.SHOW_SPECIAL_BOX_SELECT_LEVEL))
		{
			showSpecialGift = false;
		}
		else if (startnext && GamePattenLock.gamePattenLock && SaveData.openLevelIndex + 2 < GamePattenLock.PATTEN_UNLOCK_LEVEL)
		{
			startnext = false;
			SaveData.curLevelId++;
			c.a("lastLevelIndex", DataEncryption.setInt(SaveData.curLevelId, 11));
			c.a();

			v.a(GameStart.FormName, GameStart.uiName, new Object[] { SaveData.curLevelId + 1, false });
			return true;
		}

		startnext = false;
		return false;
	}

	private void paintCloudTest(q batch)
	{
		if (cloudtest)
		{
			comp_cloudtest.paint(batch, Config.CONF_SCREEN_WIDTH / 2, Config.CONF_SCREEN_HEIGHT / 3);
		}
	}

	/**
	 * Runs logic() and update() before drawing. Draw order sets the layering: background, level
	 * nodes, clouds and lock, treasure box, pass-level box, heads, buttons, then the mode-unlock
	 * animation, the tutorial and the online unlock animation on top. The online timer and the
	 * online unlock step advance here rather than in logic().
	 */
	@Override
	public void paint(q batch, float x, float y)
	{
		// 逻辑
		logic();

		update();

		// 地图
		paintMap(batch);

		// 关卡
		if (levelNodesLabel != null)
		{
			levelNodesLabel.paintLevelNodesLabel(batch, openLockLevelIndex, selectId, mapOffset.x, mapOffset.y);
		}

		paintMapComp(batch);

		// 时令的宝箱
		if (treasureboxlabel != null)
		{
			treasureboxlabel.PaintTreasure(batch, mapOffset.x, mapOffset.y);
		}

		// 普通宝箱
		if (passLevelBoxLabel != null)
		{
			passLevelBoxLabel.paintPassLevelBox(batch, levelRect);
		}

		// 关卡头像
		if (levelNodesLabel != null)
		{
			levelNodesLabel.paintHead(batch, openLockLevelIndex, mapOffset.x, mapOffset.y);
		}

		// 功能按钮
		paintComp(batch);

		// 更新在线奖励时间
		updateOnlineTime();

		// 在线奖励锁解开动画
		logic_onLineRewardLockAni();

		// 解锁动画
		if (gamePattenLockAni != null)
		{
			gamePattenLockAni.paint(batch);
		}

		// 新手引导
		if (teach != null && v.c().id == id)
		{
			teach.Paint(batch);
		}

		// 在线奖励解锁动画
		if (onLineRewardLockAni != null && onLineRewardLockAni.isValid())
		{
			onLineRewardLockAni.paint(batch);
		}
	}

	/**
	 * The online reward button is left out while it is marked invalid, as initComp does for new
	 * players or a locked reward.
	 */
	private void paintComp(q batch)
	{
		comp_select_exit.paint(batch, comp_select_exit.x_2, comp_select_exit.y);
		comp_energy.paint(batch, comp_energy.x_2, comp_energy.y);
		comp_btn_crytal.paint(batch, comp_btn_crytal.x_2, comp_btn_crytal.y);
		comp_btn_coins.paint(batch, comp_btn_coins.x_2, comp_btn_coins.y);

		if (btn_onlinereward.isValid())
		{
			btn_onlinereward.paint(batch);
		}
	}

	private void paintMap(q batch)
	{
		if (mapCompLabel != null)
			mapCompLabel.paintMap(batch, mapOffset.x, mapOffset.y);
	}

	/**
	 * The cloud is centred horizontally on the map at map y 200, then scaled. Its bob moves one
	 * unit per frame from 0 up to 30, down to -30 and back, a full cycle of 120 frames.
	 */
	private void paintMapComp(q batch)
	{
		if (comp_levelcloud1.isValid())
		{
			float cloudx = (Config.CONF_SCREEN_WIDTH / 2 + mapOffset.x - comp_levelcloud1.width / 2) * scale;
			float cloudy = (200 + mapOffset.y) * scale;
			if (cloud_obest == 30)
			{
				obest = -1;
			}
			else if (cloud_obest == -30)
			{
				obest = 1;
			}
			cloud_obest += obest;
			comp_levelcloud1.setPosition(cloudx, cloudy + cloud_obest);
			comp_levelcloud1.paint(batch);
		}

		if (comp_level_lock.isValid())
		{
			float levellockx = (Config.CONF_SCREEN_WIDTH / 2 + mapOffset.x - comp_level_lock.width / 2) * scale;
			float levellocky = (80 + mapOffset.y) * scale;
			// The lock image copies the scale and position offset of comp_lock, so the shake that
			// cloudTest runs on comp_lock shows through here.
			comp_level_lock.setScale(comp_lock.scalex, comp_lock.scaley);
			comp_level_lock.setPosition(levellockx + comp_lock.x_2, levellocky + comp_lock.y);
			comp_level_lock.paint(batch);
		}

		paintCloudTest(batch);
	}

	/**
	 * Dispatches button ids. While a tutorial is teaching, only its expected id gets through.
	 * During tutorial 3 that is id 25 when teachState is 0, or id teachState + 24; for example,
	 * teachState 2 accepts id 26.
	 */
	public void pointEvent(int indexId)
	{
		boolean teachHead = false;

		// 如果需要新手指引过滤非指定按键
		if (teach != null && teach.teaching)
		{
			if (teach.getTeachIndex() == 3)
			{
				if (teach.teachState == 0 && indexId == 25 || teach.teachState == indexId - 25 + 1)
				{
					teach.teachOver(true, null);
				}
				else return;
			}
			else if (teach.getTeachIndex() == 32)
			{
				// Tutorial 32 accepts only the head button 33. It moves a pattern-lock step of 98
				// on to 97 and opens PersonInformation with teachHead true.
				if (indexId == 33)
				{
					teach.teachOver(true, null);
					if (gamePattenLockAni.gamePattenLockStep == 98)
					{
						gamePattenLockAni.gamePattenLockStep = 97;
					}

					teachHead = true;
				}
				else return;
			}
			else
			{
				// Any other tutorial lets through only button 35 during tutorial 34, while the
				// online unlock rests at step 2.
				if (teach.getTeachIndex() != 34 || onlineRewardLockStep != 2 || indexId != 35)
					return;
			}
		}

		// With no tutorial teaching, taps use the same gates as touchDown: nothing before the
		// nodes finish or while an unlock or map-open sequence is running.
		if (teach == null || !teach.teaching)
		{
			if (levelRect == null || mapOffset == null || levelnodesani || !couldpoint)
				return;

			if (mapcompopen && !mapcompopenover)
				return;

			if (onlineRewardLockAni && !onlineRewardLockAniOver)
				return;
		}

		GiftBag_Coins.setPointForm(1, -9999, -1);
		i.a(LauncherListener.EFF_SELECT);

		switch (indexId)
		{
		case 1:
			// At full energy a message is shown instead of the energy purchase form.
			if (ScriptLib.myplayer.energy >= ScriptLib.myplayer.max_energy)
			{
				NewActivity.setMessage("体力已满", true);
			}
			else
			{
				GiftBag_Coins.changeForm();
				SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 1, "补充体力", null);
				v.a(BuyEnergy.FormName, BuyEnergy.uiName, new Object[] { 1 });
			}
			break;
		case 2:
			v.a(Music.FormName, Music.uiName, new Object[] { true });
			break;
		case 4:
			GiftBag_Coins.changeForm();
			GiftBag_Crytals.showGiftCrytal(-1, 1, -9999);
			SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 1, "优惠礼包", null);
			break;
		case 5:
			cloudTest();
			break;
		case 6:
			if (GamePattenLock.gamePattenLock)
			{
				NewActivity.setMessage("未解锁", true);
			}
			else
			{
				SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 1, "对战模式", null);
				v.a(GameFight.FormName, GameFight.uiName, new Object[] { 1 });
			}
			break;
		case 8:
			GiftBag_Coins.changeForm();
			SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 1, "金币礼包", null);
			GiftBag_Coins.showGiftCoins(-1, 1, -9999);
			break;
		case 9:
			if (GamePattenLock.gamePattenLock)
			{
				NewActivity.setMessage("模式未解锁，无法进入", true);
			}
			else
			{
				GiftBag_Coins.changeForm();
				ScriptLib.gamePatten = 0;
				SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 1, "经典模式", null);
				// A saved classic run opens Resume. Otherwise the Music form is shown once, unless
				// i.d is set, before later taps start GameForm directly.
				if (SaveGameRun.getGameScore() != null)
				{
					v.a(Resume.FormName, Resume.uiName, new Object[] { 1 });
				}
				else
				{
					if (!ScriptLib.isShowMusic && !i.d)
					{
						v.a(Music.FormName, Music.uiName, new Object[] { false, 1 });
						ScriptLib.isShowMusic = true;
					}
					else
					{
						i.a(LauncherListener.EFF_START);
						v.a(id);
						ScriptLib.gamePatten = 0;
						v.a(GameForm.FormName, GameForm.uiName, true, new Object[] { false, 1 });
					}
				}
			}
			break;
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
			// Buttons 25 to 32 map to treasure boxes 0 to 7 through indexId - 25.
			if (treasureboxlabel != null)
			{
				treasureboxlabel.setShowTreasureBox(indexId - 25);
			}
			break;
		case 33:
			SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 1, "账号信息", null);
			v.a(PersonInformation.FormName, PersonInformation.uiName, new Object[] { teachHead });

			break;
		case 34:
			if (passLevelBoxLabel != null)
			{
				SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 1, "关卡奖励宝箱", null);
				passLevelBoxLabel.setBoxOpen(true, true);
			}
			break;
		case 35:
			// Tapping the button during tutorial 34 ends the tutorial and jumps the unlock
			// sequence to step 3 before the online reward form opens.
			if (teach != null && teach.teaching)
			{
				if (teach.getTeachIndex() == 34)
				{
					teach.teachOver(true, null);
					onlineRewardLockStep = 3;
					if (onLineRewardLockAni != null)
					{
						onLineRewardLockAni.setValid(false);
					}
				}
			}
			SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, 1, "在线奖励", null);
			v.a(OnLineReward.FormName, OnLineReward.uiName);
			break;
		}
	}

	/**
	 * Params 0, 1 and 2 are opennext, startnext and showGift_Crytal. They are parsed through
	 * String.valueOf, so a Boolean true or the text "true" (in any case) gives true and anything
	 * else gives false. The copy of LoadData.levelRect drops its last entry, so n rectangles
	 * become n - 1. The build order initMapNode, init, initComp must be kept.
	 */
	@Override
	public void recvParams(Object... params)
	{
		ScriptLib.gamePatten = 1;

		openLockLevelIndex = SaveData.openLevelIndex;

		// 是否开启新地图
		if (params.length > 0)
		{
			opennext = Boolean.valueOf(String.valueOf(params[0]));

			// 锁关卡位置重置
			if (opennext)
			{
				// With a new map section opening, the painters receive openLockLevelIndex one
				// lower than openLevelIndex.
				openLockLevelIndex -= 1;
			}
		}

		if (params.length > 1)
		{
			startnext = Boolean.valueOf(String.valueOf(params[1]));
		}

		if (params.length > 2)
		{
			showGift_Crytal = Boolean.valueOf(String.valueOf(params[2]));
		}

		if (LoadData.levelRect == null)
		{
			LoadData.loadBigMapData(NewActivity.instance);
		}

		levelRect = new Rect[LoadData.levelRect.length - 1];
		for (int i = 0; i < LoadData.levelRect.length - 1; i++)
		{
			levelRect[i] = new Rect();
			levelRect[i].left = LoadData.levelRect[i].left;
			levelRect[i].top = LoadData.levelRect[i].top;
			levelRect[i].right = LoadData.levelRect[i].right;
			levelRect[i].bottom = LoadData.levelRect[i].bottom;
		}

		initMapNode();

		init();

		initComp();

		i.b(LauncherListener.S_MAP);

		initAni();

		if (ScriptLib.gameplay != null)
		{
			ScriptLib.gameplay = null;
		}
	}

	@Override
	protected void initialize()
	{
		com.hlge.lib.e.e.a();

		GiftBag_Coins.beInformtime = false;
	}

	/**
	 * Rejects input until node animation is done and couldpoint is set. Positions are scaled by
	 * h_2.f and h_2.g, the same conversion used in touchDragged and touchUp.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button)
	{
		GiftBag_Coins.startFormTime();

		if (levelRect == null || mapOffset == null || levelnodesani || !couldpoint)
			return false;

		// During the online unlock sequence touches go only to the base handler, so the map
		// neither scrolls nor selects.
		if (onlineRewardLockAni && !onlineRewardLockAniOver)
			return super.touchDown(x, y, pointer, button);

		if (mapcompopen && !mapcompopenover)
		{
			// During the map-open sequence only step 1 forwards touches, and only while
			// gamePattenLockAni.isPoint() returns true.
			if (mapCompOpenStep == 1 && gamePattenLockAni != null && gamePattenLockAni.isPoint())
			{
				return super.touchDown(x, y, pointer, button);
			}

			return false;
		}

		if (treasureboxlabel.bePointTreasureBox())
			return false;

		if (passLevelBoxLabel != null)
		{
			if (!passLevelBoxLabel.isPlayerOver())
				return false;
		}

		int ox = (int) (x * h_2.f);
		int oy = (int) (y * h_2.g);

		if (touchType == TOUCH_NONE)
		{
			int touchIndex = getLevelInRect(ox, oy);

			new Rect().contains(ox, oy);

			int levelIndex;

			// Pressable range example: openLevelIndex 4 with level_count 100 allows indices 0 to
			// 5. Higher indices are pressable only when levelLock is 1 or ScriptLib.GameTest is
			// set, and any other touch starts a drag.
			levelIndex = SaveData.openLevelIndex + 1 < SaveData.level_count ? SaveData.openLevelIndex + 1 : SaveData.level_count - 1;

			// 关卡已开启
			if (touchIndex >= 0 && touchIndex <= levelIndex || touchIndex >= 0 && touchIndex < SaveData.level_count && (SaveData.levelLock[touchIndex] == 1 || ScriptLib.GameTest))
			{
				touchType = TOUCH_PRESS;
				selectId = touchIndex;
			}
			else
			{
				touchType = TOUCH_MOVE;
			}

			moveOffset.set(ox, oy);
		}

		delaymove = false;

		return super.touchDown(x, y, pointer, button);
	}

	/**
	 * Pans only when no tutorial is teaching and the map-open sequence is not running. It returns
	 * false in every case.
	 */
	@Override
	public boolean touchDragged(int x, int y, int pointer)
	{
		GiftBag_Coins.startFormTime();

		if (teach == null || !teach.teaching)
		{
			if (levelRect == null || mapOffset == null || levelnodesani || !couldpoint)
				return false;

			if (!mapcompopen || mapcompopenover)
			{
				int ox = (int) (x * h_2.f);
				int oy = (int) (y * h_2.g);

				if (touchType == TOUCH_PRESS)
				{
					// A press becomes a drag once the finger moves more than 10 units on either
					// axis, which also cancels the selection.
					if (Math.abs(ox - moveOffset.x) > 10 || Math.abs(oy - moveOffset.y) > 10)
					{
						touchType = TOUCH_MOVE;
						selectId = -1;
						moveOffset.set(ox, oy);
					}
				}
				else if (touchType == TOUCH_MOVE)
				{
					if (moveOffset.y - oy > 0)
					{
						delaymove = true;
						delaymovedir = 1;
					}
					else if (moveOffset.y - oy < 0)
					{
						delaymove = true;
						delaymovedir = 2;
					}
					else
					{
						delaymove = false;
						delaymovedir = 0;
					}

					// The screen delta is divided by scale to get map units. For example, an
					// 18-unit upward drag at scale 0.9 lowers mapOffset.y by 20.
					mapOffset.x -= (moveOffset.x - ox) / scale;
					mapOffset.y -= (moveOffset.y - oy) / scale;

					// 地图位置调整
					adjustMapOffset(scale);
					moveOffset.set(ox, oy);
				}
			}
		}

		return false;
	}

	/**
	 * A press released over the same level launches it. During tutorial 0 only level
	 * openLevelIndex + 1 is accepted, and only once teachAni is false; the launch then waits for
	 * teachOver's callback. Outside tutorial 3 the index is stored under lastLevelIndex and
	 * GameStart receives selectId + 1.
	 */
	@Override
	public boolean touchUp(int x, int y, int pointer, int button)
	{
		GiftBag_Coins.startFormTime();

		if (levelRect == null || mapOffset == null || levelnodesani || !couldpoint)
			return false;

		if (onlineRewardLockAni && !onlineRewardLockAniOver)
			return super.touchUp(x, y, pointer, button);

		if (mapcompopen && !mapcompopenover)
		{
			if (mapCompOpenStep == 1 && gamePattenLockAni != null && gamePattenLockAni.isPoint())
			{
				return super.touchUp(x, y, pointer, button);
			}

			return false;
		}

		if (treasureboxlabel.bePointTreasureBox())
			return false;

		if (passLevelBoxLabel != null)
		{
			if (!passLevelBoxLabel.isPlayerOver())
				return false;
		}

		int ox = (int) (x * h_2.f);
		int oy = (int) (y * h_2.g);

		if (touchType == TOUCH_PRESS)
		{
			RectF backRect = getBackRect();
			if (backRect.contains(ox, oy))
			{
				return super.touchUp(x, y, pointer, button);
			}
			int touchIndex = getLevelInRect(ox, oy);

			new Rect().contains(ox, oy);

			if (selectId == touchIndex)
			{
				if (teach != null && teach.teaching && teach.getTeachIndex() == 0)
				{
					if (!teach.teachAni && selectId == SaveData.openLevelIndex + 1)
					{
						outAni();

						final int levelId = selectId + 1;

						i.a(LauncherListener.EFF_SELECT);

						teach.teachOver(true, new TweenCallback()
						{
							@Override
							public void onEvent(int type, BaseTween<?> source)
							{
								v.a(GameStart.FormName, GameStart.uiName, new Object[] { levelId, false });
							}
						});
						return false;
					}
				}
				else if (teach == null || !teach.teaching || teach.getTeachIndex() != 3)
				{
					outAni();

					final int levelId = selectId + 1;

					i.a(LauncherListener.EFF_SELECT);

					c.a("lastLevelIndex", selectId);
					c.a("lastLevelIndex", DataEncryption.setInt(selectId, 11));
					c.a();

					v.a(GameStart.FormName, GameStart.uiName, new Object[] { levelId, false, false, true });
					GiftBag_Coins.changeForm();
					touchType = TOUCH_NONE;
					return false;
				}
			}
		}

		// Any release that does not launch a level resets the selection and starts inertia if the
		// drag had a direction.
		if (teach == null || !teach.teaching)
		{
			if (!onlineRewardLockAni && !mapcompopen)
			{
				GiftBag_Coins.setPointForm(1, -9999, 1);
			}
		}

		selectId = -1;
		touchType = TOUCH_NONE;
		changeScale = scale;

		if (delaymove)
		{
			startdelaymove = true;
			// Setting -1 makes logic_delaymove begin its glide at 15.
			delaymovedis = -1;
		}
		return super.touchUp(x, y, pointer, button);
	}

	/**
	 * The back key takes the same path as button 2, which opens the Music form, and returning true
	 * consumes the key.
	 */
	@Override
	public boolean keyDown(int keyCode)
	{
		// 返回键
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			pointEvent(2);
		}

		return true;
	}

	/**
	 * Clamp example: tile height 800 with 8 rows gives 6400. With a screen height of 800, scale 1
	 * and obset 0, mapOffset.y stays within -5600 to 0. When the whole scaled map fits on screen,
	 * y is pinned to 0. Hitting the left or top edge clears showFlingEffect.
	 */
	public void adjustMapOffset(float scale)
	{
		if (mapCompLabel != null)
		{
			if (mapOffset.x < -(mapCompLabel.size.width * map_column - Config.CONF_SCREEN_WIDTH / scale))
			{
				mapOffset.x = (int) -(mapCompLabel.size.width * map_column - Config.CONF_SCREEN_WIDTH / scale);
			}
			else if (mapOffset.x > 0)
			{
				mapOffset.x = 0;

				showFlingEffect = false;
			}

			if (mapOffset.y < -(mapCompLabel.size.height * map_row - obset - Config.CONF_SCREEN_HEIGHT / scale))
			{
				mapOffset.y = (int) -(mapCompLabel.size.height * map_row - obset - Config.CONF_SCREEN_HEIGHT / scale);
			}
			else if (mapOffset.y > 0)
			{
				mapOffset.y = 0;

				showFlingEffect = false;
			}

			// 地图滑动距离特殊处理
			if (mapCompLabel.size.height * map_row * scale <= Config.CONF_SCREEN_HEIGHT)
			{
				mapOffset.y = 0;
			}
		}
	}

	// 获取当前按钮所在的关卡位置
	private int getLevelInRect(int ox, int oy)
	{
		// Each rectangle is moved into screen space as (left + offset) * scale with its size
		// scaled. For example, left 100 with offset -40 at scale 0.9 gives 54. The first hit is
		// returned, or -1 when none matches.
		for (int i = 0; i < levelRect.length; i++)
		{
			Rect rect = new Rect();
			rect.left = (int) ((levelRect[i].left + mapOffset.x) * scale);
			rect.top = (int) ((levelRect[i].top + mapOffset.y) * scale);
			rect.right = rect.left + (int) (levelRect[i].width() * scale);
			rect.bottom = rect.top + (int) (levelRect[i].height() * scale);
			if (rect.contains(ox, oy))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * After release the map glides 15, 14, and so on down to 1 unit per frame, divided by scale:
	 * 120 map units in total at scale 1. Direction 1 keeps moving the map up like the drag did.
	 */
	private void logic_delaymove()
	{
		if (!delaymove)
		{
			startdelaymove = false;
			delaymovedir = 0;
			delaymovedis = -1;
		}
		else if (startdelaymove)
		{
			if (delaymovedis == -1)
			{
				delaymovedis = 15;
			}

			if (delaymovedir == 1)
			{
				mapOffset.y -= (delaymovedis / scale);
			}
			else if (delaymovedir == 2)
			{
				mapOffset.y += (delaymovedis / scale);
			}

			// 地图位置调整
			adjustMapOffset(scale);
			delaymovedis--;

			if (delaymovedis == 0)
			{
				startdelaymove = false;
				delaymovedir = 0;
				delaymovedis = -1;
				delaymove = false;
			}
		}
	}

	/**
	 * Creates the tutorial object when it is first asked for, so callers such as the step machines
	 * never get null.
	 */
	public Teach getTeach()
	{
		if (teach == null)
		{
			teach = new Teach();
		}
		return teach;
	}

	/**
	 * The lock shakes at most once at a time, and shakeremine clears in the shake callback. The
	 * fade-in message is prepared only on the first call: text while openLevelIndex is below 58,
	 * otherwise map_ditu image 11. paintCloudTest then draws it every frame.
	 */
	private void cloudTest()
	{
		if (!shakeremine)
		{
			shakeremine = true;
			PublicAni.shakeRemineAni(comp_lock, 0.02f, new TweenCallback()
			{
				@Override
				public void onEvent(int type, BaseTween<?> source)
				{
					shakeremine = false;
				}
			});
		}
		if (!cloudtest)
		{
			cloudtest = true;
			comp_cloudtest.setAlpha(0.0f);
			comp_cloudtest.setValid(true);

			if (SaveData.openLevelIndex < 58)
			{
				comp_cloudtest.setTexture(new ao(ScriptLib.setString("通过60关后才可解锁", 0, 40, 0, 0, "center", "#ff804000")));
			}
			else
			{
				comp_cloudtest.setTexture(new com.hlge.lib.b.a("map_ditu", 11));
			}

			aa.a(comp_cloudtest, 1.0f, 0.5f).a(new TweenCallback()
			{
				@Override
				public void onEvent(int type, BaseTween<?> source)
				{
				}
			});
		}
	}

	private z titleTexture(String title)
	{
		return new ao(ScriptLib.setString(title, 0, 20, 0, 0, "center", "#ff804000"));
	}

	private void outAni()
	{

	}

	/**
	 * Refreshes the energy count and the refill countdown each frame. For example, subtime 125
	 * shows "02" and "05"; at full energy both fields read "00".
	 */
	public void update()
	{
		((ao) comp_energy_num.texture).a(ScriptLib.myplayer.energy + "");

		if (ScriptLib.myplayer.energy < ScriptLib.myplayer.max_energy)
		{
			int minute = ScriptLib.myplayer.subtime / 60;
			int second = ScriptLib.myplayer.subtime % 60;
			String m = minute < 10 ? "0" : "";
			String s = second < 10 ? "0" : "";

			((ao) comp_minute.texture).a(m + minute);
			((ao) comp_second.texture).a(s + second);
		}
		else
		{
			((ao) comp_minute.texture).a("00");
			((ao) comp_second.texture).a("00");
		}
	}

	// 更新在线奖励时间
	private void updateOnlineTime()
	{
		// Does nothing while the reward is locked. When reward time is counting, for example 605
		// seconds shows "10" and "05". If the button was in its ready state it returns to frame 40
		// and the reminder loop restarts.
		if (!OnLineReward.onLineRewardLock)
		{
			// 可领取奖励
			if (OnLineReward.beOnlineTime || OnLineReward.beOnlineRewardEonough)
			{
				online_time.setValid(false);
				if (OnLineReward.beOnlineRewardEonough)
				{
					btn_onlinereward.setTexture(new am("12", 40, true));
				}

				// onLineRewardTimeAni keeps the ready texture from being reset every frame.
				// online_remind -1 stops the reminder loop.
				if (OnLineReward.beOnlineTime && !onLineRewardTimeAni)
				{
					onLineRewardTimeAni = true;
					btn_onlinereward.setTexture(new am("12", 42, true));
					online_remind = -1;
				}
			}
			// 在线奖励时间
			else
			{
				if (!OnLineReward.onLineRewardLock)
				{
					online_time.setValid(true);
				}
				int count = OnLineReward.getOnLineSubTime();
				int minute = count / 60;
				int second = count % 60;
				String m = minute < 10 ? "0" : "";
				String s = second < 10 ? "0" : "";

				((ao) online_minute.texture).a(m + minute);
				((ao) online_second.texture).a(s + second);

				if (onLineRewardTimeAni)
				{
					onLineRewardTimeAni = false;
					btn_onlinereward.setTexture(new am("12", 40, true));
					online_remind = 0;
					OnLineRewardRemind();
				}
			}
		}
	}
}
