/*
 * Dismisses the tree detail dialog it holds when the attached close button is clicked.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class TreeDetailCloseListener implements android.view.View.OnClickListener {

	final TreeDetailDialog dialog;
	
	TreeDetailCloseListener(TreeDetailDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
