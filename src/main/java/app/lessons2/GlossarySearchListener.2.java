package app.lessons2;

import androidx.appcompat.widget.SearchView;

/**
 * Set as the query listener of the glossary search view.
 */
public class GlossarySearchListener implements SearchView.m_2 {
    @Override
    public void a(String query) {
        int defaultValue = GlossaryListFragment2.DEFAULT_VALUE;
    }

    @Override
    public void b() {
        int defaultValue = GlossaryListFragment2.DEFAULT_VALUE;
    }
}
