/*
 * Answers SearchView queries: text changes count as handled, while submits return false so the
 * SearchView performs its default action.
 */
package app.lessons2;

import androidx.appcompat.widget.SearchView;

public class GlossarySearchListener implements SearchView.OnQueryTextListener {
    @Override
    public boolean onQueryTextChange(String query) {
        int defaultValue = GlossaryListFragment2.DEFAULT_VALUE;
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        int defaultValue = GlossaryListFragment2.DEFAULT_VALUE;
        return false;
    }
}
