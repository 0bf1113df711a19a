package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.hlge.lib.b.aa;
import com.hlge.lib.b.e;

class GameFormReadyPause
  implements TweenCallback
{
  final GameForm form;

  GameFormReadyPause(GameForm form)
  {
    this.form = form;
  }

  @Override
  public void onEvent(int type, BaseTween<?> source)
  {
    // After the opening delay a short ready pause, then GameFormReadyPauseEnd ends the delay.
    aa.a(new e(null), 0, 0.2f).a(new GameFormReadyPauseEnd(form));
  }
}
