/*
 * Background thread that downloads the archive at the manager's downloadUrl into the storage
 * directory and then has the manager unpack it. NewYearManager.getActivityXmlStream starts it when
 * the activity XML file is missing.
 */
package com.telrelix.gamecenter.sdk.offline.core;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.util.ConfigDownloader;

final class ActivityXmlFetchThread extends Thread
{
  final NewYearManager manager;

  ActivityXmlFetchThread(NewYearManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void run()
  {
    new ConfigDownloader(AppInfo.context);
    ConfigDownloader.download(NewYearManager.getStoragePath(), this.manager.downloadUrl);
    this.manager.extractAndCleanup();
  }
}
