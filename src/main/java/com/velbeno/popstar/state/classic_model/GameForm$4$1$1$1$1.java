package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class GameForm$4$1$1$1$1
  implements TweenCallback
{
  final GameForm$4$1$1$1 this$4;

  GameForm$4$1$1$1$1(GameForm$4$1$1$1 parent)
  {
    this$4 = parent;
  }

  @Override
  public void onEvent(int type, BaseTween<?> source)
  {
    // Shake finished: setGameTarget may shake again.
    this$4.this$3.this$2.this$1.this$0.compshake = false;
  }
}
