package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.hlge.lib.b.aa;
import com.hlge.lib.b.e;

class GameForm$1
  implements TweenCallback
{
  final GameForm this$0;

  GameForm$1(GameForm form)
  {
    this$0 = form;
  }

  @Override
  public void onEvent(int type, BaseTween<?> source)
  {
    // After the opening delay a short ready pause, then GameForm$1$1 ends the delay.
    aa.a(new e(null), 0, 0.2f).a(new GameForm$1$1(this));
  }
}
