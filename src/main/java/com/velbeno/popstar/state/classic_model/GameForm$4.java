package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.a.i;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.hlge.lib.g.a;

class GameForm$4
  implements TweenCallback
{
  final GameForm this$0;

  GameForm$4(GameForm form)
  {
    this$0 = form;
  }

  @Override
  public void onEvent(int type, BaseTween<?> source)
  {
    // Second shake step after setGameTarget's +10: -20 on x.
    a.a(this$0.toplabel, this$0.toplabel.x_2 - 20.0F, this$0.toplabel.y, 0.1F, i.a).a(new GameForm$4$1(this));
  }
}
