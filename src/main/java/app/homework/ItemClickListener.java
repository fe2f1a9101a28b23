/*
 * Click handler that asks a TeacherHomeworkAdapter to show its delete dialog for the row index
 * captured when the listener was created.
 */
package app.homework;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener{

    public final TeacherHomeworkAdapter adapter;
    public final int position;


    public ItemClickListener(TeacherHomeworkAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View it) {
        this.adapter.showDeleteDialog(this.position);

    }
}
