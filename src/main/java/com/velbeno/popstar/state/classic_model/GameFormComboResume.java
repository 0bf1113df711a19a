/*
 * Tween callback that turns the combo display back on for the form's board, and does nothing when
 * the form has no board.
 */
package com.velbeno.popstar.state.classic_model;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class GameFormComboResume
  implements TweenCallback
{
  final GameForm form;

  GameFormComboResume(GameForm form)
  {
    this.form = form;
  }

  @Override
  public void onEvent(int type, BaseTween<?> source)
  {
    // passani switched the combo off for one second.
    if (form.gamerun != null)
      form.gamerun.comb = true;
  }
}
