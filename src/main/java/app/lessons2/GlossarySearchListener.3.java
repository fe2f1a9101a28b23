package app.lessons2;

import androidx.appcompat.widget.SearchView;

import dalbetro.lessons.RevisionLoader;

/**
 * Both query callbacks only read the shared GlossaryFragment.revisionDb.
 */
public final class GlossarySearchListener implements SearchView.m_2 {
    @Override
    public final void a(String newText) {
        RevisionLoader revisionDb = GlossaryFragment.revisionDb;
    }

    @Override
    public final void b() {
        RevisionLoader revisionDb = GlossaryFragment.revisionDb;
    }
}
