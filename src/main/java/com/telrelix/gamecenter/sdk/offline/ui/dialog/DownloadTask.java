/*
 * Runs the resource download on a worker thread and reports the outcome through one Message
 * obtained from the dialog's handler. It sends what 4 on a positive count and what 3 on an
 * exception.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.os.Message;

import com.telrelix.gamecenter.sdk.offline.core.NewYearManager;

final class DownloadTask implements Runnable {
	final NewYearDownloadDialog dialog;
	Message message;
	
	DownloadTask(NewYearDownloadDialog dialog) {
		this.dialog = dialog;
		this.message = this.dialog.handler.obtainMessage();
	}
	
	@Override
    public final void run() {
        this.message.what = 4;
        try {
            long count = NewYearManager.getInstance().downloadResources(
            		this.dialog.handler);
            // A count of zero or less sends nothing, so the dialog keeps showing its progress bar
            // in state 2.
            if (count > 0)
            	this.dialog.handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            this.message.what = 3;
        	this.dialog.handler.sendMessage(message);
        }
	}

}
