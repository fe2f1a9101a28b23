/*
 * Click handler for a domain-lesson card that passes the bound item's id, number and name to the
 * adapter's LessonListener when the card is tapped.
 */
package app.lessons;

import android.view.View;

import app.model.CountryLessonItem;

public final class DomainClickListener implements View.OnClickListener {
    public final DomainAdapter adapter;
    public final CountryLessonItem item;

    public DomainClickListener(DomainAdapter adapter, CountryLessonItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onIndomainLessonSelected(item.lessonId, item.lessonNumber, item.lessonName);
    }
}
