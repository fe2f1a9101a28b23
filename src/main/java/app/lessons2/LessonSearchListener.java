package app.lessons2;

import androidx.appcompat.widget.SearchView;

/**
 * Query listener set on the search view of LessonGlossaryFragment.
 */
public final class LessonSearchListener implements SearchView.m_2 {
    @Override
    public final void a(String queryText) {
        int noSubject = LessonGlossaryFragment.NO_SUBJECT;
    }

    @Override
    public final void b() {
        int noSubject = LessonGlossaryFragment.NO_SUBJECT;
    }
}
