/*
 * Middle link in the toplabel shake chain, reached after TopLabelShakeLeft20. Its event swings the
 * label right and hands on TopLabelShakeLeft10.
 */
package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.a.i;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.hlge.lib.g.a;

class TopLabelShakeRight15
  implements TweenCallback
{
  final GameForm form;

  TopLabelShakeRight15(GameForm form)
  {
    this.form = form;
  }

  @Override
  public void onEvent(int type, BaseTween<?> source)
  {
    // Third shake step, +15 on x, then the next step.
    a.a(form.toplabel, form.toplabel.x_2 + 15.0F, form.toplabel.y, 0.1F, i.a).a(new TopLabelShakeLeft10(form));
  }
}
