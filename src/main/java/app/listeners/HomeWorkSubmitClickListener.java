/*
 * Submit handler for the teacher homework filter dialog. It turns the dialog's inputs into the
 * activity's timeMillis and shared requestParams map, maps the checked multi-select rows to
 * section ids, starts a HomeWorkLoadTask with those values and then closes the dialog. Because
 * requestParams belongs to the activity, each submit overwrites the keys written by the one
 * before.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import app.homework.HomeWorkLoadTask;
import app.util2.MediaHelper;

import com.bradenor.dalbetro.activity.HomeWorkTeacherActivity;
import com.bradenor.dalbetro.myschool.MultiSelectSpinnerItem;
import com.bradenor.dalbetro.preference.Prefs;
import com.bradenor.dalbetro.util.MSConstants;

import java.util.List;

import org.json.JSONObject;

/** Builds the homework request parameters from the dialog's inputs and runs the homework task. */
public final class HomeWorkSubmitClickListener implements View.OnClickListener {
  public final HomeWorkTeacherActivity activity;
  public final Spinner statusSpinner;
  public final Spinner subjectSpinner;
  public final EditText titleInput;
  public final MultiSelectSpinnerItem multiSelect;
  public final androidx.appcompat.app.AlertDialog dialog;

  public HomeWorkSubmitClickListener(
      HomeWorkTeacherActivity activity,
      Spinner statusSpinner,
      Spinner subjectSpinner,
      EditText titleInput,
      MultiSelectSpinnerItem multiSelect,
      androidx.appcompat.app.AlertDialog dialog) {
    this.activity = activity;
    this.statusSpinner = statusSpinner;
    this.subjectSpinner = subjectSpinner;
    this.titleInput = titleInput;
    this.multiSelect = multiSelect;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    final Spinner statusSpinner = this.statusSpinner;
    final Spinner subjectSpinner = this.subjectSpinner;
    final EditText titleInput = this.titleInput;
    final MultiSelectSpinnerItem multiSelect = this.multiSelect;
    final androidx.appcompat.app.AlertDialog dialog = this.dialog;

    // An empty date field sends 0 as timeMillis.
    activity.timeMillis =
        activity.dateField.getText().toString() != null
                && !com.bradenor.dalbetro.interaction.common.ViewHelper.isTextEqual(
                    activity.dateField, "")
            ? MediaHelper.parseDate(String.valueOf(activity.dateField.getText().toString()))
            : 0l;

    // Fixed paging values: at most 50 rows and an empty offset. class_id comes from a constant and
    // created_by from the stored user id.
    activity.requestParams.put("class_id", MSConstants.CLASS_ID);
    activity.requestParams.put(
        "created_by", ("" + Prefs.getInstance(activity).getUserId()));
    activity.requestParams.put("limit", "50");
    activity.requestParams.put("offset", "");
    activity.requestParams.put(
        "school_id", ("" + activity.schoolId));
    // Status position maps to a code: position 1 sends "1" and position 2 sends "2". Position 0
    // sends an empty filter, and any later position would send "0".
    if (statusSpinner.getSelectedItemPosition() != 0) {
      String typeStr =
          "" +
              (statusSpinner.getSelectedItemPosition() == 1
                  ? 1
                  : ((statusSpinner.getSelectedItemPosition() == 2) ? 2 : 0));
      activity.requestParams.put("status", typeStr);
    } else {
      activity.requestParams.put("status", "");
    }

    // Subjects map to ids by exact label text: "Science" is 8 and "Maths" is 7. Any other label
    // sends an empty subject_id.
    int subId1 =
        subjectSpinner.getSelectedItem().toString().equals("Science")
            ? 8
            : (subjectSpinner.getSelectedItem().toString().equals("Maths") ? 7 : 0);
    if (subId1 != 0) {
      activity.requestParams.put(
          "subject_id",
          ("" +
              (subjectSpinner.getSelectedItem().toString().equals("Science")
                  ? 8
                  : (subjectSpinner
                      .getSelectedItem()
                      .toString()
                      .equals("Maths")
                      ? 7
                      : 0))));
    } else {
      activity.requestParams.put("subject_id", "");
    }

    activity.requestParams.put("title", titleInput.getText().toString());

    // Each checked row index is looked up in activity.sectionIds. For example, checked rows [0, 2]
    // with sectionIds {11, 12, 13} give sectionId {11, 13}. An index past the array's end throws
    // ArrayIndexOutOfBoundsException.
    List<Integer> listChecked = multiSelect.getSelectedIndicies();
    listChecked.size();
    final int sectionId[] = new int[listChecked.size()];
    for (int i = 0; i < listChecked.size(); i++) {
      listChecked.size();
      listChecked.get(i);
      sectionId[i] = activity.sectionIds[listChecked.get(i)];
      listChecked.get(i);
      sectionId[i] = activity.sectionIds[listChecked.get(i)];
    }

    // The task receives the chosen section ids and the full sectionIds array, along with
    // timeMillis and the shared params; execute is given an empty JSONObject array.
    new HomeWorkLoadTask(
            activity,
            activity.timeMillis,
            activity.requestParams,
            sectionId,
            activity.sectionIds)
        .execute(new JSONObject[0]);
    dialog.dismiss();
  }
}
