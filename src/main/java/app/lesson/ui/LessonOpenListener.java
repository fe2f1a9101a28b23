/*
 * Opens a bookmarked screen in ScreenBrowseActivity, passing subject, lesson, topic and node data
 * as extras, but only when the Prefs download status for its lesson is 7. With any other status it
 * only shows a toast asking for the download first.
 */
package app.lesson.ui;

import android.content.Intent;
import android.view.View;

import com.bradenor.dalbetro.activity.ScreenBrowseActivity;
import com.bradenor.dalbetro.cbse.g09.s02.R;
import com.bradenor.dalbetro.preference.Prefs;

import app.bookmark.BookmarkItem;
import ui.ToastUtil;

/** Opens the bookmarked screen when its lesson is downloaded, otherwise asks to download it first. */
public final class LessonOpenListener implements View.OnClickListener {
   public final BookmarkAdapter owner;
   public final BookmarkItem lessonItem;

   public LessonOpenListener(BookmarkAdapter owner, BookmarkItem lessonItem) {
      this.owner = owner;
      this.lessonItem = lessonItem;
   }

   @Override
   public final void onClick(View view) {
      BookmarkAdapter owner = this.owner;
      BookmarkItem lessonItem = this.lessonItem;
      if(Prefs.getInstance(owner.activity).getDownloadStatus(lessonItem.lessonId) == 7) {
         Intent intent = new Intent(owner.activity, ScreenBrowseActivity.class);
         intent.putExtra("SUBJECT_ID", lessonItem.subjectId);
         intent.putExtra("LESSON_ID", lessonItem.lessonId);
         intent.putExtra("LESSON_NUM", lessonItem.lessonNum);
         intent.putExtra("LESSON_NAME", lessonItem.lessonName);
         intent.putExtra("TOPIC_ID", lessonItem.topicId);
         intent.putExtra("TOPIC_NUM", lessonItem.topicNumber);
         intent.putExtra("TOPIC_NAME", lessonItem.topicName);
         // The node string is a bracketed, comma-separated list: '[1, 4, 2]' loses its brackets,
         // splits on commas and is trimmed to give {1, 4, 2}.
         String[] strArray = lessonItem.node.replaceAll("\\[", "").replaceAll("\\]", "").split(",");
         int[] intArray = new int[strArray.length];
         for (int i = 0; i < strArray.length; i++) {
            try {
               intArray[i] = Integer.parseInt(strArray[i].trim());
            } catch (NumberFormatException e) {
               e.printStackTrace();
            }
         }
         intent.putExtra("NODE", intArray);
         if(lessonItem.subjectId == 1) {
            // Only subject 1 sends LastVisited, set one below the stored value, so 5 becomes 4.
            intent.putExtra("LastVisited", lessonItem.lastVisited - 1);
         }

         // The screen is started for a result with request code 0, so the hosting activity is
         // called back when it closes.
         owner.activity.startActivityForResult(intent, 0);
      } else {
         ToastUtil.showToast(
               owner.activity,
               owner.activity.getResources().getString(R.string.downloadFirst),
               2
         );
      }
   }
}
