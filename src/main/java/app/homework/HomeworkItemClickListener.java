/*
 * Opens the screen for one homework entry of a HomeworkTeacherAdapter when its row is tapped. Each
 * click first sets the adapter's shared position field from the entry's expiry. It then picks the
 * details or the content activity by homeworkSyllabus and passes the ids plus that value as
 * extras.
 */
package app.homework;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bradenor.dalbetro.activity.ViewHWContentStudentActivity;
import com.bradenor.dalbetro.myschool.ViewHWDetailsStudentActivity;
import com.bradenor.dalbetro.preference.Prefs;

public final class HomeworkItemClickListener implements View.OnClickListener {

    public final HomeworkTeacherAdapter adapter;
    /**
     * Index into adapter.homeworks fixed at construction; every click reads the entry at this
     * index.
     */
    public final int position;
    public final Prefs prefs;

    public HomeworkItemClickListener(HomeworkTeacherAdapter adapter, int position, Prefs prefs) {
        this.position = position;

        this.prefs = prefs;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // expirationTime is compared with epoch milliseconds, so both are read in that unit; e.g.
        // an expiry of 2000 against a current time of 1000 gives 1, and anything at or before now
        // gives 0.
        double timestamp = adapter.homeworks.get(position).expirationTime;
        double currentTime = System.currentTimeMillis();

        try {
            if (timestamp > currentTime) {
                // The result goes into the adapter's single position field, shared by all rows,
                // and is then sent as the expired extra.
                adapter.position = 1;
            } else {
                adapter.position = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent;
        // homeworkSyllabus 0 opens the details screen; any other value opens the content screen,
        // which needs contentHome.
        if (adapter.homeworks.get(position).homeworkSyllabus == 0) {
            intent = new Intent(adapter.context, ViewHWDetailsStudentActivity.class);

            intent.putExtra("homeworkId", adapter.homeworks.get(position).id);
            intent.putExtra("teacherId", adapter.homeworks.get(position).teacherId);
            intent.putExtra("studentId", Prefs.getUserId());
            intent.putExtra("  ",adapter.sectionId);
            // The section extra carries adapter.schoolId, and the blank key above carries
            // adapter.sectionId.
            intent.putExtra("section", adapter.schoolId);
            intent.putExtra("expired", adapter.position);

        } else {
            // Null or empty content stops here with a toast, so no activity is started.
            if (adapter.homeworks.get(position).contentHome == null || adapter.homeworks.get(position).contentHome.length() <= 0) {
                Toast.makeText(v.getContext(), "data not found", Toast.LENGTH_LONG).show();
                return;
            }

            intent = new Intent(adapter.context, ViewHWContentStudentActivity.class);
            intent.putExtra("homeworkId", adapter.homeworks.get(position).id);
            intent.putExtra("teacherId", adapter.homeworks.get(position).teacherId);
            intent.putExtra("studentId", Prefs.getUserId());
            intent.putExtra("  ", adapter.sectionId);
            intent.putExtra("section", adapter.schoolId);
            intent.putExtra("expired", adapter.position);

            // The content screen also gets the id under a second key, homeWorkId, and the content
            // as a String.
            intent.putExtra("homeWorkId", adapter.homeworks.get(position).id);
            intent.putExtra("homeContent", adapter.homeworks.get(position).contentHome.toString());
        }

        adapter.context.startActivity(intent);
    }
}
