/*
 * Reset button listener for the teacher homework filter form. On click it blanks the title field
 * and the activity's date field, and puts the class, multi-select, subject and status selectors
 * back on their first entry.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.bradenor.dalbetro.activity.HomeWorkTeacherActivity;
import com.bradenor.dalbetro.myschool.MultiSelectSpinnerItem;

/** Clears all the filters. */
public final class HomeWorkClearClickListener implements View.OnClickListener {
  public final HomeWorkTeacherActivity activity;
  public final EditText titleField;
  public final Spinner classSpinner;
  public final MultiSelectSpinnerItem multiSelect;
  public final Spinner subjectSpinner;
  public final Spinner statusSpinner;

  public HomeWorkClearClickListener(
      HomeWorkTeacherActivity activity,
      EditText titleField,
      Spinner classSpinner,
      MultiSelectSpinnerItem multiSelect,
      Spinner subjectSpinner,
      Spinner statusSpinner) {
    this.activity = activity;
    this.titleField = titleField;
    this.classSpinner = classSpinner;
    this.multiSelect = multiSelect;
    this.subjectSpinner = subjectSpinner;
    this.statusSpinner = statusSpinner;
  }

  @Override
  public final void onClick(View view) {
    // Only the widgets are reset; activity.requestParams and timeMillis keep their old values
    // until the next submit overwrites them.
    titleField.setText("");
    activity.dateField.setText("");
    // Index 0 is the first entry of each selector; for the status spinner, the submit listener
    // reads position 0 as "no status filter".
    classSpinner.setSelection(0);
    multiSelect.setSelection(0);
    subjectSpinner.setSelection(0);
    statusSpinner.setSelection(0);
  }
}
