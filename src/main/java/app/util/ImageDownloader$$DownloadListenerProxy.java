/*
 * Receives Aria's download task events for one ImageDownloader and, for each of the nine
 * callbacks, hands the task to that downloader's listener, cast to ImageDetailActivity, then
 * writes a debug line through Logger. setListener has to run before any event arrives, because
 * every callback reads downloader.listener and a null downloader throws NullPointerException. A
 * null listener only skips the hand-off, and the log line is still written.
 */
package app.util;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.util.CommonUtil;
import com.base.https.Logger;
import com.dorrifen.app.ui.activity.ImageDetailActivity;
import app.util.DownloadListener;
import app.util.ImageDownloader;

import java.io.File;

public final class ImageDownloader$$DownloadListenerProxy
    extends AptNormalTaskListener<DownloadTask> {
  /**
   * Holds the ImageDownloader given to setListener; it stays null until that call.
   */
  private ImageDownloader downloader;

  @Override public void setListener(Object listener) {
    // Any object that is not an ImageDownloader makes this cast throw ClassCastException.
    downloader = (ImageDownloader) listener;
  }

  @Override public void onPre(DownloadTask task) {
    // The listener is read again on each event, so one set or cleared on the downloader takes
    // effect from the next callback.
    DownloadListener listener = downloader.listener;
    // A non-null listener that is not an ImageDetailActivity makes the cast below throw
    // ClassCastException.
    if (listener != null) {
      ((ImageDetailActivity) listener).onDownloadComplete(task);
    }
    Logger.d("CacheHelper  onPre");
  }

  @Override public void onTaskCancel(DownloadTask task) {
    DownloadListener listener = downloader.listener;
    if (listener != null) {
      ((ImageDetailActivity) listener).onDownloadComplete(task);
    }
    Logger.d("CacheHelper  cancel");
  }

  @Override public void onTaskComplete(DownloadTask task) {
    DownloadListener listener = downloader.listener;
    if (listener != null) {
      ((ImageDetailActivity) listener).onDownloadComplete(task);
    }
    Logger.d("CacheHelper  path ==> " + task.getDownloadEntity().getFilePath());
    // The MD5 string is built before Logger.d checks whether logging is enabled, so the whole file
    // is read on every completion.
    Logger.d("CacheHelper  md5Code ==> " + CommonUtil.getFileMD5(new File(task.getFilePath())));
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    DownloadListener listener = downloader.listener;
    if (listener != null) {
      ((ImageDetailActivity) listener).onDownloadComplete(task);
    }
    Logger.d("CacheHelper  fail");
  }

  @Override public void onTaskResume(DownloadTask task) {
    DownloadListener listener = downloader.listener;
    if (listener != null) {
      ((ImageDetailActivity) listener).onDownloadComplete(task);
    }
    Logger.d("CacheHelper  resume");
  }

  @Override public void onTaskRunning(DownloadTask task) {
    DownloadListener listener = downloader.listener;
    if (listener != null) {
      ((ImageDetailActivity) listener).onDownloadComplete(task);
    }
    Logger.d("CacheHelper  running");
    if (task.getEntity() != null) {
            task.getFileSize();
            task.getConvertFileSize();
            task.getPercent();
            task.getConvertSpeed();
            task.getSpeed();
    }
  }

  @Override public void onTaskStart(DownloadTask task) {
    DownloadListener listener = downloader.listener;
    if (listener != null) {
      ((ImageDetailActivity) listener).onDownloadComplete(task);
    }
    Logger.d("CacheHelper  onStart");
  }

  @Override public void onTaskStop(DownloadTask task) {
    DownloadListener listener = downloader.listener;
    if (listener != null) {
      ((ImageDetailActivity) listener).onDownloadComplete(task);
    }
    Logger.d("CacheHelper  stop");
  }

  @Override public void onWait(DownloadTask task) {
    DownloadListener listener = downloader.listener;
    if (listener != null) {
      ((ImageDetailActivity) listener).onDownloadComplete(task);
    }
    // getDownloadEntity() is dereferenced directly here, unlike onTaskRunning, which checks
    // getEntity() for null first.
    Logger.d("CacheHelper  wait ==> " + task.getDownloadEntity().getFileName());
  }
}
