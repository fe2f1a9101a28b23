/*
 * Handles the result button of a student row: it dismisses the host activity's progress dialog,
 * then asks the activity to show the result at the row's position in the adapter's list.
 */
package app.lesson.ui;

import android.view.View;

import com.bradenor.dalbetro.activity.LessonListActivity;
import com.bradenor.dalbetro.models.StudentResultModel;

import java.util.ArrayList;

/** Result row click: dismisses the progress dialog and shows the selected student's result. */
public final class ResultOpenListener implements View.OnClickListener {
   public final StudentResultAdapter adapter;
   public final int position;

   public ResultOpenListener(StudentResultAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      StudentResultAdapter adapter = this.adapter;
      LessonListActivity activity = adapter.hostActivity;
      ArrayList<StudentResultModel> results = adapter.results;
      // position is fixed when the row is bound, while results is read at click time, so it
      // indexes whichever list the adapter holds at that moment.
      int position = this.position;

      // Both calls share one try block, so a failure in dismiss also skips showing the result.
      try {
         activity.progressDialog.dismiss();
         activity.showResultDialog(position, results);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
