/*
 * Receives download callbacks for one lesson row of a LessonAdapter and mirrors them into that
 * row's title and icon. The row's views are found by position in the adapter's titleViews and
 * imageViews lists. Progress also stores download status 4 for the position. An error marks the
 * lesson failed in the adapter's progress tracker and flags the running download item keyed by the
 * position. Completion marks the lesson done and posts PrepareDownloadRunnable half a second
 * later.
 */
package app.lesson.ui;

import android.os.Handler;

import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.downloadManager.ActiveDownload;

import app.download.model.DownloadItem;
import app.download.model.DownloadListener;

public final class DownloadStateListener implements DownloadListener {
    public final LessonAdapter holder;
    public final int position;
    public final LessonHomeItem lesson;

    public DownloadStateListener(LessonAdapter controller, int i, LessonHomeItem item) {
        this.holder = controller;
        this.position = i;
        this.lesson = item;
    }

    @Override
    public final void onProgress(int i) {
        // Values above 100 are capped, so a callback of 104 shows 100 followed by the percent
        // text. Values below zero pass through unchanged.
        if (i > 100) {
            i = 100;
        }
        this.holder.titleViews.get(this.position).setText(String.valueOf(i) + this.holder.listActivity.getString(R.string.percent_downloaded));
        this.holder.imageViews.get(this.position).setImageResource(this.holder.activity.downloadIcons[3]);
        // The status is stored under the row position, not the lesson id.
        LessonAdapter.prefs.setDownloadStatus(this.position, 4);
    }

    @Override
    public final void onError(String str, int i) {
        this.holder.titleViews.get(this.position).setText(this.holder.listActivity.getString(R.string.status_retry));
        this.holder.imageViews.get(this.position).setImageResource(this.holder.activity.downloadIcons[4]);
        // The adapter's mode, the lesson, and the error message and code are passed on exactly as
        // received.
        this.holder.progressTracker.markFailed(this.holder.mode, this.lesson.lesson, str, i);
        // Flag the matching running download as cancelled
        ActiveDownload activeDownload = this.holder.progressTracker.activeDownload;
        if (activeDownload != null) {
            // The set is iterated while holding its own lock so that no other thread holding that
            // lock can change it mid-loop. Only the first item whose key is position is
            // flagged.
            synchronized (activeDownload.downloads) {
                for (DownloadItem item : activeDownload.downloads) {
                    if (item.key.equals(String.valueOf(this.position))) {
                        item.cancelled = true;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public final void onComplete() {
        this.holder.titleViews.get(this.position).setText(this.holder.listActivity.getString(R.string.status_downloaded));
        this.holder.imageViews.get(this.position).setImageResource(this.holder.activity.downloadIcons[2]);
        this.holder.progressTracker.markCompleted(this.holder.mode, this.lesson.lesson);
        // A Handler built without a looper binds to the calling thread's looper, so this callback
        // must run on a thread that has one, such as the main thread.
        new Handler().postDelayed(new PrepareDownloadRunnable(this, this.position), 500);
    }
}
