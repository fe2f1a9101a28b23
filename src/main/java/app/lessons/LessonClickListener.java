/*
 * Toggles a lesson row's topics. A tap on an open row asks the LessonListener to collapse it. A
 * tap on a closed row records its position as the adapter's expandedPosition and reports the
 * lesson id and position.
 */
package app.lessons;

import android.view.View;

import app.model.LessonItem2;

public final class LessonClickListener implements View.OnClickListener {
    public final LessonAdapter adapter;
    public final LessonAdapter.LessonViewHolder holder;
    public final LessonItem2 lesson;
    public final int position;

    public LessonClickListener(LessonAdapter adapter, LessonAdapter.LessonViewHolder holder, int position, LessonItem2 lesson) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.lesson = lesson;
    }

    @Override
    public final void onClick(View view) {
        int visibility = holder.topicsContainer.getVisibility();
        // Visibility 0 is View.VISIBLE, so this branch runs for a row that is already expanded.
        if (visibility == 0) {
            adapter.listener.collapseSubject(position);
            return;
        } else {
            int expandedPosition = (adapter.expandedPosition = position);
            adapter.listener.onLessonSelected(lesson.id, expandedPosition);
        }
    }
}
