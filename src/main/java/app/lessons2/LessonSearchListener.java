package app.lessons2;

import androidx.appcompat.widget.SearchView;

/**
 * Query listener set on the search view of LessonGlossaryFragment.
 */
public final class LessonSearchListener implements SearchView.OnQueryTextListener {
    @Override
    public final boolean onQueryTextChange(String queryText) {
        int noSubject = LessonGlossaryFragment.NO_SUBJECT;
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        int noSubject = LessonGlossaryFragment.NO_SUBJECT;
        return false;
    }
}
