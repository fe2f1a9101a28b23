package app.holder;

import android.graphics.Rect;
import android.view.View;

/**
 * The view a tutorial prompt points at. The prompt asks it for the view's bounds on screen to
 * place its highlight shape.
 */
public final class ActivityKeyHolder {

    public final View view;

    public ActivityKeyHolder(View view) {
        this.view = view;
    }

    /**
     * The view's rectangle in screen coordinates; empty while the view is not laid out.
     */
    public Rect getBounds() {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
