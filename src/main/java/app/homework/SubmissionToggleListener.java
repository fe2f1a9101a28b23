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
        // attemptedChecked is set before showList runs, so the filter can read the new value.
        StudentHWSubmissiontListActivity activity = this.activity;
        activity.attemptedChecked = isChecked;
        activity.showList(isChecked);
        String status;
        // syllabusFlag 1 uses attempt wording, and every other type uses submission wording.
        if (this.activity.syllabusFlag == 1) {
            status = isChecked ? "Attempted" : "Un Attempted";
        } else {
            status = isChecked ? "Submitted" : "Not Submitted";
        }
        this.activity.attemptedText.setText(status);
    }
}
