package app.callback;

import java.util.ArrayList;

import app.model.ContentItem;

/**
 * The topic content screen, as ContentListLoader and the content rows see it: the loader reports
 * with showContents / showError, a row with onContentClick; each hands on to the screen's method.
 */
public interface ContentListener {

    void onContentLoaded(ArrayList<ContentItem> items);

    void onError();

    /** Opens one piece of content of the given type (ContentItem.typeId) at the path. */
    void openContent(int contentType, String contentPath);

    default void showContents(ArrayList<ContentItem> items) {
        onContentLoaded(items);
    }

    default void showError() {
        onError();
    }

    default void onContentClick(int contentType, String contentPath) {
        openContent(contentType, contentPath);
    }
}
