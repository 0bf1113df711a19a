package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.k;

import com.hlge.lib.b.aa;
import com.hlge.lib.b.e;

class GameForm$1
  implements k
{
  final GameForm this$0;

  GameForm$1(GameForm form)
  {
    this$0 = form;
  }

  @Override
  public void onEvent(int type, a_2 source)
  {
    // After the opening delay a short ready pause, then GameForm$1$1 ends the delay.
    aa.a(new e(null), 0, 0.2f).a(new GameForm$1$1(this));
  }
}
