/*
 * Tween callback that calls GameForm.showScore on each event it receives, without checking the
 * event type.
 */
package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class GameFormScoreRefresh
  implements TweenCallback
{
  final GameForm form;

  GameFormScoreRefresh(GameForm form)
  {
    this.form = form;
  }

  @Override
  public void onEvent(int type, BaseTween<?> source)
  {
    // Score label refresh shortly after scoreCompute.
    form.showScore();
  }
}
