/*
 * Runs as a dialog button handler that undoes a lesson download. It resets the stored download
 * status, deletes the lesson's archive and extracted folder, and puts the row back to its download
 * label and first icon. The single index serves as the lesson key in Prefs, the archive file name,
 * the input to the grade code and the position in the adapter's title and icon lists.
 */
package app.lesson.ui;

import android.content.DialogInterface;

import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.io.File;

/** Dialog handler: removes the lesson's downloaded archive and folder and resets the row to "Download". */
public final class DownloadDeleteListener implements DialogInterface.OnClickListener {
   public final LessonAdapter adapter;
   public final int index;
   public final String folderName;

   public DownloadDeleteListener(LessonAdapter adapter, int index, String folderName) {
      super();
      this.adapter = adapter;
      this.index = index;
      this.folderName = folderName;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      LessonAdapter adapter = this.adapter;
      int index = this.index;
      String folderName = this.folderName;
      Prefs.setDownloadStatus(index, 0);
      String downloadPath = Prefs.getPrefPath();
      String separator = File.separator;
      // For index 12 the archive path is the pref path, a separator, then '12.7z'.
      String archivePath = downloadPath + separator + index + ".7z";
      new File(archivePath).delete();
      // The folder path is the files dir, then msdata/CBSE, the grade code, '0' joined to the
      // adapter's mode (mode 2 gives '02') and finally the lesson folder name.
      String lessonPath = adapter.listActivity.getFilesDir().toString() + "/msdata/CBSE" + separator + MSConstants.getGradeCode(index) + separator + "0" + adapter.mode
            + separator + folderName;
      File lessonDir = new File(lessonPath);
      // Errors while deleting the folder are only printed, so the row is still reset even if some
      // files remain.
      try {
         adapter.deleteRecursive(lessonDir);
      } catch (Exception e) {
         e.printStackTrace();
      }
      adapter.titleViews.get(index).setText(adapter.listActivity.getString(R.string.status_download));
      adapter.imageViews.get(index).setImageResource(adapter.activity.downloadIcons[0]);
      dialog.dismiss();
      adapter.notifyDataSetChanged();
   }
}
