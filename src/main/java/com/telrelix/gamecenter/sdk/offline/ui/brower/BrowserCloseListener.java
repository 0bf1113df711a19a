/*
 * Passes a close event to the owning BrowserDialog by calling its dismiss, which stops page
 * loading and clears currentDialog.
 */
package com.telrelix.gamecenter.sdk.offline.ui.brower;

import com.telrelix.gamecenter.sdk.offline.ui.widgets.CloseListener;

/**
 * 活动浏览器中的关闭事件
 */
final class BrowserCloseListener implements CloseListener {
	
	  final BrowserDialog host;

	  BrowserCloseListener(BrowserDialog browserDialog)
	  {
	    host = browserDialog;
	  }

	  @Override
	  public final void onClose()
	  {
	    host.dismiss();
	  }
}
