package app.callback;

import java.util.ArrayList;

import app.model.ContentItem;

/**
 * The topic content screen, as ContentListLoader and the content rows see it: the loader reports
 * with onContentLoaded / onError, a row with openContent.
 */
public interface ContentListener {

    void onContentLoaded(ArrayList<ContentItem> items);

    void onError();

    /** Opens one piece of content of the given type (ContentItem.typeId) at the path. */
    void openContent(int contentType, String contentPath);
}
