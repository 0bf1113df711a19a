/*
 * Singleton that manages a seasonal activity: downloading and unpacking a resource archive,
 * serving images and the activity XML from the unpacked newyear directory, keeping sign-in and
 * download state in SharedPreferences, and choosing which dialog to show. Resource lookups that
 * find no file start one of the fetch threads, which download the archive and then call
 * extractAndCleanup. The downloading flag limits this to one fetch thread per instance. Preference
 * reads and writes all use the "new_year_activity_file" store, and the dialogs' static showing
 * flags keep a second dialog from opening.
 */
package com.telrelix.gamecenter.sdk.offline.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import com.telrelix.gamecenter.sdk.offline.AppInfo;
import com.telrelix.gamecenter.sdk.offline.api.LogAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.util.ConfigDownloader;
import com.telrelix.gamecenter.sdk.offline.util.FileUtil;
import com.telrelix.gamecenter.sdk.offline.util.SdkLog;
import com.telrelix.gamecenter.sdk.offline.util.StorageUtil;
import com.telrelix.gamecenter.sdk.offline.util.UrlBuilder;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.NewYearDownloadDialog;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.RedPacketDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public final class NewYearManager
{
  /**
   * Created lazily by getInstance with no locking, so AppInfo.context must already be set before
   * the first call.
   */
  private static NewYearManager instance = null;
  String downloadUrl = "https://cdn.example/1151/newyear.zip";
  private boolean downloading = false;
  /**
   * Maps an image name to a WeakReference to its decoded, unscaled bitmap, so the garbage
   * collector may reclaim an entry and force a re-decode.
   */
  private final HashMap bitmapCache = new HashMap();
  private SharedPreferences prefs = null;

  private NewYearManager()
  {
    this.prefs = AppInfo.context.getSharedPreferences("new_year_activity_file", Context.MODE_PRIVATE);
  }

  /**
   * Uses external storage when StorageUtil reports it available, otherwise the app's data
   * directory, and creates the directories on every call so callers can write into the returned
   * path at once.
   */
  static String getStoragePath()
  {
    String configPath = Constants.PATH_CONFIG;
    String storagePath;
    if (StorageUtil.isExternalStorageAvailable())
      storagePath = Environment.getExternalStorageDirectory().getPath() + "/" + configPath;
    else
      storagePath = "/data/data/" + AppInfo.context.getPackageName() + "/" + configPath;
    FileUtil.createDirs(storagePath);
    return storagePath;
  }

  // Medium density (160 dpi) is mapped to low density (120 dpi).
  private static int scaleForDensity(Context context)
  {
    int densityDpi = context.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
    switch (densityDpi)
    {
    default:
      return densityDpi;
    case DisplayMetrics.DENSITY_MEDIUM:
    }
    return DisplayMetrics.DENSITY_LOW;
  }

  public static NewYearManager getInstance()
  {
    if (instance == null)
      instance = new NewYearManager();
    return instance;
  }

  // Downloads the archive and sends the progress step as message 1 to the handler.
  public final long downloadResources(Handler handler)
    throws Exception
  {
    // The local file takes its name from the last part of the URL and is overwritten, not appended
    // to, because the stream is opened with append set to false.
    String fileName = FileUtil.getFileName(this.downloadUrl);
    String filePath = getStoragePath() + fileName;
    File file = new File(filePath);
    HttpURLConnection connection = null;
    InputStream input = null;
    FileOutputStream output = null;
    try
    {
      connection = (HttpURLConnection)new URL(UrlBuilder.local(this.downloadUrl)).openConnection();
      connection.setRequestProperty("User-Agent", "PacificHttpClient");
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(20000);
      // Only a 404 is rejected explicitly here; the length is read before the body so it can drive
      // the percentage below.
      int contentLength = connection.getContentLength();
      if (connection.getResponseCode() == 404)
        throw new Exception("fail!");
      input = connection.getInputStream();
      output = new FileOutputStream(file, false);
      byte[] buffer = new byte[4096];
      long total = 0L;
      int progress = 0;
      while (true)
      {
        int read = input.read(buffer);
        if (read <= 0)
          break;
        output.write(buffer, 0, read);
        total += read;
        // Progress starts at 1 on the first chunk, then rises by at most one step per chunk and
        // only while the real percentage minus one is above it. For example, with a content length
        // of 1000 and 500 bytes read, the percentage is 50, so progress grows from 1 to 2.
        if ((progress == 0) || ((int)(100L * total / contentLength) - 1 > progress))
        {
          progress++;
          Message message = new Message();
          message.obj = Integer.valueOf(progress);
          message.what = 1;
          if (handler != null)
            handler.sendMessage(message);
        }
      }
      return total;
    }
    finally
    {
      if (connection != null)
        connection.disconnect();
      if (input != null)
        input.close();
      if (output != null)
        output.close();
    }
  }

  /**
   * Unpacks the archive into the storage directory only when ConfigDownloader.needsDownload
   * reports true for the URL, then deletes the zip. Any exception is printed and swallowed, so
   * callers on the fetch threads never see a failure.
   */
  public final void extractAndCleanup()
  {
    try
    {
      String storagePath = getStoragePath();
      String fileName = FileUtil.getFileName(this.downloadUrl);
      if (new ConfigDownloader(AppInfo.context).needsDownload(this.downloadUrl))
      {
        FileUtil.unzip(storagePath + fileName, storagePath);
        File archive = new File(storagePath + fileName);
        if (archive.exists())
          archive.delete();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Returns a drawable for an image in the newyear directory, scaled by the given factor on both
   * axes; for example, a scale of 0.5 turns a 200x100 bitmap into a 100x50 copy. The cache keeps
   * the unscaled original, so each call builds a new scaled copy. Returns null when the file
   * cannot be decoded or is not on disk yet.
   */
  public final Drawable loadDrawable(String name, float scale)
  {
    BitmapDrawable drawable;
    // The second check is needed because the weak reference can stay in the map after its bitmap
    // has been reclaimed; in that case the bitmap is decoded again from disk.
    if ((this.bitmapCache.get(name) != null) && (((WeakReference)this.bitmapCache.get(name)).get() != null))
    {
      Bitmap bitmap = (Bitmap)((WeakReference)this.bitmapCache.get(name)).get();
      if (bitmap == null)
      {
        drawable = null;
      }
      else
      {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        drawable = new BitmapDrawable(scaledBitmap);
        drawable.setTargetDensity(scaleForDensity(AppInfo.context));
      }
    }
    else
    {
      String directory = getStoragePath() + "newyear/";
      if (new File(directory + name).exists())
      {
        Bitmap bitmap = BitmapFactory.decodeFile(directory + name);
        if (bitmap == null)
        {
          drawable = null;
        }
        else
        {
          WeakReference reference = new WeakReference(bitmap);
          this.bitmapCache.put(name, reference);
          Matrix matrix = new Matrix();
          matrix.postScale(scale, scale);
          Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
          drawable = new BitmapDrawable(scaledBitmap);
          drawable.setTargetDensity(scaleForDensity(AppInfo.context));
        }
      }
      else
      {
        // A missing file starts at most one archive fetch per instance, shared with
        // getActivityXmlStream through the same flag, and the caller gets null for now.
        if (!this.downloading)
        {
          this.downloading = true;
          new ArchiveFetchThread(this).start();
        }
        drawable = null;
      }
    }
    return drawable;
  }

  /**
   * Logs a navigation event as log type 8 with page type 1; LogAPI fields are set between initLogT
   * and sendLogT, so this order must be kept.
   */
  public static void reportPageEvent(String pageFrom, String pageTo)
  {
    LogAPI.initLogT(8);
    LogAPI.setPageType(1);
    LogAPI.setPageFrom(pageFrom);
    LogAPI.setPageTo(pageTo);
    LogAPI.sendLogT(8, "");
  }

  /**
   * Same log type as the page events but with page type 2, carrying the exchanged value as the
   * target page.
   */
  public static void logRedPacketExchange(int value)
  {
    LogAPI.initLogT(8);
    LogAPI.setPageType(2);
    LogAPI.setPageFrom("红包兑换");
    LogAPI.setPageTo("" + value);
    LogAPI.sendLogT(8, "");
  }

  /**
   * Attaches the current stored sign-in day count as the remark.
   */
  public final void logSignInEvent()
  {
    LogAPI.initLogT(8);
    LogAPI.setPageType(2);
    LogAPI.setPageFrom("贴福字活动");
    LogAPI.setPageTo("福字");
    LogAPI.setPageRemark("" + getSignInDays());
    LogAPI.sendLogT(8, "");
  }

  /**
   * The caller owns and must close the returned stream. When the XML is absent, this starts one
   * activity-XML fetch if none is running and returns null, as it also does after any exception.
   */
  public final InputStream getActivityXmlStream()
  {
    try
    {
      String path = getStoragePath() + "newyear/new_year_activity.xml";
      File file = new File(path);
      if (file.exists())
      {
        return new FileInputStream(file);
      }
      if (!this.downloading)
      {
        this.downloading = true;
        new ActivityXmlFetchThread(this).start();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Each preference accessor re-fetches prefs if it is null, although the constructor already sets
   * it.
   */
  public final int getDownloadStatus()
  {
    if (this.prefs == null)
      this.prefs = AppInfo.context.getSharedPreferences("new_year_activity_file", Context.MODE_PRIVATE);
    return this.prefs.getInt("new_year_download_status", 0);
  }

  public final int getSignInDays()
  {
    if (this.prefs == null)
      this.prefs = AppInfo.context.getSharedPreferences("new_year_activity_file", Context.MODE_PRIVATE);
    return this.prefs.getInt("new_year_sign_in_days", 0);
  }

  /**
   * True only when the newyear directory exists and lists at least one entry. Any exception, such
   * as listFiles returning null, is logged and yields false.
   */
  public static boolean hasCachedResources()
  {
    boolean cached = false;
    try
    {
      String path = getStoragePath() + "newyear";
      File directory = new File(path);
      if ((directory.exists()) && (directory.listFiles().length > 0))
        cached = true;
    }
    catch (Exception e)
    {
      SdkLog.error(e);
    }
    return cached;
  }

  public final boolean isGuaFu()
  {
    if (this.prefs == null)
      this.prefs = AppInfo.context.getSharedPreferences("new_year_activity_file", Context.MODE_PRIVATE);
    return this.prefs.getBoolean("new_year_gua_fu", false);
  }

  /**
   * A missing stored date compares as the empty string, so any non-empty date counts as different
   * before the first sign-in.
   */
  public final boolean isSignInDateDifferent(String date)
  {
    if (this.prefs == null)
      this.prefs = AppInfo.context.getSharedPreferences("new_year_activity_file", Context.MODE_PRIVATE);
    return !this.prefs.getString("new_year_sign_in_date", "").equals(date);
  }

  /**
   * Increments the day count and records the date in one commit; for example, a stored count of 2
   * becomes 3.
   */
  public final void recordSignIn(String date)
  {
    if (this.prefs == null)
      this.prefs = AppInfo.context.getSharedPreferences("new_year_activity_file", Context.MODE_PRIVATE);
    int days = getSignInDays();
    SharedPreferences.Editor editor = this.prefs.edit();
    editor.putInt("new_year_sign_in_days", days + 1);
    editor.putString("new_year_sign_in_date", date);
    editor.commit();
  }

  public final void setActivityVersion(int version)
  {
    if (this.prefs == null)
      this.prefs = AppInfo.context.getSharedPreferences("new_year_activity_file", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = this.prefs.edit();
    editor.putInt("new_year_activity_version", version);
    editor.commit();
  }

  public final void setDownloadStatus(int status)
  {
    if (this.prefs == null)
      this.prefs = AppInfo.context.getSharedPreferences("new_year_activity_file", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = this.prefs.edit();
    editor.putInt("new_year_download_status", status);
    editor.commit();
  }

  public final void setGuaFuEnabled(Boolean enabled)
  {
    if (this.prefs == null)
      this.prefs = AppInfo.context.getSharedPreferences("new_year_activity_file", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = this.prefs.edit();
    editor.putBoolean("new_year_gua_fu", enabled.booleanValue());
    editor.commit();
  }

  /**
   * A stored version of -1 is the default, so the resources count as usable only after
   * setActivityVersion has stored a matching version. A matching version with cached files and
   * status 4 opens the red-packet dialog. Cached files with any other status set the status to 3.
   * A missing directory or a version mismatch sets it to 1. Both of those cases open the download
   * dialog.
   */
  public final void showActivityDialog(int amount, int signInSwitch, int version, String date, boolean showGift)
  {
    if (this.prefs == null)
      this.prefs = AppInfo.context.getSharedPreferences("new_year_activity_file", Context.MODE_PRIVATE);
    if (version == this.prefs.getInt("new_year_activity_version", -1))
    {
      if (hasCachedResources())
      {
        if (getDownloadStatus() == 4)
        {
          // The static showing flag is set before the dialog is built, so repeated calls cannot
          // stack two dialogs.
          if (!RedPacketDialog.showing)
          {
            RedPacketDialog.showing = true;
            reportPageEvent("游戏界面", "周年活动界面");
            new RedPacketDialog(AppInfo.context, amount, signInSwitch, date, showGift).show();
          }
        }
        else
        {
          setDownloadStatus(3);
          if (!NewYearDownloadDialog.showing)
          {
            NewYearDownloadDialog.showing = true;
            reportPageEvent("游戏界面", "资源下载界面");
            new NewYearDownloadDialog(AppInfo.context, amount, signInSwitch, version, date, showGift).show();
          }
        }
      }
      else
      {
        setDownloadStatus(1);
        if (!NewYearDownloadDialog.showing)
        {
          NewYearDownloadDialog.showing = true;
          reportPageEvent("游戏界面", "资源下载界面");
          new NewYearDownloadDialog(AppInfo.context, amount, signInSwitch, version, date, showGift).show();
        }
      }
    }
    else
    {
      setDownloadStatus(1);
      if (!NewYearDownloadDialog.showing)
      {
        NewYearDownloadDialog.showing = true;
        reportPageEvent("游戏界面", "资源下载界面");
        new NewYearDownloadDialog(AppInfo.context, amount, signInSwitch, version, date, showGift).show();
      }
    }
  }

  /**
   * Results arrive only while the red-packet dialog instance exists and is showing; otherwise they
   * are dropped.
   */
  public static void updateDialogState(String message, boolean success)
  {
    if ((RedPacketDialog.instance != null) && (RedPacketDialog.instance.isShowing()))
      RedPacketDialog.instance.notifyResult(message, success);
  }
}
