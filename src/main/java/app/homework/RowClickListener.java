package app.homework;

import android.view.View;

/**
 * A row click asks the adapter to show its delete dialog for the index captured at creation.
 */
public final class RowClickListener implements View.OnClickListener {
    public final TeacherHomeworkAdapter adapter;
    public final int position;

    public RowClickListener(TeacherHomeworkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.showDeleteDialog(position);
    }
}
