package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.telrelix.gamecenter.sdk.offline.model.AccountItem;
import com.telrelix.gamecenter.sdk.offline.util.FileUtil;
import com.telrelix.gamecenter.sdk.offline.util.StorageUtil;

/**
 * Downloads the activity images one by one and posts each (message what = item index, obj =
 * bitmap or null) to the list's PageHandler.
 */
final class LoadAdTask extends Thread {
	final ActivityListDialog dialog;

	LoadAdTask(ActivityListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		for (int i = 0; i < dialog.itemCount; i++) {
			Bitmap bitmap = null;
			try {
				String url = ((AccountItem) dialog.items.get(i)).getImageUrl();
				if (url != null && url.length() > 0 && dialog.imageLoader.download(url)) {
					bitmap = BitmapFactory.decodeFile(StorageUtil.getStoragePath(dialog.context)
							+ FileUtil.getFileName(url));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			Message msg = dialog.handler.obtainMessage(i, bitmap);
			dialog.handler.sendMessage(msg);
		}
	}
}
