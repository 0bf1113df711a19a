/*
 * Link in the toplabel shake chain. TopLabelShakeRight5 passes it on, and its event only clears
 * compshake on the shared form.
 */
package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class TopLabelShakeEnd
  implements TweenCallback
{
  final GameForm form;

  TopLabelShakeEnd(GameForm form)
  {
    this.form = form;
  }

  @Override
  public void onEvent(int type, BaseTween<?> source)
  {
    // Shake finished: setGameTarget may shake again.
    form.compshake = false;
  }
}
