/*
 * Closes the red packet dialog it was built with whenever the attached view is clicked.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {

	final RedPacketDialog dialog;
	
	DismissClickListener(RedPacketDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
