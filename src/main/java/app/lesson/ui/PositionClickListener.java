/*
 * Forwards a click to the owning adapter's listener as onItemClick, with the position captured
 * when the listener was created.
 */
package app.lesson.ui;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final LessonListAdapter4 owner;
    public final int position;
    public PositionClickListener(LessonListAdapter4 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        owner.listener.onItemClick(position);
    }

}
