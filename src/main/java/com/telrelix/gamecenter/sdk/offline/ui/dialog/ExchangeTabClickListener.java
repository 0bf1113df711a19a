/*
 * Switches the red packet dialog to its exchange page by changing page visibility and tab
 * backgrounds on the RedPacketDialog fields it holds; no data is loaded here.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.core.NewYearManager;

/** Shows the red packet exchange page and marks its tab selected. */
final class ExchangeTabClickListener implements View.OnClickListener {
	final RedPacketDialog dialog;

	ExchangeTabClickListener(RedPacketDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.giftListPage.setVisibility(View.GONE);
		dialog.luckyPage.setVisibility(View.GONE);
		dialog.exchangePage.setVisibility(View.VISIBLE);
		// All three tab backgrounds are set, not only the tapped one, so the tab that was selected
		// before is reset and exactly one stays drawn selected.
		dialog.limitedTab.setBackgroundDrawable(NewYearManager.getInstance()
				.loadDrawable("draw_newyear_activity_btn.png", dialog.scale));
		dialog.redPacketTab.setBackgroundDrawable(NewYearManager.getInstance()
				.loadDrawable("draw_newyear_activity_btn.png", dialog.scale));
		dialog.exchangeTab.setBackgroundDrawable(NewYearManager.getInstance()
				.loadDrawable("draw_newyear_activity_btn_selected.png", dialog.scale));
	}
}
