/*
 * Counts down once over 500 ms and then calls close on its GiftDialog; ticks are ignored.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.os.CountDownTimer;

final class DismissTimer extends CountDownTimer
{

  DismissTimer(GiftDialog giftdialog)
  {
    super(500L, 500L);
    owner = giftdialog;
  }

  @Override
  public final void onFinish()
  {
    owner.close();
  }

  @Override
  public final void onTick(long l)
  {
  }

  final GiftDialog owner;
}
