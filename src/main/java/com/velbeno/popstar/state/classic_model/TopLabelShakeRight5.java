/*
 * Closing move of the toplabel shake chain, reached after TopLabelShakeLeft10. Its event ends with
 * the label at its start and hands on TopLabelShakeEnd.
 */
package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.a.i;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.hlge.lib.g.a;

class TopLabelShakeRight5
  implements TweenCallback
{
  /**
   * This is the same form every link was built with, so compshake is cleared on the GameForm that
   * started the shake.
   */
  final GameForm form;

  TopLabelShakeRight5(GameForm form)
  {
    this.form = form;
  }

  @Override
  public void onEvent(int type, BaseTween<?> source)
  {
    // Last shake step, +5. This returns toplabel to its start, since +10 -20 +15 -10 +5 = 0.
    a.a(form.toplabel, form.toplabel.x_2 + 5.0F, form.toplabel.y, 0.1F, i.a).a(new TopLabelShakeEnd(form));
  }
}
