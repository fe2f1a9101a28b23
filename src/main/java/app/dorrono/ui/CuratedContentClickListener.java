package app.dorrono.ui;

import android.view.View;
import android.widget.Toast;

import app.dorrono.model.CuratedItem;

/**
 * Handles a click on one curated result row. The adapter supplies the context for the toast and
 * the handler that receives the selection.
 */
public final class CuratedContentClickListener implements View.OnClickListener
{
    public final CuratedResultAdapter adapter;
    public final CuratedItem item;

    public CuratedContentClickListener(CuratedResultAdapter adapter, CuratedItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        // Videos that point to HTML pages cannot be played in the app
        if(item.kind.equals("video") && (item.target.endsWith(".html") || item.target.endsWith(".htm"))) {
            // For these items a toast is shown instead, and the handler is never called.
            Toast.makeText(adapter.context,"We are currently unable to provide you with the content you requested. We are working diligently on a solution and will return soon.",
                    Toast.LENGTH_LONG).show();
        }
        else {
            // item.kind and item.target must be non-null, since the check above has no catch.
            adapter.handler.onContentSelected(item.kind, item.target, item.source);
        }
    }
}
