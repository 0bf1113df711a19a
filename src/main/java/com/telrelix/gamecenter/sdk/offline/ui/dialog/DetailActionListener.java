/*
 * Handles a tap on the tree detail dialog's action button. It signals the dialog's handler, then
 * passes the dialog's raw data string to a reward or discount routine, chosen by the dialog type
 * and the developer type, and finally dismisses the dialog.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.core.TreeRewardManager;

final class DetailActionListener implements android.view.View.OnClickListener {

	final TreeDetailDialog dialog;
	
	DetailActionListener(TreeDetailDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// Message 1 is sent before any branch runs, so the handler receives it even when no branch
		// below matches.
		dialog.handler.sendEmptyMessage(1);
		if ("award".equals(dialog.type)) {
			// Developer type 1 routes through a Unity message and 0 calls the manager directly;
			// any other value dispatches nothing, but the dialog still closes.
			if (Constants.curDeveloperType == 1)
				SingleAPI.sendMessageToUnity("giveUserReward", dialog.data);
			else if (Constants.curDeveloperType == 0)
				TreeRewardManager.getInstance().giveUserReward(dialog.data);
		} else {
			if (Constants.curDeveloperType == 1)
				SingleAPI.sendMessageToUnity("discountForTree", dialog.data);
			else if (Constants.curDeveloperType == 0)
				TreeRewardManager.getInstance().discountForTree(dialog.data);
		}
		dialog.dismiss();
	}

}
