/*
 * Sends one API request off the UI thread, using the dialog's context, the current SDK token and
 * the fixed arguments 3 and 108.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.core.ApiRequester;

final class RequestThread extends Thread{
	
	final TreeDetailDialog dialog;
	
	RequestThread(TreeDetailDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void run() {
		ApiRequester.getInstance(dialog.context).sendRequest(SdkAPI.getToken(), 3, 108);
	}
}
