/*
 * Turns a long press on a lesson row into a delete dialog request. It passes the lesson id, its
 * folder and a title of the form 'prefix - lesson name', such as 'Lesson 4 - Motion'.
 */
package app.lesson.ui;

import android.view.View;

import com.bradenor.dalbetro.adapter.LessonHomeItem;
import com.bradenor.dalbetro.db.bean.Lesson;

/** Long-click on a lesson row: hands the lesson and its title to the adapter. */
public final class LessonLongClickListener2 implements View.OnLongClickListener {
   public final LessonAdapter adapter;
   public final String prefix;
   public final LessonHomeItem lesson;

   public LessonLongClickListener2(LessonAdapter adapter, String prefix, LessonHomeItem lesson) {
      super();
      this.adapter = adapter;
      this.prefix = prefix;
      this.lesson = lesson;
   }

   @Override
   public final boolean onLongClick(View v) {
      String topicName = this.prefix + " - " + this.lesson.lesson.name;
      Lesson ll = this.lesson.lesson;
      this.adapter.showDeleteDialog(ll.lessonId, ll.folderName, topicName);
      // Returning false reports the long press as not consumed.
      return false;
   }
}
