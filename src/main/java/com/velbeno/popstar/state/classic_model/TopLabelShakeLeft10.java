/*
 * Link in the toplabel shake chain, reached after TopLabelShakeRight15's step. Its event builds
 * the next move from the label's current position.
 */
package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.a.i;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.hlge.lib.g.a;

class TopLabelShakeLeft10
  implements TweenCallback
{
  final GameForm form;

  TopLabelShakeLeft10(GameForm form)
  {
    this.form = form;
  }

  @Override
  public void onEvent(int type, BaseTween<?> source)
  {
    // Fourth shake step, -10 on x, then the final step.
    a.a(form.toplabel, form.toplabel.x_2 - 10.0F, form.toplabel.y, 0.1F, i.a).a(new TopLabelShakeRight5(form));
  }
}
