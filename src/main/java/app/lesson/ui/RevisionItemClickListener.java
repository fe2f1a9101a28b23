/*
 * Forwards a tap on a revision row to the adapter's item-click callback, passing the position
 * captured when the row was bound.
 */
package app.lesson.ui;

import android.view.View;

public final class RevisionItemClickListener implements View.OnClickListener {
    public final RevisionAdapter2 adapter;
    public final int position;

    public RevisionItemClickListener(RevisionAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.sectionListener.onItemClick(position);
    }
}
