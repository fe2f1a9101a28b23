/*
 * Opens the detail screen for one tapped homework row, choosing the screen by mode. Mode 0 reads
 * the stored adapter as a TeacherHomeworkAdapter and starts StudentHWSubmissiontListActivity. Any
 * other mode reads it as a StudentHomeworkAdapter and starts ViewHWDetailsTeacherActivity.
 * Adapter, position and mode are fixed at construction, but the extras are copied from the
 * adapter's list and fields only when the click happens, so they reflect whatever item sits at
 * that index at that moment.
 */
package app.homework;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenor.dalbetro.myschool.StudentHWSubmissiontListActivity;
import com.bradenor.dalbetro.myschool.ViewHWDetailsTeacherActivity;

 public final class HomeworkClickListener implements View.OnClickListener{

     public final RecyclerView.Adapter adapter;
     public final int position;
     public final int mode;

     /**
      * The adapter's runtime class must match the mode, because onClick casts it without checking
      * and a mismatch throws ClassCastException.
      */
     public HomeworkClickListener(RecyclerView.Adapter adapter, int position, int mode) {
         this.mode = mode;
         this.adapter = adapter;
         this.position = position;
     }

     @Override
     public void onClick(View v) {
         switch (mode){
             case 0:
                 TeacherHomeworkAdapter adapter = (TeacherHomeworkAdapter) this.adapter;
                 int position = this.position;


                 // 1 while expirationTime is still after the current epoch time in milliseconds,
                 // else 0. For example, an expiry one hour ahead gives 1.
                 int expiryCompare = (double) (adapter.items.get(position)).expirationTime > System.currentTimeMillis() ? 1 : 0;

                 Intent hwSubmission;
                 hwSubmission = new Intent(adapter.activity, StudentHWSubmissiontListActivity.class);
                 hwSubmission.putExtra("homeWorkId", (adapter.items.get(position)).id);
                 hwSubmission.putExtra("sectionId", (adapter.items.get(position)).sectionId);
                 hwSubmission.putExtra("sectionJson", adapter.homeworkJson);
                 hwSubmission.putExtra("schoolId", adapter.teacherId);
                 hwSubmission.putExtra("teacherId", (adapter.items.get(position)).teacherId);
                 // Carries the 0-or-1 flag computed above rather than the raw expiry time.
                 hwSubmission.putExtra("expiry", expiryCompare);
                 hwSubmission.putExtra("homeworkSyllabus", (adapter.items.get(position)).homeworkSyllabus);
                 adapter.activity.startActivity(hwSubmission);
                 break;
             default:
                 // Every mode other than 0 reaches this branch, negative values included.
                 StudentHomeworkAdapter studentAdapter = (StudentHomeworkAdapter) this.adapter;
                 int studentPosition = this.position;
                 Intent intent = new Intent(studentAdapter.context, ViewHWDetailsTeacherActivity.class);
                 intent.putExtra("submissionId", (studentAdapter.items.get(studentPosition)).attendancePercent);
                 intent.putExtra("homeworkId", (studentAdapter.items.get(studentPosition)).sectionId);
                 intent.putExtra("teacherId", studentAdapter.sectionId);
                 intent.putExtra("studentId", (studentAdapter.items.get(studentPosition)).schoolId);
                 intent.putExtra("schoolId", (studentAdapter.items.get(studentPosition)).subjectId);
                 intent.putExtra("section", studentAdapter.homeworkJson);
                 intent.putExtra("sectionId", (studentAdapter.items.get(studentPosition)).userId);
                 // Here the expiry extra is the adapter's subjectId field as it stands, not a
                 // value computed from the item as in the mode 0 branch.
                 intent.putExtra("expiry", studentAdapter.subjectId);
                 int studentId = (studentAdapter.items.get(studentPosition)).schoolId;
                 studentAdapter.context.startActivity(intent);
                 break;

         }


    }
}
