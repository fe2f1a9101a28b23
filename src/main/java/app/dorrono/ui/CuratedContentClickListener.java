package app.dorrono.ui;

import android.view.View;
import android.widget.Toast;

import app.dorrono.model.CuratedResult;

/**
 * Handles a click on one curated result row. The adapter supplies the context for the toast and
 * the handler that receives the selection.
 */
public final class CuratedContentClickListener implements View.OnClickListener
{
    public final CuratedResultAdapter adapter;
    public final CuratedResult item;

    public CuratedContentClickListener(CuratedResultAdapter adapter, CuratedResult item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        // Videos that point to HTML pages cannot be played in the app
        if(item.documentType.equals("video") && (item.fullUrl.endsWith(".html") || item.fullUrl.endsWith(".htm"))) {
            // For these items a toast is shown instead, and the handler is never called.
            Toast.makeText(adapter.context,"We are currently unable to provide you with the content you requested. We are working diligently on a solution and will return soon.",
                    Toast.LENGTH_LONG).show();
        }
        else {
            // item.documentType and item.fullUrl must be non-null, since the check above has no catch.
            adapter.handler.onContentSelected(item.documentType, item.fullUrl, item.clickUrl);
        }
    }
}
