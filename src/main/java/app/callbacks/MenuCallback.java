package app.callbacks;

/**
 * Host of the lesson list pages: asked to redraw when the lessons change.
 */
public interface MenuCallback {
    /** The lesson data changed; the host redraws its pages. */
    default void refresh() {
    }

    /** Page {@code position} was selected. */
    default void onSelectionChanged(int position) {
    }

}
