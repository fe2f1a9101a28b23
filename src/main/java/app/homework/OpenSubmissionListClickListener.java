/*
 * Opens the submission list for the homework at a fixed adapter position. The item's ids and
 * syllabus, the adapter's JSON and an expiry flag go along as intent extras. The position is
 * captured when the listener is created, so a click reads whatever item sits at that index at
 * click time.
 */
package app.homework;

import android.content.Intent;
import android.view.View;

import com.bradenor.dalbetro.myschool.StudentHWSubmissiontListActivity;

public final class OpenSubmissionListClickListener implements View.OnClickListener {
    public final TeacherHomeworkAdapter adapter;
    public final int position;

    public OpenSubmissionListClickListener(TeacherHomeworkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // expiry is 1 while expirationTime, in epoch milliseconds, is still later than now. It is 0 once
        // the deadline has passed or equals now.
        int expiry = 0;
        if ((double) adapter.items.get(position).expirationTime > System.currentTimeMillis()) {
            expiry = 1;
        }
        Intent submissionIntent = new Intent(adapter.activity, StudentHWSubmissiontListActivity.class);
        submissionIntent.putExtra("homeWorkId", adapter.items.get(position).id);
        submissionIntent.putExtra("sectionId", adapter.items.get(position).sectionId);
        submissionIntent.putExtra("sectionJson", adapter.homeworkJson);
        // schoolId is filled from the adapter's teacherId, while teacherId and hmTy both carry the
        // item's own teacherId.
        submissionIntent.putExtra("schoolId", adapter.teacherId);
        submissionIntent.putExtra("teacherId", adapter.items.get(position).teacherId);
        submissionIntent.putExtra("hmTy", adapter.items.get(position).teacherId);
        submissionIntent.putExtra("expiry", expiry);
        submissionIntent.putExtra("homeworkSyllabus", adapter.items.get(position).homeworkSyllabus);
        adapter.activity.startActivity(submissionIntent);
    }
}
