/*
 * Forwards a tap on a glossary row to the owning LetterSectionAdapter's item-click listener,
 * passing the row position fixed at bind time.
 */
package app.lesson.ui;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final LetterSectionAdapter adapter;
    public final int position;
    public ItemClickListener(final LetterSectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        adapter.clickListener.onItemClick(position);
    }
}
