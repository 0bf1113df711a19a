/*
 * Link in the toplabel shake chain, passed on after setGameTarget's first step. Its event moves
 * the label back past its start and hands on TopLabelShakeRight15.
 */
package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.a.i;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.hlge.lib.g.a;

class TopLabelShakeLeft20
  implements TweenCallback
{
  final GameForm form;

  TopLabelShakeLeft20(GameForm form)
  {
    this.form = form;
  }

  @Override
  public void onEvent(int type, BaseTween<?> source)
  {
    // Second shake step after setGameTarget's +10: -20 on x.
    a.a(form.toplabel, form.toplabel.x_2 - 20.0F, form.toplabel.y, 0.1F, i.a).a(new TopLabelShakeRight15(form));
  }
}
