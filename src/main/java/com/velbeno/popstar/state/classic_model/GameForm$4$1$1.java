package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.a.i;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.hlge.lib.g.a;

class GameForm$4$1$1
  implements TweenCallback
{
  final GameForm$4$1 this$2;

  GameForm$4$1$1(GameForm$4$1 parent)
  {
    this$2 = parent;
  }

  @Override
  public void onEvent(int type, BaseTween<?> source)
  {
    // Fourth shake step, -10 on x, then the final step.
    a.a(this$2.this$1.this$0.toplabel, this$2.this$1.this$0.toplabel.x_2 - 10.0F, this$2.this$1.this$0.toplabel.y, 0.1F, i.a).a(new GameForm$4$1$1$1(this));
  }
}
