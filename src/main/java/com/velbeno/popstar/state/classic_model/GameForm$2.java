package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class GameForm$2
  implements TweenCallback
{
  final GameForm this$0;

  GameForm$2(GameForm form)
  {
    this$0 = form;
  }

  @Override
  public void onEvent(int type, BaseTween<?> source)
  {
    // Score label refresh shortly after scoreCompute.
    this$0.showScore();
  }
}
