package app.homework;

import android.view.View;
import android.widget.AdapterView;

import com.bradenor.dalbetro.myschool.AddHomeWorkActivity;

/**
 * Maps the chosen subject name to subject_index on the activity, ignoring case: maths is 1, science
 * is 2 and anything else is 0.
 */
public final class SubjectSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final AddHomeWorkActivity activity;

    public SubjectSpinnerListener(AddHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        String selectedItem = (String) adapterView.getSelectedItem();
        // A null selection leaves both the subject state and subject_index unchanged.
        if (selectedItem != null) {
            // resetLessonSelection runs before subject_index is updated, so it still sees the previous
            // index.
            this.activity.resetLessonSelection();
            if (selectedItem.equalsIgnoreCase("maths")) {
                AddHomeWorkActivity addHomeWorkActivity = this.activity;
                addHomeWorkActivity.subject_index = 1;
            } else if (selectedItem.equalsIgnoreCase("science")) {
                AddHomeWorkActivity addHomeWorkActivity2 = this.activity;
                addHomeWorkActivity2.subject_index = 2;
            } else {
                AddHomeWorkActivity addHomeWorkActivity3 = this.activity;
                addHomeWorkActivity3.subject_index = 0;
            }
        }
    }
}
