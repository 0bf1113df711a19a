package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.k;

class GameForm$2
  implements k
{
  final GameForm this$0;

  GameForm$2(GameForm form)
  {
    this$0 = form;
  }

  @Override
  public void onEvent(int type, a_2 source)
  {
    // Score label refresh shortly after scoreCompute.
    this$0.showScore();
  }
}
