/*
 * Query listener that reports every text change as handled and lets the SearchView's default
 * submit handling run.
 */
package app.lessons2;

import androidx.appcompat.widget.SearchView;

public final class LessonSearchListener implements SearchView.OnQueryTextListener {
    @Override
    public final boolean onQueryTextChange(String queryText) {
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }
}
