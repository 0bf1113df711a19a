package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.a.i;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.hlge.lib.g.a;

class GameForm$4$1$1$1
  implements TweenCallback
{
  final GameForm$4$1$1 this$3;

  GameForm$4$1$1$1(GameForm$4$1$1 parent)
  {
    this$3 = parent;
  }

  @Override
  public void onEvent(int type, BaseTween<?> source)
  {
    // Last shake step, +5. This returns toplabel to its start, since +10 -20 +15 -10 +5 = 0.
    a.a(this$3.this$2.this$1.this$0.toplabel, this$3.this$2.this$1.this$0.toplabel.x_2 + 5.0F, this$3.this$2.this$1.this$0.toplabel.y, 0.1F, i.a).a(new GameForm$4$1$1$1$1(this));
  }
}
