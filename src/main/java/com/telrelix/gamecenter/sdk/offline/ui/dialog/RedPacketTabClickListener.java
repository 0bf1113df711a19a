/*
 * Switches the red packet dialog to its daily scratch page by changing page visibility and tab
 * backgrounds on the RedPacketDialog fields it holds.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.core.NewYearManager;

/** Shows the daily scratch page and marks its tab selected. */
final class RedPacketTabClickListener implements View.OnClickListener {
	final RedPacketDialog dialog;

	RedPacketTabClickListener(RedPacketDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.giftListPage.setVisibility(View.GONE);
		dialog.luckyPage.setVisibility(View.VISIBLE);
		dialog.exchangePage.setVisibility(View.GONE);
		// Each of the three tabs gets a background on every tap, so the tab that was selected
		// before is reset and only this one shows selected.
		dialog.limitedTab.setBackgroundDrawable(NewYearManager.getInstance()
				.loadDrawable("draw_newyear_activity_btn.png", dialog.scale));
		dialog.redPacketTab.setBackgroundDrawable(NewYearManager.getInstance()
				.loadDrawable("draw_newyear_activity_btn_selected.png", dialog.scale));
		dialog.exchangeTab.setBackgroundDrawable(NewYearManager.getInstance()
				.loadDrawable("draw_newyear_activity_btn.png", dialog.scale));
	}
}
