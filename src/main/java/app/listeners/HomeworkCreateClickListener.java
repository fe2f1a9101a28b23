/*
 * Handles the confirm button of the homework dialog. It fills the activity's request params and
 * timestamp, maps the spinner's selected positions to user ids, starts a HomeWorkLoadTask with
 * them and closes the dialog. The params object belongs to the activity, so values written here
 * remain on the activity after the click.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.bradenor.dalbetro.activity.HomeWorkStudentsActivity;
import com.bradenor.dalbetro.myschool.MultiSelectSpinnerItem;

import java.util.List;

import app.helpers.DrawHelper;
import app.helpers.ViewHelper;
import app.homework.HomeWorkLoadTask;
import app.util2.MediaHelper;

public final class HomeworkCreateClickListener implements View.OnClickListener {

    public final HomeWorkStudentsActivity activity;
    public final EditText titleField;
    public final MultiSelectSpinnerItem spinner;
    public final AlertDialog dialog;

    public HomeworkCreateClickListener(HomeWorkStudentsActivity activity, EditText titleField, MultiSelectSpinnerItem spinner, AlertDialog dialog) {
        this.activity = activity;
        this.titleField = titleField;
        this.spinner = spinner;
        this.dialog = dialog;
    }

    /**
     * An empty date field gives a timestamp of 0; otherwise the field's text is parsed by
     * MediaHelper.parseDate.
     */
    @Override
    public final void onClick(View v) {
        // this is if last date is entered
        activity.timestamp = (activity.dateField.getText().toString() != null
                && !com.bradenor.dalbetro.interaction.common.ViewHelper.isTextEqual(activity.dateField, ""))
                ? MediaHelper.parseDate(activity.dateField
                .getText().toString()) : 0;
        activity.params.put("limit", "50");
        DrawHelper.putMapEntry(ViewHelper.newBuilder(""),
                activity.schoolId, activity.params, "school_id");

        activity.params.put("title",
                titleField.getText().toString());
        List<Integer> selectedIndices = spinner
                .getSelectedIndicies();
        // Selected spinner positions index into activity.userIds: positions [0, 2] with userIds
        // {11, 12, 13} give [11, 13], so each position must lie within userIds.
        int[] indices = new int[selectedIndices.size()];
        for (int i = 0; i < selectedIndices.size(); i++) {
            indices[i] = activity.userIds[selectedIndices.get(i)];
        }
        HomeWorkLoadTask assignTask = new HomeWorkLoadTask(activity,activity.timestamp, activity.params,
                activity.sectionId, indices);
        assignTask.execute();
        dialog.dismiss();
    }
}
