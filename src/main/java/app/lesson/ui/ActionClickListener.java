/*
 * Dispatches one of three click actions chosen by an integer kind fixed at construction. Kind 0
 * deletes a bookmark row from the lesson database and restarts the current activity. Other kinds
 * hand a homework remark's student file path to one of two adapters. The target and item are
 * stored untyped and cast inside onClick, so each instance must be built with the pair of types
 * its kind expects.
 */
package app.lesson.ui;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.database.LessonDbHelper;
import app.homework.HomeworkAdapter;
import app.homework.HomeworkRemark;
import app.homework.HomeworkRemarksAdapter;
import app.bookmark.BookmarkItem;

/** Shared click handler; {@code kind} selects which target and item it acts on. */
public final class ActionClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;
   public final Object item;

   /**
    * The caller pairs kind with target and item: 0 needs a BookmarkAdapter and a BookmarkItem, 1
    * needs a HomeworkAdapter and a HomeworkRemark, and any other value needs a
    * HomeworkRemarksAdapter and a HomeworkRemark; a mismatch raises ClassCastException only when
    * the view is clicked.
    */
   public ActionClickListener(int kind, Object target, Object item) {
      super();
      this.kind = kind;
      this.target = target;
      this.item = item;
   }

   @Override
   public final void onClick(View v) {
      switch(this.kind) {
      // removes the bookmark and reloads the activity
      case 0: {
         BookmarkAdapter parent = (BookmarkAdapter) this.target;
         BookmarkItem bookmark = (BookmarkItem) this.item;
         LessonDbHelper dbhelper = new LessonDbHelper(parent.activity);

         try {
            SQLiteDatabase sd = dbhelper.getWritableDatabase();
            // Rows are matched on the bookmark's screenId written into the where clause, so the
            // empty argument array binds no parameters.
            sd.delete("table_bookmark", "screenid=" + bookmark.screenId, new String[0]);
            // Finishing and then starting the same intent rebuilds the screen, so the list no
            // longer shows the deleted bookmark.
            parent.activity.finish();
            parent.activity.startActivity(parent.activity.getIntent());
         } catch (Exception exception) {
            exception.toString();
         }

         return;
      }
      case 1: {
         HomeworkAdapter parent = (HomeworkAdapter) this.target;
         HomeworkRemark homeworkRemark = (HomeworkRemark) this.item;
         parent.loadAttachment(homeworkRemark.studentFilePath);
         return;
      }
      default: {
         HomeworkRemarksAdapter parent = (HomeworkRemarksAdapter) this.target;
         HomeworkRemark homeworkRemark = (HomeworkRemark) this.item;
         parent.previewFile(homeworkRemark.studentFilePath);
         return;
      }
      }
   }
}
