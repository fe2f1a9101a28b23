/*
 * Click listener with an empty body; setting it makes a view clickable but takes no action.
 */
package app.lesson.ui;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override public void onClick(View view) {
        // Do nothing.
    }
}
