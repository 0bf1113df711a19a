/*
 * Switches the red packet dialog to its gift list page. On click it shows that page, hides the
 * lucky and exchange pages, and gives the limited tab the selected background while the other two
 * tabs get the plain one.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.core.NewYearManager;

final class LimitedTabClickListener implements android.view.View.OnClickListener {

	final RedPacketDialog dialog;
	
	LimitedTabClickListener(RedPacketDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.giftListPage.setVisibility(View.VISIBLE);
		dialog.luckyPage.setVisibility(View.GONE);
		dialog.exchangePage.setVisibility(View.GONE);
		// Every tab drawable is loaded at the dialog's own scale, so the three tabs stay the same
		// size.
		dialog.limitedTab.setBackgroundDrawable((NewYearManager.getInstance()
				.loadDrawable("draw_newyear_activity_btn_selected.png",dialog.scale)));
		dialog.redPacketTab.setBackgroundDrawable(NewYearManager.getInstance()
				.loadDrawable("draw_newyear_activity_btn.png",dialog.scale));
		dialog.exchangeTab.setBackgroundDrawable(NewYearManager.getInstance()
				.loadDrawable("draw_newyear_activity_btn.png",dialog.scale));
	}

}
