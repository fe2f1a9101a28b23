package app.homework;

import android.widget.CompoundButton;

import com.bradenor.dalbetro.myschool.StudentHWSubmissiontListActivity;

/**
 * Switches the submission list between students who have and have not submitted, and relabels the
 * filter to match.
 */
public final class SubmissionToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final StudentHWSubmissiontListActivity activity;

    public SubmissionToggleListener(StudentHWSubmissiontListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // showSubmitted is set before filterStudents runs, so the filter can read the new value.
        StudentHWSubmissiontListActivity activity = this.activity;
        activity.showSubmitted = isChecked;
        activity.filterStudents(isChecked);
        String status;
        // homeworkType 1 uses attempt wording, and every other type uses submission wording.
        if (this.activity.homeworkType == 1) {
            status = isChecked ? "Attempted" : "Un Attempted";
        } else {
            status = isChecked ? "Submitted" : "Not Submitted";
        }
        this.activity.filterLabel.setText(status);
    }
}
