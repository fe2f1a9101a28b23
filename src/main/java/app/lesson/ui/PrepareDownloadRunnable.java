/*
 * Moves a lesson's row into the preparing state and starts a ContentExtractTask for it. It
 * increments MediaHelper.ttsSuspendCount, sets the title and icon at the index and stores status
 * 11. It then builds the task from the list activity, the index, the key stored for that index and
 * the adapter's mode.
 */
package app.lesson.ui;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import app.background.ContentExtractTask;
import app.util2.MediaHelper;

/** Marks a lesson as preparing and starts the content task for it. */
public final class PrepareDownloadRunnable implements Runnable {
   public final DownloadStateListener owner;
   public final int index;

   public PrepareDownloadRunnable(DownloadStateListener owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   @Override
   public final void run() {
      // Because it changes views, the runnable has to be run on the UI thread.
      DownloadStateListener owner = this.owner;
      int index = this.index;
      ++MediaHelper.ttsSuspendCount;
      owner.holder.titleViews.get(index).setText(owner.holder.listActivity.getString(R.string.status_prepairing));
      owner.holder.imageViews.get(index).setImageResource(owner.holder.activity.downloadIcons[3]);
      Prefs.setDownloadStatus(index, 11);
      LessonListActivity context = owner.holder.listActivity;
      String key = Prefs.getEncryptionKey(index);
      int mode = owner.holder.mode;
      (new ContentExtractTask(context, index, context, key, mode)).execute(new String[0]);
   }
}
