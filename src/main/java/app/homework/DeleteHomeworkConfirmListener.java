package app.homework;

import android.content.DialogInterface;

import org.json.JSONObject;

/**
 * Positive button of the delete dialog. It starts HomeWorkLoadTask with the item id and its index.
 */
public final class DeleteHomeworkConfirmListener implements DialogInterface.OnClickListener {
    public final TeacherHomeworkAdapter adapter;
    public final int position;

    public DeleteHomeworkConfirmListener(TeacherHomeworkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The item is looked up when the button is pressed, so the index must still be valid at
        // that moment.
        new HomeWorkLoadTask(adapter.activity, adapter.items.get(position).id, 109, position).execute(new JSONObject[0]);
    }
}
