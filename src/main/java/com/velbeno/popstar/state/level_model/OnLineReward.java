/*
 * Runs the online-reward form: a countdown toward each of three timed free rewards, a claim
 * button, a first-open reward, and a display of a paid bundle. The static timer state (index of
 * the next reward, start and exit times, ready and finished flags) is shared between the static
 * helpers and the form instance, and is written back through saveOnLine after every change. Each
 * frame, paint processes a pending back press, refreshes the countdown, then draws. Claiming
 * grants the current row of G_online_Reward and restarts the timer for the next row; after the
 * third timed reward everything is marked finished.
 */
package com.velbeno.popstar.state.level_model;

import android.view.KeyEvent;
import com.badlogic.gdx.graphics.g2d.q;
import com.hlge.lib.b.ao;
import com.hlge.lib.b.e;
import com.hlge.lib.Config;
import com.hlge.lib.h.c;
import com.hlge.lib.h.i;
import com.hlge.lib.i.a;
import com.hlge.lib.i.v;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PaymentLib;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar._Constant;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.ani.WordAni;
import com.velbeno.popstar.manager.SaveData;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.teach.Teach;

/**
 * 代码描述： 在线奖励
 */
public class OnLineReward extends a {
  public static final int ONLINE_REWARD_GET = 3;
  public static final int ONLINE_REWARD_PAY = 6;
  public static String FormName = "OnLineReward";
  public static String uiName = "onlinereward";
  public static boolean beOnlineTime;
  public static boolean beOnlineRewardEonough;
  public static boolean onLineRewardLock = true;
  /**
   * Seconds of online time needed before each timed reward; indexed by online_rewardtime, so claim
   * 0 needs 180 s, claim 1 needs 300 s and claim 2 needs 600 s.
   */
  public static int[] G_online_Time = {180, 5 * 60, 10 * 60};
  /**
   * Rows 0-2 pair with G_online_Time, row 3 is shown in the paid panel, and row 4 is granted on
   * the very first claim. Columns 0-3 are prop counts, column 4 goes to updatePersonCrytal and
   * column 5 to ModifyCoinsNumProcess; zero entries are skipped when laying out slots.
   */
  public static int[][] G_online_Reward = {
      {0, 0, 0, 0, 1, 1500},
      {0, 0, 0, 0, 1, 1800},
      {0, 0, 0, 0, 1, 2000},
      /* 付费奖励 */
      {1, 0, 1, 0, 50, 10000},
      /* 首次领取奖励 */
      {0, 0, 0, 0, 1, 1000}
  };
  private static long online_exittime;
  private static int online_rewardtime;
  private static long online_starttime;
  private static int online_subtime;
  private e btn_onlinereward;
  private e label_buy_price;
  private e label_buy_reward;
  private e label_reward;
  private e online_minute;
  private e online_second;
  private e online_time;
  private e time_label;
  private Teach teach;

  private MessageFormAni messageformani;

  // 防连续点操作
  private boolean couldPoint;

  // 引导立即领奖
  private boolean firsttime;
  boolean getreward;
  private boolean showGiftCoins;

  // 在线领取道具
  private e[] label_back = new e[4];
  private e[] label_cha = new e[4];
  private e[] label_item_num = new e[4];
  // 付费道具
  private e[] buy_back = new e[4];
  private e[] buy_cha = new e[4];
  private e[] buy_item_num = new e[4];

  /**
   * Button ID waiting for the exit animation to finish; -1 means nothing is pending, and
   * pointEvent ignores new presses while it is set.
   */
  private int pointCode = -1;

  String[] labelbackname = {"label_back1", "label_back2", "label_back3", "label_back4"};
  String[] labelchaname = {"label_cha1", "label_cha2", "label_cha3", "label_cha4"};
  String[] labelitemname = {"label_item1_num", "label_item2_num", "label_item3_num", "label_item4_num"};
  String[] buybackname = {"buy_back1", "buy_back2", "buy_back3", "buy_back4"};
  String[] buychaname = {"buy_cha1", "buy_cha2", "buy_cha3", "buy_cha4"};
  String[] buyitemname = {"buy_item1_num", "buy_item2_num", "buy_item3_num", "buy_item4_num"};
  int item_w = 113;

  // 刷新在线奖励框
  private void update() {
    // Starts tutorial 35 on the claim button at most once per form, after the entry animation ends
    // on a first visit; getreward keeps it from re-triggering every frame.
    if (messageformani.inAniOver() && firsttime && !getreward) {
      getreward = true;
      if (teach == null)
        teach = new Teach();
      if (!teach.teaching && !teach.getTeachOver(35)) {
        teach.setTeach(35, btn_onlinereward.globalx(), btn_onlinereward.globaly(),
            btn_onlinereward.globalx() + btn_onlinereward.width, btn_onlinereward.globaly()
                + btn_onlinereward.height, true, Config.CONF_SCREEN_WIDTH / 2, Config.CONF_SCREEN_HEIGHT / 2);
      }
    }

    // 显示在线时间
    if (!onLineRewardLock && !beOnlineRewardEonough) {
      if (beOnlineTime) {
        online_time.setValid(false);
        btn_onlinereward.setClickable(true);
        ((com.hlge.lib.b.a) btn_onlinereward.texture).a((byte) 4, (short) 0);
      } else {
        // Example: 100 s spent toward the 180 s reward leaves 80, which shows as "01" and "20".
        int onlinesubtime = getOnLineSubTime();

        int minute = onlinesubtime / 60;
        int second = onlinesubtime % 60;
        String str_minute = minute < 10 ? "0" : "";
        ((ao) online_minute.texture).a(str_minute + minute);
        String str_second = second < 10 ? "0" : "";
        ((ao) online_second.texture).a(str_second + second);
      }
    }
  }

  public static boolean checkOnlineTimeLock() {
    if (SaveData.openLevelIndex + 2 > 1 && onLineRewardLock) {
      return true;
    } else {
      return false;
    }
  }

  public static int getOnLineRewardTime() {
    return online_rewardtime;
  }

  /**
   * Recomputes first, so callers always get a value measured against the current clock while a
   * countdown is running.
   */
  public static int getOnLineSubTime() {
    updateOnlineTime();
    return online_subtime;
  }

  /**
   * Passing true starts a fresh cycle at reward 0 from now. Otherwise the loaded times are kept
   * and the gap since the recorded exit is left uncounted.
   */
  public static void initOnlineTime(boolean type) {
    readOnLine();
    if (type) {
      beOnlineTime = false;
      beOnlineRewardEonough = false;
      online_starttime = System.currentTimeMillis();
      online_rewardtime = 0;
      online_subtime = 0;
      online_exittime = 0;
    }
    /* 判断在线时间是否需要补偿 */
    if (online_exittime > online_starttime) {
      // Keeps only the time spent before exit. Example: start at 1000 ms and exit at 61000 ms
      // gives 60 s, so the new start is now minus 60000 and the countdown resumes 60 s in.
      online_starttime = System.currentTimeMillis() - (online_exittime - online_starttime);
      online_exittime = 0;
    }
    saveOnLine();
  }

  // 按钮响应
  private void logic_pointEvent() {
    // Acts only once the exit animation started in pointEvent has finished, so the form slides out
    // before v.a(id) runs.
    if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
      switch (pointCode) {
        case 2:
          v.a(id);
          break;
      }
      pointCode = -1;
    }
  }

  /**
   * Each field is read only when the matching c.b/c.d/c.f check passes, so missing keys keep their
   * static defaults.
   */
  private static void readOnLine() {
    if (c.b("beOnlineRewardEonough")) {
      beOnlineRewardEonough = c.a("beOnlineRewardEonough");
    }
    if (c.b("onLineRewardLock")) {
      onLineRewardLock = c.a("onLineRewardLock");
    }
    if (c.b("beOnlineTime")) {
      beOnlineTime = c.a("beOnlineTime");
    }
    if (c.f("online_starttime")) {
      online_starttime = c.e("online_starttime");
    }
    if (c.d("online_rewardtime")) {
      online_rewardtime = c.c("online_rewardtime");
    }
    if (c.f("online_exittime")) {
      online_exittime = c.e("online_exittime");
    }
  }

  private static void saveOnLine() {
    c.a("beOnlineRewardEonough", beOnlineRewardEonough);
    c.a("onLineRewardLock", onLineRewardLock);
    c.a("beOnlineTime", beOnlineTime);
    c.a("online_starttime", online_starttime);
    c.a("online_rewardtime", online_rewardtime);
    c.a("online_exittime", online_exittime);
    c.a();
  }

  /**
   * Records only the exit time; initOnlineTime later uses it to discount the time spent away.
   */
  public static void setEndTime() {
    online_exittime = System.currentTimeMillis();
    c.a("online_exittime", online_exittime);
    c.a();
  }

  /**
   * Only changes anything while a countdown is running and a timed reward remains. Once
   * beOnlineTime is set, online_subtime keeps its last value, which can be zero or negative.
   */
  public static void updateOnlineTime() {
    if (!beOnlineTime && online_rewardtime < G_online_Time.length) {
      int spendtime = (int) ((System.currentTimeMillis() - online_starttime) / 1000);
      if (spendtime >= G_online_Time[online_rewardtime]) {
        beOnlineTime = true;
      }
      online_subtime = G_online_Time[online_rewardtime] - spendtime;
    }
  }

  public OnLineReward(e rootFrame) {
    super(rootFrame);

  }

  @Override
  public void dispose() {
    super.dispose();
    if (teach != null) {
      teach.dispose();
    }
    teach = null;
    if (ScriptLib.onlineReward != null) {
      ScriptLib.onlineReward = null;
    }
  }

  // 领取在线奖励
  public void getOnlineReward(int step, boolean FirstGet) {
    // During the first visit any claim made through the button uses row 4 instead of the timed
    // row.
    if (firsttime && !FirstGet) {
      step = 4;
    }
    for (int i = 0; i < G_online_Reward[step].length; i++) {
      int value = G_online_Reward[step][i];
      switch (i) {
        case 4:
          PersonalData.updatePersonCrytal(value, null);
          break;
        case 0:
        case 1:
        case 2:
        case 3:
          ScriptLib.myplayer.addPropNum(i, value);
          break;
        case 5:
          ScriptLib.myplayer.ModifyCoinsNumProcess(value);
          break;
        default:
          break;
      }
      // Only non-zero entries produce a floating reward word.
      if (value > 0) {
        WordAni.addWord(
            ScriptLib.setString("奖励" + _Constant.obj_word[i] + value + "个", 0, 45, 0, 0, "center",
                ScriptLib.COLOR_WHITE_),
            Config.CONF_SCREEN_WIDTH / 2, Config.CONF_SCREEN_HEIGHT * 3 / 4, Config.CONF_SCREEN_WIDTH / 2,
            Config.CONF_SCREEN_WIDTH / 2, 1.0F, 0, this);
      }
    }
  }

  @Override
  protected void initialize() {
    // Order matters: init uses the components found by initComp, and initAni creates
    // messageformani, which update, pointEvent and logic_pointEvent dereference.
    initComp();
    init();
    initAni();

  }

  @Override
  public boolean keyDown(int keyCode) {
    // 返回键
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      pointEvent(2);
    }
    // The key is never reported as consumed.
    return false;
  }

  @Override
  public void recvParams(Object... params) {

  }

  @Override
  public void paint(q g, float x, float y) {
    // A pending back press is handled before update so the form leaves before its display is
    // touched again.
    logic_pointEvent();
    update();
    super.paint(g, x, y);
    // The tutorial overlay is drawn only while v.c() returns this form.
    if (teach != null && v.c() == this)
      teach.Paint(g);
  }

  public void pointEvent(int buttonID) {
    // Presses are dropped while a back press is pending, before initAni enables input, or before
    // the entry animation is over.
    if (this.pointCode != -1 || !couldPoint || !messageformani.inAniOver()) {
      return;
    } else if (teach != null && teach.teaching && teach.getTeachIndex() == 35
        && buttonID == 1) {
      teach.teachOver(false, null);
    }
    i.a(LauncherListener.EFF_SELECT);
    switch (buttonID) {
      case 1:
        if (beOnlineRewardEonough) {
          NewActivity.setMessage("请明日再来领取!", true);
        } else {
          // Does nothing while the countdown is still running; online_time is revealed again for
          // the next countdown.
          if (beOnlineTime) {
            getOnlineReward(online_rewardtime, false);
            updateRewardTime();
            online_time.setValid(true);
          }
        }
        break;
      case 2:
        this.pointCode = buttonID;
        messageformani.outAni(_Constant.FORM_MOVE_RIGHT);
        break;
      case 4:
        // Only records charge context and a payment ID and logs the press; the form stays open.
        ScriptLib.ChargeFormID = 27;
        ScriptLib.ChargeLevelID = -9999;
        PaymentLib.setPaymentID(9);
        SendLog.addPageLog(SendLog.PAGE_TYPE_BTN, "额外奖励", "6元购买", null);
        break;
      default:
        this.pointCode = -1;
        break;
    }
  }

  public void initComp() {
    btn_onlinereward = findByName("btn_onlinereward");
    time_label = findByName("time_label");
    online_time = findByName("online_time");
    online_minute = findByName("online_minute");
    online_second = findByName("online_second");
    online_minute.setTexture(new ao(
        ScriptLib.numberMarkup("zaixian_jiangli", 10, "center")));
    online_second.setTexture(new ao(
        ScriptLib.numberMarkup("zaixian_jiangli", 10, "center")));
    label_reward = findByName("label_reward");
    label_buy_reward = findByName("label_buy_reward");
    label_buy_price = findByName("label_buy_price");
    label_buy_price.setTexture(new ao(ScriptLib.numberMarkup("buy_btn", 1, "center")));
    ((ao) label_buy_price.texture).a("6");
    label_buy_price.setScale(1.2f, 1.2f);

    for (int i = 0; i < 4; i++) {
      label_back[i] = findByName(labelbackname[i]);
      label_cha[i] = findByName(labelchaname[i]);
      label_item_num[i] = findByName(labelitemname[i]);
      label_item_num[i].setTexture(new ao(ScriptLib.numberMarkup("zaixian_jiangli", 6, "left")));
      buy_back[i] = findByName(buybackname[i]);
      buy_cha[i] = findByName(buychaname[i]);
      buy_item_num[i] = findByName(buyitemname[i]);
      buy_item_num[i].setTexture(new ao(ScriptLib.numberMarkup("zaixian_jiangli", 6, "left")));
    }
  }

  public void init() {
    // First open after unlock: reward index 0 with beOnlineTime already true makes the first claim
    // available immediately, and firsttime switches display and grant to row 4.
    if (onLineRewardLock) {
      onLineRewardLock = false;
      online_rewardtime = 0;
      online_starttime = 0;
      beOnlineTime = true;
      saveOnLine();
      firsttime = true;
      showGiftCoins = true;
    }
    if (!beOnlineRewardEonough) {
      online_time.setPosition(width / 2 - online_time.width / 2 + 50, online_time.y);
      online_time.setTexture(new com.hlge.lib.b.a("zaixian_jiangli", 8));
      // The index reaches 3 only after the last claim, so the display is clamped to row 2.
      if (online_rewardtime >= 3)
        initRewardComp(2);
      else
        initRewardComp(online_rewardtime);
      // Frame argument 0 goes with a clickable button and 1 with a disabled one; the same pairing
      // is used in update and updateRewardTime.
      if (beOnlineTime) {
        btn_onlinereward.setClickable(true);
        ((com.hlge.lib.b.a) btn_onlinereward.texture).a((byte) 4, (short) 0);
      } else {
        btn_onlinereward.setClickable(false);
        ((com.hlge.lib.b.a) btn_onlinereward.texture).a((byte) 4, (short) 1);
      }
    } else { // 已领取所有在线奖励
      time_label.setValid(false);
      online_time.setPosition(width / 2 - online_time.width / 2, online_time.y);
      online_time.setTexture(new com.hlge.lib.b.a("zaixian_jiangli", 9));
      initRewardComp(2);
      btn_onlinereward.setTexture(new com.hlge.lib.b.a("zaixian_jiangli", 2));
    }

    int[][] payReward = new int[6][2]; // 6种道具
    int cont = 0;
    // Collects the non-zero columns of the paid row: with {1,0,1,0,50,10000} that is columns 0, 2,
    // 4 and 5, so cont is 4.
    for (int i = 0; i < G_online_Reward[3].length; i++) {
      if (G_online_Reward[3][i] != 0) {
        payReward[cont][0] = i;
        payReward[cont][1] = G_online_Reward[3][i];
        cont++;
      }
    }
    int len = item_w * cont;
    // Centres the slots in the panel: 4 slots of 113 give 452, so the first slot starts 226 left
    // of the panel's centre. Only four slots exist, so entries beyond the fourth are not shown.
    int start = label_buy_reward.width / 2 - len / 2;
    for (int i = 0; i < 4; i++) {
      if (i < cont) {
        buy_back[i].setPosition(item_w * i + start, buy_back[i].y);
        setItemText(payReward[i][0], buy_back[i]);
        String item_str = payReward[i][1] + "";
        ((ao) buy_item_num[i].texture).a(item_str);
        // Centres the number label within its slot using the width of the text measured at size
        // 30.
        float cha = buy_cha[i].width + ScriptLib.getStringLen(item_str, 30);
        float th_cha = buy_back[i].width / 2 - cha / 2;
        buy_cha[i].setPosition(th_cha, buy_cha[i].y);
      } else {
        buy_back[i].setValid(false);
      }
    }

  }

  // 右边免费控件
  public void initRewardComp(int rewardtime) {
    // The first-visit row overrides the requested index.
    int row = firsttime ? 4 : rewardtime;
    int[] freeReward = G_online_Reward[row];
    int[][] presentReward = new int[6][2]; // 6种道具
    int cont = 0;
    for (int i = 0; i < freeReward.length; i++) {
      if (freeReward[i] != 0) {
        presentReward[cont][0] = i;
        presentReward[cont][1] = freeReward[i];
        cont++;
      }
    }
    // Width includes a 10-pixel margin on each side. With the two non-zero columns of rows 0-2
    // this is 20 + 226 = 246.
    int cont_width = 2 * 10 + cont * item_w;
    int cont_start = label_reward.width / 2 - cont_width / 2;
    // Mirrors the start so slots are placed from the right edge leftward. Example: panel width 400
    // gives 77, mirrored to 400 - 77 - 113 = 210, so slot 0 sits at 210 and slot 1 at 97.
    cont_start = label_reward.width - cont_start - item_w;
    for (int i = 0; i < 4; i++) {
      if (i < cont) {
        // 免费领取
        label_back[i].setPosition(cont_start - item_w * i, label_back[i].y);
        setItemText(presentReward[i][0], label_back[i]);

        String item_str = presentReward[i][1] + "";
        ((ao) label_item_num[i].texture).a(item_str);
        float cha = label_item_num[i].x_2 + ScriptLib.getStringLen(item_str, 40);
        float th_cha = label_back[i].width / 2 - cha / 2;
        label_cha[i].setPosition(th_cha, label_cha[i].y);
      } else {
        label_back[i].setValid(false);
      }
    }
  }

  public void initAni() {
    couldPoint = true;
    messageformani = new MessageFormAni();
    messageformani.initAni(this, _Constant.FORM_MOVE_LEFT);
  }

  public void setItemText(int index, e label_back) {
    // The crystal column gets frame 5; every other column, including coins, gets frame 4.
    switch (index) { // 0-3 道具 4 水晶 5 金币
      case 0:
        label_back.setTexture(new com.hlge.lib.b.a("zaixian_jiangli", 4));
        break;
      case 1:
        label_back.setTexture(new com.hlge.lib.b.a("zaixian_jiangli", 4));
        break;
      case 2:
        label_back.setTexture(new com.hlge.lib.b.a("zaixian_jiangli", 4));
        break;
      case 3:
        label_back.setTexture(new com.hlge.lib.b.a("zaixian_jiangli", 4));
        break;
      case 4:
        label_back.setTexture(new com.hlge.lib.b.a("zaixian_jiangli", 5));
        break;
      case 5:
        label_back.setTexture(new com.hlge.lib.b.a("zaixian_jiangli", 4));
        break;
      default:
        label_back.setTexture(new com.hlge.lib.b.a("zaixian_jiangli", 4));
        break;
    }
  }

  public void updateRewardTime() {
    // Restarts the countdown from now for the next reward.
    beOnlineTime = false;
    online_starttime = System.currentTimeMillis();
    // The first-visit claim does not advance the index, so the 180 s reward still follows it.
    if (firsttime) {
      firsttime = false;
    } else {
      online_rewardtime++;
    }

    // After the third timed claim the feature is marked finished, which also stops update and
    // makes later presses show the come-back-tomorrow message.
    if (online_rewardtime >= 3) {
      beOnlineRewardEonough = true;
      btn_onlinereward.setTexture(new com.hlge.lib.b.a("zaixian_jiangli", 2));
      online_time.setValid(true);
      time_label.setValid(false);
      online_time.setPosition(width / 2 - online_time.width / 2, online_time.y);
      online_time.setTexture(new com.hlge.lib.b.a("zaixian_jiangli", 9));
    } else {
      initRewardComp(online_rewardtime);
      if (beOnlineTime) {
        btn_onlinereward.setClickable(true);
        ((com.hlge.lib.b.a) btn_onlinereward.texture).a((byte) 4, (short) 0);
      } else {
        btn_onlinereward.setClickable(false);
        ((com.hlge.lib.b.a) btn_onlinereward.texture).a((byte) 4, (short) 1);
      }
    }
    saveOnLine();
  }
}
