package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.k;

class GameForm$4$1$1$1$1
  implements k
{
  final GameForm$4$1$1$1 this$4;

  GameForm$4$1$1$1$1(GameForm$4$1$1$1 parent)
  {
    this$4 = parent;
  }

  @Override
  public void onEvent(int type, a_2 source)
  {
    // Shake finished: setGameTarget may shake again.
    this$4.this$3.this$2.this$1.this$0.compshake = false;
  }
}
