package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.a.i;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.hlge.lib.g.a;

class GameForm$4$1
  implements TweenCallback
{
  final GameForm$4 this$1;

  GameForm$4$1(GameForm$4 parent)
  {
    this$1 = parent;
  }

  @Override
  public void onEvent(int type, BaseTween<?> source)
  {
    // Third shake step, +15 on x, then the next step.
    a.a(this$1.this$0.toplabel, this$1.this$0.toplabel.x_2 + 15.0F, this$1.this$0.toplabel.y, 0.1F, i.a).a(new GameForm$4$1$1(this));
  }
}
