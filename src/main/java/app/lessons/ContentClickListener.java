package app.lessons;

import android.view.View;

import app.model.ContentItem;

/**
 * Forwards a tap on a content row to the adapter's listener with the item's content type and path.
 */
public final class ContentClickListener implements View.OnClickListener {
    public final ContentAdapter adapter;
    public final ContentItem item;

    public ContentClickListener(ContentAdapter adapter, ContentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.openContent(item.typeId, item.path);
    }
}
