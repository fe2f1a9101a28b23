/*
 * Closes the dialog, sets the LessonAdapter's firstBind flag to true, and makes the row's download
 * button clickable and enabled again.
 */
package app.lesson.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final LessonAdapter.LessonViewHolder holder;
    public final LessonAdapter parent;

    public DismissDialogListener(LessonAdapter controller, LessonAdapter.LessonViewHolder viewHolder) {
        this.parent = controller;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The flag lives on the shared adapter, so it affects every row and not only this holder.
        this.parent.firstBind = true;
        this.holder.downloadButton.setClickable(true);
        this.holder.downloadButton.setEnabled(true);
        boolean firstBind = this.parent.firstBind;
    }
}
