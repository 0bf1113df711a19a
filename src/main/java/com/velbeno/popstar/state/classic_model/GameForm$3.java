package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class GameForm$3
  implements TweenCallback
{
  final GameForm this$0;

  GameForm$3(GameForm form)
  {
    this$0 = form;
  }

  @Override
  public void onEvent(int type, BaseTween<?> source)
  {
    // passani switched the combo off for one second.
    if (this$0.gamerun != null)
      this$0.gamerun.comb = true;
  }
}
