/*
 * Opens a new MessageDialog with fixed rule text on each tap, using the red packet dialog only for
 * its context; nothing reports back.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

/** Shows the rules of the daily scratch card. */
final class RuleClickListener implements View.OnClickListener {
	final RedPacketDialog dialog;

	RuleClickListener(RedPacketDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		new MessageDialog(dialog.context, "活动期间每天可刮开一次福字卡，刮开即可领取当天奖励；"
				+ "累计天数越多奖励越丰厚。红包可在红包券兑换页兑换道具。").show();
	}
}
