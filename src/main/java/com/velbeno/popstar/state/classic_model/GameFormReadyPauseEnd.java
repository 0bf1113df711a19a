/*
 * Runs when the ready tween ends and clears initani so logic_initani can proceed. A failed run
 * opens GameOver and, if resumed, marks it as a replay. Otherwise, in mode 0, the score is flagged
 * as not yet settled with the server, persisted, and the ready sound plays. initGameAni is always
 * called afterwards.
 */
package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.hlge.lib.h.c;
import com.hlge.lib.h.i;
import com.hlge.lib.i.v;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.script.ScriptLib;

class GameFormReadyPauseEnd
  implements TweenCallback
{
  final GameForm form;

  GameFormReadyPauseEnd(GameForm form)
  {
    this.form = form;
  }

  @Override
  public void onEvent(int type, BaseTween<?> source)
  {
    form.initani = false;
    if (form.fail)
    {
      v.a(GameOver.FormName, GameOver.uiName);
      ScriptLib.showScoreRankAni = false;
      if (form.resume){
    	  form.enter_resume = true;		//若游戏失败，则为重玩一次状态
      }
    }else{
		if (ScriptLib.gamePatten == 0)		//标记当前闯关模式分数未与后台比对过
		{
			ScriptLib.upScore_SettleFlag = true;
			c.a("upScore_SettleFlag", ScriptLib.upScore_SettleFlag);
			c.a();
		}
      form.enter_resume = false;
      ScriptLib.showScoreRankAni = true;
      i.a(LauncherListener.EFF_READY);
    }
    form.initGameAni();
  }
}
