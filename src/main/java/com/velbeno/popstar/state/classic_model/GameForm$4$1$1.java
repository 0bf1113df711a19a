package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.a.i;
import aurelienribon.tweenengine.a_2;
import aurelienribon.tweenengine.k;

import com.hlge.lib.g.a;

class GameForm$4$1$1
  implements k
{
  final GameForm$4$1 this$2;

  GameForm$4$1$1(GameForm$4$1 parent)
  {
    this$2 = parent;
  }

  @Override
  public void onEvent(int type, a_2 source)
  {
    // Fourth shake step, -10 on x, then the final step.
    a.a(this$2.this$1.this$0.toplabel, this$2.this$1.this$0.toplabel.x_2 - 10.0F, this$2.this$1.this$0.toplabel.y, 0.1F, i.a).a(new GameForm$4$1$1$1(this));
  }
}
